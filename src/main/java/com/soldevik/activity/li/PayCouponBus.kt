/*
 * Packs a coupon list, a store position and a selected position into one object, which the
 * companion builder creates and fills in a single call.
 */
package com.soldevik.activity.li

import com.soldevik.applibrary.bean.CouponBean

class PayCouponBus {
    companion object {
        fun builder(coupons: List<CouponBean>, storePosition: Int, selectPosition: Int): PayCouponBus {
            val bus = PayCouponBus()
            bus.datas = coupons
            bus.mStorePosition = storePosition
            bus.mSelectedPosition = selectPosition
            return bus
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the builder
     * always sets it.
     */
    lateinit var datas: List<CouponBean>
    var mStorePosition: Int = 0
    var mSelectedPosition: Int = -1

}
