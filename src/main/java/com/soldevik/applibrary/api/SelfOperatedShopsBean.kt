package com.soldevik.applibrary.api

/**
 * 自营店铺地址列表
 * */
data class SelfOperatedShopsBean(
    val list: List<SelfOperatedShopsData>?,
    val page: Page?
) : ErrorBean()
