/*
 * Paging counters and more-pages flag, all nullable, unlike MyRedEnvelopeResp's non-null ones.
 */
package com.soldevik.applibrary.api

data class Page(
    val current: Int?,
    val hasmore: Boolean?,
    val page_total: Int?
)
