/*
 * Integer IDs for member center entries, running from 0 through 23 with no gaps; TEMP_1, TEMP_2
 * and TEMP_3 take slots 14, 15 and 19.
 */
package com.garvenia.baselibrary.constant

object MemberCenterCons {

    /**
     * The values are consecutive, so each one can index a 24-entry list kept in this order.
     */
    const val ORDER_MANGER = 0
    const val SHOP_CART = 1
    const val FOOTPRINT= 2
    const val POINT_WITH_DRAW =3
    const val BALANCE = 4
    const val FEN_XIAO = 5
    const val ACCOUNT_SECURITY = 6
    const val REPORT = 7
    const val BROKERAGE = 8
    const val COLLECT = 9
    const val EVALUATION = 10
    const val USER_INFO = 11
    const val VIP_CERTIFICATION = 12
    const val VOUCHER = 13
    const val TEMP_1 = 14
    const val TEMP_2 = 15
    const val SIGN_IN = 16
    const val PROMOTION_ORDER = 17
    const val PROMOTION_SHOP = 18
    const val TEMP_3 = 19
    const val MESSAGE = 20
    const val COMPLAINT = 21
    const val ADDRESS = 22
    const val SETTING = 23
}
