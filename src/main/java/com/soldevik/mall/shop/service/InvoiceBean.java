package com.soldevik.mall.shop.service;

/**
 * One invoice title of the member (member_invoice/invoice_list: datas.invoice_list[]): its id, the
 * title and the taxpayer number (empty for a personal title).
 */
public class InvoiceBean {
    private String inv_id;
    private String inv_title;
    private String inv_code;

    public String getInv_id() {
        return inv_id;
    }

    public String getInv_title() {
        return inv_title;
    }

    public String getInv_code() {
        return inv_code;
    }
}
