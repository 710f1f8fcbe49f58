package com.soldevik.mall.shop

/**
 * All fields are nullable strings; AvatarAdapter displays only avatar.
 */
class AvatarBean {
    var member_avatar: String? = null
    var avatar: String? = null
    var left_time: String? = null

    var goods_id: String? = null


    var member_name: String? = null
    var need_num: String? = null
    // The open group a goods detail lists (spellgroupList[]), which joining it sends to the order.
    var SpellGroup_sn: String? = null

}
