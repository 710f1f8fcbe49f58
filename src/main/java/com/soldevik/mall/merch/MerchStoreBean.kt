package com.soldevik.mall.merch

/**
 * All fields are nullable strings, so a key missing from the JSON stays null.
 */
class MerchStoreBean {
    /**
    member_name	String	我的列表 导购账号
    state_desc	String	我的列表 开通状态
    store_id	String	店铺编号
    store_name	String	我的列表 店铺名称
    store_state	String	我的列表 审核状态
    store_time	String	我的列表 审核时间
     */
    var member_name:String?=null
    var state_desc:String?=null
    var store_id:String?=null
    var store_name:String?=null
    var store_state:String?=null
    var store_time:String?=null
}
