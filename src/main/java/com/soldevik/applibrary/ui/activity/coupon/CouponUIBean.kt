/*
 * Adds a nullable coupon title and an overringTv text to the fields inherited from ToolBarBean.
 */
package com.soldevik.applibrary.ui.activity.coupon

import com.garvenia.baselibrary.bean.ToolBarBean

class CouponUIBean : ToolBarBean() {
    /**
     * 优惠券标题
     */
    var couponTitle:String?=null
    var overringTv:String?=null
}
