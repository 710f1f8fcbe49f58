/*
 * Data class holding a goods list, two untyped lists, a paging record and a status code.
 */
package com.soldevik.mall

data class Datas(
    val attr_list: List<Any>,
    val brand_list: List<Any>,
    val gc_name: Any,
    val goods_list: List<Goods>,
    val paged: Paged,
    val status: Int
)
