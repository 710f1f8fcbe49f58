/*
 * One goods entry in a store's list; every property, price included, is a non-null String.
 */
package com.soldevik.mall

data class UrlToStoresItemStoreBeanDatasStoreGoodsLists(
    val goods_id: String,
    val goods_image: String,
    val goods_name: String,
    val goods_price: String
)
