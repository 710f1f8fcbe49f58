/*
 * Refund form data made of a list of reason_list choices and a single goods record, each a nested
 * static class of String fields.
 */
package com.soldevik.mall.model;

import java.util.List;

public class OrderRefund2Info {
    //reason_list
    public List<reason_list> reason_list;

    public static class reason_list{
        public String reason_id;
        public String reason_info;
        public String sort;
        public String update_time;
    }
    //goods
    public goods goods;

    public static class goods{

        public String order_id;
        public String goods_pay_price;
        public String goods_num;
        public String rec_id;
    }
}
