package com.soldevik.mall.shop;

/**
 * Groups a store's three credit ratings, for delivery, description and service, each held as a
 * DescCreditBean with a plain getter and setter. Every field stays null until its setter is
 * called, and getters return the stored reference itself.
 */
public class store_credit_info {
    private DescCreditBean store_deliverycredit;
    private DescCreditBean store_desccredit;
    private DescCreditBean store_servicecredit;

    public DescCreditBean getStore_desccredit() {
        return store_desccredit;
    }

    public void setStore_desccredit(DescCreditBean store_desccredit) {
        this.store_desccredit = store_desccredit;
    }

    public DescCreditBean getStore_servicecredit() {
        return store_servicecredit;
    }

    public void setStore_servicecredit(DescCreditBean store_servicecredit) {
        this.store_servicecredit = store_servicecredit;
    }

    public DescCreditBean getStore_deliverycredit() {
        return store_deliverycredit;
    }

    public void setStore_deliverycredit(DescCreditBean store_deliverycredit) {
        this.store_deliverycredit = store_deliverycredit;
    }
}
