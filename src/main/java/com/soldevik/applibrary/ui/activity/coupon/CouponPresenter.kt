/*
 * Presenter with no members of its own, adding nothing to BasePresenterImpl.
 */
package com.soldevik.applibrary.ui.activity.coupon

import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl

open class CouponPresenter : BasePresenterImpl<CouponContract.View>(), CouponContract.Presenter {


}
