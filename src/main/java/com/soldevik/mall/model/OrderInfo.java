package com.soldevik.mall.model;

import java.util.List;

/**
 * One order of the member (member_order/show_order: datas.order_info). States and amounts are strings as the API
 * sends them: order_state 0 cancelled / 10 unpaid / 20 paid / 30 shipped / 40 done; refund_state 0 none / 1 part /
 * 2 whole; picktype "1" for a pick-up order.
 */
public class OrderInfo {
    public String order_id;
    public String order_sn;
    public String store_name;
    public String add_time;
    public String goods_amount;
    public String shipping_fee;
    public String order_amount;
    public String order_state;
    public String state_desc;
    public String payment_name;
    public String picktype;
    public String pickup_code;
    public String phy_address;
    public String reciver_name;
    public String reciver_phone;
    public String reciver_address;
    public String refund_state;
    public String shipping_code;
    public List<extend_order_goods> extend_order_goods;

    public static class extend_order_goods {
        public String goods_id;
        public String goods_image;
        public String goods_name;
        public String goods_price;
        public String goods_num;
        /** "1" once the line has a refund or return. */
        public String refund;
    }
}
