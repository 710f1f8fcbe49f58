package com.soldevik.mall.shop;

/**
 * One of a store's credit ratings (goods/goods_detail: datas.store_info.store_credit.*): its label
 * (e.g. 描述相符) and its score.
 */
public class DescCreditBean {
    public String text;
    public String credit;
}
