package com.soldevik.mall.me

/**
 * 直迈币明细的实体类. add_time is a Unix time in seconds; CurrencyAdapter requires it.
 */
class CurrencyBean {
    var add_time: String? = null
    var remark: String? = null
    var price: String? = null
}
