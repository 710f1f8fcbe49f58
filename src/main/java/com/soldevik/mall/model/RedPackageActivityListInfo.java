/*
 * Flat record of one red-package activity's counts, amounts, dates and state, all held as Strings
 * with no constructor or checks. Amount fields such as min_amount and max_amount need parsing
 * before any numeric comparison.
 */
package com.soldevik.mall.model;

public class RedPackageActivityListInfo {
    public String id;
    public String title;
    public String remark;
    public String count;
    public String ged_amount;
    public String ged_count;
    public String amount_type;
    public String max_amount;
    public String min_amount;
    public String amount;
    public String total_amount;
    public String wishing;
    public String share_img;
    public String share_desc;
    public String end_type;
    public String start_date;
    public String end_date;
    public String add_time;
    public String state;
    public String type;
    public String member_amount;
}
