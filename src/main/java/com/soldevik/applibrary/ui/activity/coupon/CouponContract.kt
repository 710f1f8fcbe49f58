/*
 * Binds the voucher screen's view interface, which is empty, to a presenter typed on it.
 */
package com.soldevik.applibrary.ui.activity.coupon

import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView

open class CouponContract {
    interface View : BaseView {

    }
    interface Presenter : BasePresenter<View>
}
