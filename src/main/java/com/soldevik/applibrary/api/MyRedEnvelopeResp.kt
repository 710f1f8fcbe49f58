/*
 * One page of red-envelope records, with paging counters and a more-pages flag.
 */
package com.soldevik.applibrary.api

data class MyRedEnvelopeResp(
    val code: Int,
    val current: Int,
    val datas: List<Data>,
    val hasmore: Boolean,
    val page_total: Int
)
