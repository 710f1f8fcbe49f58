/*
 * Integer codes kept in a companion object so callers reference them without an instance. Each
 * operation uses three codes that share the same last digits, with start in the 30xx range, id in
 * 10xx and err in 20xx. For example, buy_step1 uses 3051, 1051 and 2051.
 */
package com.soldevik.mall.constant

class ShopCartConstant {
    companion object {
        const val TOTAL_PRICE = 112
        const val SETCART_NUMBER = 113


        /**
         * Within a group, the three values must keep the same last two digits for the naming
         * pattern to hold.
         */
        const val order_receive_start = 3049
        const val order_receive_id = 1049
        const val order_receive_err = 2049

        const val change_address_start = 3048       //切换地址提交
        const val change_address_id = 1048          //切换地址提交
        const val change_address_err = 2048         //切换地址提交失败

        const val buy_step1_start = 3051
        const val buy_step1_id = 1051
        const val buy_step1_err = 2051

        const val buy_step2_start = 3050
        const val buy_step2_id = 1050
        const val buy_step2_err = 2050



        const val check_password_start = 3052
        const val check_password_id = 1052
        const val check_password_err = 2052
    }
}
