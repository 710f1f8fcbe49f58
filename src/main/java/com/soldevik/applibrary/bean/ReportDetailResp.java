/*
 * Carries the detail view of one report as three nested parts: the report itself, the goods it
 * names and the subject chosen for it. Each part is a static nested class of plain fields with
 * paired accessors. The outer class holds only one reference to each part, so any of them reads
 * null when the source left it out or it was never set. Callers reach a value in two steps, for
 * example getInform_info() then getInform_content(), and must check the first step for null. No
 * method here checks or converts values.
 */
package com.soldevik.applibrary.bean;

public class ReportDetailResp {
    /**
     * The three references are independent; nothing here ensures goods_info or subject_info
     * describe the same goods and subject ids held in inform_info.
     */
    private InformInfoBean inform_info;
    private GoodsInfoBean goods_info;
    private SubjectInfoBean subject_info;

    /**
     * Returns the nested object itself, so setters called on it change this response too.
     */
    public InformInfoBean getInform_info() {
        return inform_info;
    }

    public void setInform_info(InformInfoBean inform_info) {
        this.inform_info = inform_info;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public SubjectInfoBean getSubject_info() {
        return subject_info;
    }

    public void setSubject_info(SubjectInfoBean subject_info) {
        this.subject_info = subject_info;
    }

    /**
     * Mirrors the flat record in GetReportResp field by field, with two differences: the subject
     * type name lives in SubjectInfoBean here, and the report time is a String rather than a long.
     */
    public static class InformInfoBean {
        private String inform_id;
        private String inform_store_id;
        private String inform_member_id;
        private String inform_member_name;
        private String inform_goods_id;
        private String inform_goods_name;
        private String inform_subject_id;
        private String inform_subject_content;
        private String inform_content;
        /**
         * Each of the three picture fields may be null independently of the others.
         */
        private String inform_pic1;
        private String inform_pic2;
        private String inform_pic3;
        /**
         * A String here, so converting between this bean and GetReportResp needs parsing; an
         * absent time reads null rather than 0.
         */
        private String inform_datetime;
        /**
         * Kept as an int, while the subject's own state in SubjectInfoBean is a String, so the two
         * are compared differently.
         */
        private int inform_state;
        private String inform_handle_type;
        /**
         * Handling fields stay null until the source supplies them; nothing here ties them to
         * inform_state.
         */
        private String inform_handle_message;
        private String inform_handle_datetime;
        private String inform_handle_member_id;
        private String inform_goods_image;
        private String inform_store_name;

        public String getInform_id() {
            return inform_id;
        }

        /**
         * Setters accept null and any text; they neither trim nor validate.
         */
        public void setInform_id(String inform_id) {
            this.inform_id = inform_id;
        }

        public String getInform_member_id() {
            return inform_member_id;
        }

        public void setInform_member_id(String inform_member_id) {
            this.inform_member_id = inform_member_id;
        }

        public String getInform_member_name() {
            return inform_member_name;
        }

        public void setInform_member_name(String inform_member_name) {
            this.inform_member_name = inform_member_name;
        }

        public String getInform_goods_id() {
            return inform_goods_id;
        }

        public void setInform_goods_id(String inform_goods_id) {
            this.inform_goods_id = inform_goods_id;
        }

        public String getInform_goods_name() {
            return inform_goods_name;
        }

        public void setInform_goods_name(String inform_goods_name) {
            this.inform_goods_name = inform_goods_name;
        }

        public String getInform_subject_id() {
            return inform_subject_id;
        }

        public void setInform_subject_id(String inform_subject_id) {
            this.inform_subject_id = inform_subject_id;
        }

        public String getInform_subject_content() {
            return inform_subject_content;
        }

        public void setInform_subject_content(String inform_subject_content) {
            this.inform_subject_content = inform_subject_content;
        }

        public String getInform_content() {
            return inform_content;
        }

        public void setInform_content(String inform_content) {
            this.inform_content = inform_content;
        }

        public String getInform_pic1() {
            return inform_pic1;
        }

        public void setInform_pic1(String inform_pic1) {
            this.inform_pic1 = inform_pic1;
        }

        public String getInform_pic2() {
            return inform_pic2;
        }

        public void setInform_pic2(String inform_pic2) {
            this.inform_pic2 = inform_pic2;
        }

        public String getInform_pic3() {
            return inform_pic3;
        }

        public void setInform_pic3(String inform_pic3) {
            this.inform_pic3 = inform_pic3;
        }

        public String getInform_datetime() {
            return inform_datetime;
        }

        public void setInform_datetime(String inform_datetime) {
            this.inform_datetime = inform_datetime;
        }

        public String getInform_store_id() {
            return inform_store_id;
        }

        public void setInform_store_id(String inform_store_id) {
            this.inform_store_id = inform_store_id;
        }

        public int getInform_state() {
            return inform_state;
        }

        public void setInform_state(int inform_state) {
            this.inform_state = inform_state;
        }

        public String getInform_handle_type() {
            return inform_handle_type;
        }

        public void setInform_handle_type(String inform_handle_type) {
            this.inform_handle_type = inform_handle_type;
        }

        public String getInform_handle_message() {
            return inform_handle_message;
        }

        public void setInform_handle_message(String inform_handle_message) {
            this.inform_handle_message = inform_handle_message;
        }

        public String getInform_handle_datetime() {
            return inform_handle_datetime;
        }

        public void setInform_handle_datetime(String inform_handle_datetime) {
            this.inform_handle_datetime = inform_handle_datetime;
        }

        public String getInform_handle_member_id() {
            return inform_handle_member_id;
        }

        public void setInform_handle_member_id(String inform_handle_member_id) {
            this.inform_handle_member_id = inform_handle_member_id;
        }

        public String getInform_goods_image() {
            return inform_goods_image;
        }

        public void setInform_goods_image(String inform_goods_image) {
            this.inform_goods_image = inform_goods_image;
        }

        public String getInform_store_name() {
            return inform_store_name;
        }

        public void setInform_store_name(String inform_store_name) {
            this.inform_store_name = inform_store_name;
        }
    }

    /**
     * Describes the reported goods with their own goods_id and store_id; these are separate copies
     * from the ids in InformInfoBean and are not checked against them.
     */
    public static class GoodsInfoBean {
        private String goods_id;
        private String goods_name;
        private String goods_short_title;
        private String goods_jingle;
        private String store_id;
        private String store_name;
        /**
         * Both this field and inform_goods_image in InformInfoBean hold goods image strings; this
         * class does not pick between them.
         */
        private String goods_image;

        /**
         * String ids compare by exact text, so "012" and "12" differ; matching against
         * inform_goods_id must use equals.
         */
        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_short_title() {
            return goods_short_title;
        }

        public void setGoods_short_title(String goods_short_title) {
            this.goods_short_title = goods_short_title;
        }

        public String getGoods_jingle() {
            return goods_jingle;
        }

        public void setGoods_jingle(String goods_jingle) {
            this.goods_jingle = goods_jingle;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }
    }

    /**
     * Holds the chosen subject, repeating inform_subject_id and inform_subject_content from
     * InformInfoBean and adding the type id, type name and state.
     */
    public static class SubjectInfoBean {
        private String inform_subject_id;
        private String inform_subject_content;
        private String inform_subject_type_id;
        private String inform_subject_type_name;
        /**
         * Stored as a String, unlike inform_state, so an unset value reads null and any numeric
         * use needs parsing.
         */
        private String inform_subject_state;

        /**
         * Like every accessor in these beans, returns the field unchanged with no default for
         * null.
         */
        public String getInform_subject_id() {
            return inform_subject_id;
        }

        public void setInform_subject_id(String inform_subject_id) {
            this.inform_subject_id = inform_subject_id;
        }

        public String getInform_subject_content() {
            return inform_subject_content;
        }

        public void setInform_subject_content(String inform_subject_content) {
            this.inform_subject_content = inform_subject_content;
        }

        public String getInform_subject_type_id() {
            return inform_subject_type_id;
        }

        public void setInform_subject_type_id(String inform_subject_type_id) {
            this.inform_subject_type_id = inform_subject_type_id;
        }

        /**
         * The type name comes only from this nested part in the detail response, so code moving
         * from GetReportResp must read it here instead of from the report info.
         */
        public String getInform_subject_type_name() {
            return inform_subject_type_name;
        }

        public void setInform_subject_type_name(String inform_subject_type_name) {
            this.inform_subject_type_name = inform_subject_type_name;
        }

        public String getInform_subject_state() {
            return inform_subject_state;
        }

        public void setInform_subject_state(String inform_subject_state) {
            this.inform_subject_state = inform_subject_state;
        }
    }
}
