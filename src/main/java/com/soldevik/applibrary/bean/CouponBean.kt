/*
 * Holds one coupon's details as mutable properties, and implements Serializable so instances can
 * go through Java serialization. It pairs a selection flag with plain string fields.
 */
package com.soldevik.applibrary.bean

import java.io.Serializable

/**
 * 优惠卷信息
 */

class CouponBean : Serializable {
    /**
     * The only non-nullable property; it starts as false, so a newly created coupon is unselected.
     */
    var selected: Boolean = false
    /**
     * Every property from here on is a nullable String that defaults to null, prices and dates
     * included, so callers must null-check and parse the values themselves.
     */
    var store_name: String? = null
    var voucher_code: String? = null
    var voucher_desc: String? = null
    var voucher_end_date: String? = null
    var voucher_price: String? = null
    var voucher_start_date: String? = null
    var voucher_state: String? = null
    var voucher_state_text: String? = null
    var voucher_store_id: String? = null
    var voucher_t_customimg: String? = null
    var voucher_t_desc: String? = null
    var voucher_t_end_date: String? = null
    var voucher_t_id: String? = null
    var voucher_t_limit: String? = null
    var voucher_t_points: String? = null
    var voucher_t_price: String? = null
    var voucher_t_range: String? = null
    var voucher_t_start_date: String? = null
    var voucher_t_state: String? = null
    var voucher_t_title: String? = null
    var voucher_title: String? = null
}
