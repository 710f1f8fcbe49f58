/*
 * Holds a complaint list answer as two parallel lists. Row i is read by taking getList().get(i)
 * together with getGoods_list().get(i), so an index that is valid in one list but not in the other
 * throws IndexOutOfBoundsException. Both getters hand out the live lists, not copies.
 */
package com.soldevik.applibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * datas of member_complain/index. goods_list and list are paired by position: goods_list[i] is the
 * goods of complaint list[i]. Both lists are empty, not null, when absent.
 */
public class GetPaymentComplainResp {
    private List<GoodsListBean> goods_list = new ArrayList<>();
    private List<ListBean> list = new ArrayList<>();

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class GoodsListBean {
        private String goods_name;
        private String goods_image;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }
    }

    /**
     * One complaint row; complain_datetime is a long here, while PaymentComplainDetailResp keeps
     * its complain_datetime as a String.
     */
    public static class ListBean {
        private String complain_id;
        private String accused_name;
        private String complain_subject_content;
        private String complain_content;
        /**
         * Seconds since the epoch.
         */
        private long complain_datetime;
        private String complain_state_desc;

        public String getComplain_id() {
            return complain_id;
        }

        public String getAccused_name() {
            return accused_name;
        }

        public String getComplain_subject_content() {
            return complain_subject_content;
        }

        public String getComplain_content() {
            return complain_content;
        }

        /**
         * Returns raw seconds; multiply by 1000L before handing it to java.util.Date or comparing
         * it with System.currentTimeMillis, which both count milliseconds, and the long keeps that
         * product from overflowing an int.
         */
        public long getComplain_datetime() {
            return complain_datetime;
        }

        public String getComplain_state_desc() {
            return complain_state_desc;
        }
    }
}
