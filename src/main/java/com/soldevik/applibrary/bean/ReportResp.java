/*
 * Holds what a report form needs: the reported store's name from goods_info and a two-level
 * choice, first a type and then one of its subjects, where each subject pairs an id with its
 * display text.
 */
package com.soldevik.applibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * datas of member_inform/inform_submit: the goods to report and the report types, each with its
 * subjects. goods_info stays null when absent; the lists are empty.
 */
public class ReportResp {
    /**
     * Check for null before calling getStore_name, since no default object is created here.
     */
    private GoodsInfoBean goods_info;
    private List<TypeListBean> type_list = new ArrayList<>();

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public static class GoodsInfoBean {
        private String store_name;

        public String getStore_name() {
            return store_name;
        }
    }

    public static class TypeListBean {
        private String inform_type_name;
        /**
         * Starts empty, so a type without subjects yields an empty list rather than null.
         */
        private List<SubjectBean> subject = new ArrayList<>();

        public String getInform_type_name() {
            return inform_type_name;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }
    }

    public static class SubjectBean {
        private String inform_subject_id;
        private String inform_subject_content;

        public String getInform_subject_id() {
            return inform_subject_id;
        }

        public String getInform_subject_content() {
            return inform_subject_content;
        }
    }
}
