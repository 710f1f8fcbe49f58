/*
 * Holds a category response: data entries, error code and message.
 */
package com.soldevik.mall

data class UrlToStoresCategoryBean(
    val datas: List<UrlToStoresCategoryBeanData>,
    val error_code: Int,
    val message: String
)
