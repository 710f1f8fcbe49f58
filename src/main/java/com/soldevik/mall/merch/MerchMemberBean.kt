package com.soldevik.mall.merch

/**
 * One member of the merchant team, read from member_list[] of member_index/member_list.
 */
class MerchMemberBean {
    var member_id: String? = null
    var member_name: String? = null
}
