/*
 * Holds one complaint's details; unlike the list rows, the time arrives as a String and the state
 * as an int, so the state can be compared with the listed numbers directly.
 */
package com.soldevik.applibrary.bean;

/**
 * datas of member_complain/complain_show. complain_state: 10 new, 20 appealing, 30 talking,
 * 40 waiting for arbitration, 99 closed.
 */
public class PaymentComplainDetailResp {
    private String accused_name;
    private String complain_subject_content;
    private String complain_content;
    private String complain_datetime;
    /**
     * A missing complain_state reads as 0, which matches none of the listed states.
     */
    private int complain_state;

    public String getAccused_name() {
        return accused_name;
    }

    public String getComplain_subject_content() {
        return complain_subject_content;
    }

    public String getComplain_content() {
        return complain_content;
    }

    public String getComplain_datetime() {
        return complain_datetime;
    }

    public int getComplain_state() {
        return complain_state;
    }
}
