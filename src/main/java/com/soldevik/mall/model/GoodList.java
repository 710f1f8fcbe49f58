package com.soldevik.mall.model;

/**
 * One goods line of an order waiting for its evaluation (member_order/evaluate_list: datas[]).
 * rec_id names the order line the evaluation is for.
 */
public class GoodList {
    public String rec_id;
    public String goods_id;
    public String goods_name;
    public String goods_price;
    public String goods_image_url;
}
