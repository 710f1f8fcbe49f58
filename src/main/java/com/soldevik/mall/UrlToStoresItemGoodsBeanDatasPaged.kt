/*
 * Paging state: current page, whether more pages exist, and the total page count.
 */
package com.soldevik.mall

data class UrlToStoresItemGoodsBeanDatasPaged(
        val curpage: Int,
        val hasmore: Boolean,
        val page_total: Int
)
