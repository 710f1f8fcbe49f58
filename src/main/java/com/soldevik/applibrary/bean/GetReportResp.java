/*
 * Carries one report record as flat fields: who filed it, which goods, store and subject it
 * concerns, the report text with three picture fields, and how it was handled. Every accessor only
 * reads or writes its own field and does no validation, so unset strings stay null and the numeric
 * fields stay 0. When Gson binds this class by its defaults, field names rather than method names
 * decide the JSON keys, so renaming a field changes the mapping.
 */
package com.soldevik.applibrary.bean;

public class GetReportResp {
    private String inform_id;
    private String inform_member_id;
    private String inform_member_name;
    private String inform_goods_id;
    private String inform_goods_name;
    private String inform_subject_id;
    private String inform_subject_content;
    private String inform_content;
    /**
     * Three separate picture fields instead of a list; code reading them has to check each one for
     * null or empty on its own.
     */
    private String inform_pic1;
    private String inform_pic2;
    private String inform_pic3;
    /**
     * Held as a long here while the handling time below is a String, so the two times need
     * different handling; an absent value reads as 0, not null.
     */
    private long inform_datetime;
    private String inform_store_id;
    /**
     * An int, so an absent state and a state of 0 look the same to callers.
     */
    private int inform_state;
    /**
     * Handling fields are plain strings with no link to inform_state in this class; nothing here
     * keeps them consistent with one another.
     */
    private String inform_handle_type;
    private String inform_handle_message;
    private String inform_handle_datetime;
    private String inform_handle_member_id;
    private String inform_goods_image;
    private String inform_store_name;
    private String inform_subject_type_name;

    /**
     * Identifiers are kept as strings, so comparisons must use equals, not ==.
     */
    public String getInform_id() {
        return inform_id;
    }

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

    public long getInform_datetime() {
        return inform_datetime;
    }

    public void setInform_datetime(long inform_datetime) {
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

    /**
     * The subject type name sits flat on this record, whereas ReportDetailResp keeps subject data
     * in its own nested holder.
     */
    public String getInform_subject_type_name() {
        return inform_subject_type_name;
    }

    public void setInform_subject_type_name(String inform_subject_type_name) {
        this.inform_subject_type_name = inform_subject_type_name;
    }
}
