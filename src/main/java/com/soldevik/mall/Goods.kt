/*
 * Holds one goods record as an immutable Kotlin data class, so equality, hashing, toString and
 * copy all come from its constructor properties.
 */
package com.soldevik.mall

/**
 * Prices, counts and flags are mostly kept as String and must be parsed before arithmetic; only
 * good_evaluation_rate is an Int and group_flag and xianshi_flag are Booleans. No property is
 * nullable or has a default, so every one must be supplied.
 */
data class Goods(
    val areaid_1: String,
    val areaid_2: String,
    val evaluation_count: String,
    val evaluation_good_star: String,
    val good_evaluation_rate: Int,
    val goods_id: String,
    val goods_image: String,
    val goods_image_url: String,
    val goods_marketprice: String,
    val goods_name: String,
    val goods_price: String,
    val goods_promotion_price: String,
    val goods_promotion_type: String,
    val goods_salenum: String,
    val group_flag: Boolean,
    val have_gift: String,
    val is_fcode: String,
    val is_own_shop: String,
    val is_presell: String,
    val is_virtual: String,
    val level_0_auth_price: String,
    val level_0_price: String,
    val level_1_auth_price: String,
    val level_1_price: String,
    val level_2_auth_price: String,
    val level_2_price: String,
    val level_3_auth_price: String,
    val level_3_price: String,
    val store_id: String,
    val store_jiayipei: String,
    val store_jiayipei_value: String,
    val store_name: String,
    val store_qtian: String,
    val store_shiti: String,
    val store_zhping: String,
    val xianshi_flag: Boolean
)
