package com.soldevik.mall.surePayListKotlin

import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView
import com.soldevik.mall.bean.old.PayListBean

/**
 * The order payment screen: the pay info of a pay_sn, paying it, and whether a pay password is set.
 */
interface SurePayListContract {
    interface View : BaseView {
        fun onPayListTableSuccess(payListBean: PayListBean)

        /** A wallet payment went through (payment_code is then the server's message and pay_info is
         * empty), or the SDK parameters of a WeChat / Alipay payment arrived. */
        fun onPayMoneyCardSuccess(payment_code: String, pay_info: String)

        fun onPayMoneyCardFail(msg: String)

        fun onPayPipay(jsonStr: String)

        fun onGetPayPsdSuc(have: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getPayListTable(key: String, pay_sn: String, lang_type: String)

        fun onMemberPayment(key: String, pay_sn: String, payment_code: String, pd: String, password: String)

        fun getSetPayPsd(key: String)
    }
}
