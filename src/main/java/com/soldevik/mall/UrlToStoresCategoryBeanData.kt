/*
 * Holds one category entry's string fields, including content and id.
 */
package com.soldevik.mall

data class UrlToStoresCategoryBeanData(
    val c_type: String,
    val content: String,
    val group_name: String,
    val id: String,
    val search_type: String,
    val show_type: String
)
