/*
 * Response envelope pairing goods page data with an error code and message.
 */
package com.soldevik.mall

data class UrlToStoresItemGoodsBean(
        val datas: UrlToStoresItemGoodsBeanDatas,
        val error_code: Int,
        val message: String
)
