/*
 * Flat order summary for a refund; order_amount and every other value is a String defaulting to
 * null.
 */
package com.soldevik.mall.model;

public class OrderRefundInfo {
    public String order_id;
    public String order_sn;
    public String buyer_id;
    public String order_state;
    public String order_amount;
    public String payment_code;
    public String payment_name;
    public String state_desc;
}
