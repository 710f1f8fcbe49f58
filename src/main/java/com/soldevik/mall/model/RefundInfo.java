package com.soldevik.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * The member's refund list (member_refund/index), read whole: datas.refund_list[]. A refund_list
 * entry travels to RefundDetailsActivity as the Serializable extra "refund_bean". seller_state and
 * refund_state are small numbers as strings; add_time is unix seconds; pic_image holds up to three
 * evidence image URLs.
 */
public class RefundInfo {
    public datas datas;

    public static class datas {
        public List<refund_list> refund_list;

        public static class refund_list implements Serializable {
            public String add_time;
            public String store_name;
            public String refund_sn;
            public String order_sn;
            public String goods_name;
            public String goods_image;
            public String refund_amount;
            public String reason_info;
            public String buyer_message;
            public String seller_state;
            public String refund_state;
            public String seller_message;
            public String admin_message;
            public List<String> pic_image;
        }
    }
}
