package com.soldevik.mall.bean.old;

/**
 * One payment method of a payment list (member_payment/payment_list, member_buy/pay):
 * payment_code (predeposit, app_wxpay, alipay), payment_name, payment_image; the wallet row also
 * carries member_info.available_predeposit. isSelect is the row's selection in the lists.
 */
public class PaymentBean {
    private String payment_code;
    private String payment_name;
    private String payment_image;
    private boolean isSelect;
    private MemberInfo member_info;

    public String getPayment_code() {
        return payment_code;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getPayment_image() {
        return payment_image;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public MemberInfo getMember_info() {
        return member_info;
    }

    public static class MemberInfo {
        private String available_predeposit;

        public String getAvailable_predeposit() {
            return available_predeposit;
        }
    }
}
