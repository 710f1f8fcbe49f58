package com.soldevik.mall.bean.old;

import java.util.List;

/**
 * The pay info of an order payment (member_buy/pay): the payment methods (the wallet first, with
 * the balance) and info, the pay_sn and the amount still to pay.
 */
public class PayListBean {
    private List<PaymentBean> payment;
    private InfoBean info;

    public List<PaymentBean> getPayment() {
        return payment;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String pay_sn;
        private String order_amount;

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }
    }
}
