package com.soldevik.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * The member's goods returns (member_return/index), read whole: datas.return_list[] and the
 * couriers a return can be shipped with, datas.express_list[]. A return_list entry travels to
 * RefundDetailsActivity as "return_bean" and the couriers as "express_list". When seller_state is 2
 * (agreed) and goods_state 1 (to ship) the member ships the goods back (member_return/ship).
 */
public class SalesReturnInfo {
    public datas datas;

    public static class datas {
        public List<return_list> return_list;
        public List<ExpressList> express_list;

        public static class return_list implements Serializable {
            public String refund_id;
            public String add_time;
            public String store_name;
            public String refund_sn;
            public String order_sn;
            public String goods_name;
            public String goods_image;
            public String goods_num;
            public String refund_amount;
            public String reason_info;
            public String buyer_message;
            public String seller_state;
            public String goods_state;
            public String refund_state;
            public String seller_message;
            public String admin_message;
            public String express_name;
            public String invoice_no;
            public List<pic_list> pic_list;

            public static class pic_list implements Serializable {
                public String imgurl;
            }
        }

        public static class ExpressList implements Serializable {
            public String id;
            public String e_name;
        }
    }
}
