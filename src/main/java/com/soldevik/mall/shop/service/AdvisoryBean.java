/*
 * Mutable holder for five string properties, each read and written through a plain getter and
 * setter pair that stores and returns the value as given, with no checks, so null or empty text
 * passes through unchanged.
 */
package com.soldevik.mall.shop.service;

public class AdvisoryBean {
    private String mct_id;
    private String type_name;
    /**
     * Kept as a string, so no date parsing or format check happens here.
     */
    private String mc_addtime;
    private String mc_content;
    private String mc_reply;

    public String getMct_id() {
        return mct_id;
    }

    public void setMct_id(String mct_id) {
        this.mct_id = mct_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getMc_addtime() {
        return mc_addtime;
    }

    public void setMc_addtime(String mc_addtime) {
        this.mc_addtime = mc_addtime;
    }

    public String getMc_content() {
        return mc_content;
    }

    public void setMc_content(String mc_content) {
        this.mc_content = mc_content;
    }

    public String getMc_reply() {
        return mc_reply;
    }

    public void setMc_reply(String mc_reply) {
        this.mc_reply = mc_reply;
    }
}
