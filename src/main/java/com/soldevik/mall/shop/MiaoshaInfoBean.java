package com.soldevik.mall.shop;

/**
 * The flash sale (秒杀) offer of a goods detail (goods/goods_detail: datas.goods_info.miaosha_info).
 * GoodsInfo carries it through Gson; nothing in the app reads its members yet, so none are mapped.
 */
public class MiaoshaInfoBean {
}
