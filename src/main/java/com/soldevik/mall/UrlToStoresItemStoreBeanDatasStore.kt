/*
 * Holds one store's details as an immutable value, with a nested list of goods entries; every
 * property is a non-null String except goods_lists and store_label, which is typed Any.
 */
package com.soldevik.mall

/**
 * Data class equality compares all properties, including the goods list element by element; prices
 * and distances stay text.
 */
data class UrlToStoresItemStoreBeanDatasStore(
    val area_info: String,
    val average_price: String,
    val distance: String,
    val goods_lists: List<UrlToStoresItemStoreBeanDatasStoreGoodsLists>,
    val seller_name: String,
    val store_address: String,
    val store_avatar: String,
    val store_collect: String,
    val store_credit: String,
    val store_deliverycredit: String,
    val store_desccredit: String,
    val store_erxiaoshi: String,
    val store_evaluate: String,
    val store_id: String,
    val store_jiayipei: String,
    val store_jiayipei_value: String,
    val store_label: Any,
    val store_name: String,
    val store_points: String,
    val store_qtian: String,
    val store_sales: String,
    val store_servicecredit: String,
    val store_shiti: String,
    val store_shiyong: String,
    val store_tuihuo: String,
    val store_workingtime: String,
    val store_zhping: String,
    val store_zy: String,
    val visit_number: String
)
