/*
 * Store page: the store entries plus the current page, a more-pages flag and the page total.
 */
package com.soldevik.mall

data class UrlToStoresItemStoreBeanDatas(
        val curpage: Int,
        val hasmore: Boolean,
        val page_total: Int,
        val store_list: List<UrlToStoresItemStoreBeanDatasStore>
)
