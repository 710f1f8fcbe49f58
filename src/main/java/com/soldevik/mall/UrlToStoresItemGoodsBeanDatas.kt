/*
 * Goods response payload: goods entries, untyped attribute and brand lists, paging info and a
 * status code.
 */
package com.soldevik.mall

data class UrlToStoresItemGoodsBeanDatas(
        val attr_list: List<Any>,
        val brand_list: List<Any>,
        val gc_name: Any,
        val goods_list: List<UrlToStoresItemGoodsBeanDatasGoods>,
        val paged: UrlToStoresItemGoodsBeanDatasPaged,
        val status: Int
)
