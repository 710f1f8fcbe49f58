/*
 * Groups a store's id with its list of coupon beans.
 */
package com.soldevik.mall.shop

import com.soldevik.applibrary.bean.CouponBean

class CouponResBean {
    var store_id: String? = null

    var vouchers: MutableList<CouponBean>? = null
}
