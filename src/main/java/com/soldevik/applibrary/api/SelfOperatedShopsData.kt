package com.soldevik.applibrary.api

/**
 * 自营店铺地址列表
 * */
data class SelfOperatedShopsData(
    val area_id: String?,
    val area_info: String?,
    val city_id: String?,
    val distance: String?,
    val store_address: String?,
    val store_avatar: String?,
    val store_credit: String?,
    val store_id: String?,
    val store_label: String?,
    val store_name: String?,
    val store_points: String?,
    val store_recommend: String?,
    val store_sales: String?,
    val store_zy: String?
)
