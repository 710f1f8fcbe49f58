/*
 * Holds one distribution order as nullable strings plus its goods list, which
 * DistributionOrderAdapter shows as a nested list.
 */
package com.soldevik.mall.distribution

class DistributionOrderBean {
    var order_amount: String? = null
    var order_state: String? = null
    var order_sn: String? = null
    var state_desc: String? = null
    var store_name: String? = null
    /**
     * DistributionOrderAdapter parses this value with toLong, so it must hold digits only.
     */
    var add_time: String? = null
    var commission: String? = null
    var member_name: String? = null
    var member_avatar: String? = null
    var payment_code: String? = null
    var payment_name: String? = null
    var goods: MutableList<DistributionGoodsBean>?=null


}
