/*
 * Defines two integer type codes, labelled goods and distributor by their comments.
 */
package com.soldevik.applibrary.constant

class ActivityConstant {
    companion object {
        const val VALUE_TYPE_MERCH = 1021 // 商品
        const val VALUE_TYPE_DISTRBUTION = 1022 // 分销商
    }
}
