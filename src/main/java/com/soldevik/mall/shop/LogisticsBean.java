package com.soldevik.mall.shop;

/**
 * One entry of a shipment's trace (member_order/search_deliver: datas.deliver_info[]): when, and what happened.
 */
public class LogisticsBean {
    public String time;
    public String context;
}
