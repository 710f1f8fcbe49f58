package com.soldevik.mall.shop;

/**
 * One full-reduction rule of a goods detail's store promotion (goods/goods_detail:
 * datas.mansong_info.rules[]): spend price, get discount off, plus the gift's image.
 */
public class RulesBean {
    public String price;
    public String discount;
    public String goods_image_url;
}
