/*
 * Response envelope pairing store page data with an error code and message.
 */
package com.soldevik.mall

data class UrlToStoresItemStoreBean(
        val datas: UrlToStoresItemStoreBeanDatas,
        val error_code: Int,
        val message: String
)
