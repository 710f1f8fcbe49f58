package com.soldevik.mall.shop.service;

/**
 * One question type a member may pick when asking the platform (member_mallconsult/mallconsultType).
 */
public class AdvisoryTypeBean {
    private String mct_id;
    private String mct_name;

    public String getMct_id() {
        return mct_id;
    }

    public String getMct_name() {
        return mct_name;
    }
}
