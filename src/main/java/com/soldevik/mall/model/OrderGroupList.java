package com.soldevik.mall.model;

import java.util.List;

/**
 * One payment group of the member's orders (member_order/order_list: datas.order_group_list[]):
 * the orders paid together under pay_sn, one per store. add_time is unix seconds; amounts, counts
 * and states are strings as the API sends them.
 */
public class OrderGroupList {
    public String pay_sn;
    public String add_time;
    public String pay_amount;
    public List<order_list> order_list;

    public static class order_list {
        public String order_id;
        public String order_sn;
        public String store_id;
        public String store_name;
        public String order_state;
        public String state_desc;
        public String order_amount;
        public String shipping_fee;
        public String payment_name;
        /** "1" for a pick-up order; pickup_code is set once it is paid. */
        public String picktype;
        public String pickup_code;
        public List<extend_order_goods> extend_order_goods;
    }

    public static class extend_order_goods {
        public String goods_id;
        public String goods_name;
        public String goods_price;
        public String goods_num;
        public String goods_image_url;
    }
}
