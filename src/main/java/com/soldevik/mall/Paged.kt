/*
 * Paging record: current page, whether more pages exist, and the page total.
 */
package com.soldevik.mall

data class Paged(
    val curpage: Int,
    val hasmore: Boolean,
    val page_total: Int
)
