package com.soldevik.mall.donation;

/**
 * One of my donations, datas.list[] of publi_welfare/list: project name, amount, payment name,
 * add_time (seconds) and pay_state ("1" paid, "0" waiting for payment).
 */
public class DonationRecordBean {
    private String donation_name;
    private String price;
    private String payment_name;
    private String add_time;
    private String pay_state;

    public String getDonation_name() {
        return donation_name;
    }

    public String getPrice() {
        return price;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPay_state() {
        return pay_state;
    }
}
