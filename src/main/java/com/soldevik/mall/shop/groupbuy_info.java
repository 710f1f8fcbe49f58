package com.soldevik.mall.shop;

/**
 * The group buy (团购) offer of a goods detail (goods/goods_detail: datas.goods_info.groupbuy_info).
 * GoodsInfo carries it through Gson; nothing in the app reads its members yet, so none are mapped.
 */
public class groupbuy_info {
}
