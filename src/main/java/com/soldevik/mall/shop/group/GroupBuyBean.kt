/*
 * Holds one group-buy record as mutable nullable fields: mostly strings, plus a receiver address
 * and an avatar list. It extends CountDownTimerBean, so a record can also carry countdown state.
 * Every field starts as null until it is assigned.
 */
package com.soldevik.mall.shop.group

import com.soldevik.mall.model.AddressInfo
import com.soldevik.mall.shop.AvatarBean
import com.soldevik.mall.shop.snapup.CountDownTimerBean

//拼团活动
class GroupBuyBean : CountDownTimerBean() {

    var group_status: String? = null
    var SpellGroup_endDate: String? = null
    var goods_name: String? = null
    var store_logo: String? = null
    var SpellGroup_ID: String? = null
    var goods_price: String? = null
    var need_num: String? = null
    var Buyer_name: String? = null
    /**
     * kotlin.String is written out in full here, but it is the same type as String in the other
     * fields.
     */
    var activity_price: kotlin.String? = null
    var goods_num: String? = null
    var reciver_info: AddressInfo? = null
    var avatar_list: List<AvatarBean>? = null
    var Status: String? = null
    var SpellGroup_price: String? = null
    var Order_sn: String? = null
    var goods_image: String? = null
    var Buyer_ID: String? = null
    var store_name: String? = null
    var SpellGroup_sn: String? = null
    var left_time: String? = null
    var SpellGroup_personNum: String? = null
    var goods_id: String? = null
    var SpellGroup_startDate: String? = null
    var orderid: String? = null
}
