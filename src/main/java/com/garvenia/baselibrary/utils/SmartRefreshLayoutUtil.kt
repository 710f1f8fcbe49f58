/*
 * Helpers that accept a null layout, finish a SmartRefreshLayout's refresh and load-more, and mark
 * it as having no more data.
 */
package com.garvenia.baselibrary.utils

import com.scwang.smartrefresh.layout.SmartRefreshLayout

object SmartRefreshLayoutUtil {
    fun stopSmrefresh(sm: SmartRefreshLayout?){
        sm?.let {
            sm.finishRefresh()
            sm.finishLoadMore()
        }
    }
    fun setNoMoreData(sm: SmartRefreshLayout?,isNeedLoadMore: Boolean){
        // When isNeedLoadMore is true nothing happens, and an earlier no-more-data state is not
        // cleared here.
        if (isNeedLoadMore.not()){
            sm?.run {
                sm.setNoMoreData(true)
                sm.finishLoadMoreWithNoMoreData()
            }
        }
    }
}
