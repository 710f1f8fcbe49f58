package com.soldevik.mall.shop;

/**
 * The limited-time discount (限时折扣) offer of a goods detail
 * (goods/goods_detail: datas.goods_info.xianshi_info). GoodsInfo carries it through Gson; nothing
 * in the app reads its members yet, so none are mapped.
 */
public class XianshiInfoBean {
}
