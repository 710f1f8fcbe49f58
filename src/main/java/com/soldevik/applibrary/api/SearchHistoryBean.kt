/*
 * Holds one parsed reply: a Datas payload, an integer error_code and a message.
 */
package com.soldevik.applibrary.api

data class SearchHistoryBean(
    val datas: Datas,
    val error_code: Int,
    val message: String
)
