package com.garvenia.baselibrary.basekotlin

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.mainlibrary.basekotlin.BaseMVPActivity
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl
import com.soldevik.mainlibrary.basekotlin.BaseView

/**
 * MVP activity showing a paged list in a SmartRefreshLayout. Page 1 is requested in initDatas and
 * on pull-to-refresh (after clearing the list), the next page on load-more; the subclass fetches in
 * getPageDatas(page) and hands each page to appendDatas. An empty page or setHaveMore(false) ends
 * loading more. The presenter stays type argument 1 for BaseMVPActivity.
 */
abstract class BaseMVPSmartListActivity<V : BaseView, P : BasePresenterImpl<V>, T> : BaseMVPActivity<V, P>() {

    lateinit var mAdapter: BaseRecyAdapter<T>
    var mRecyclerView: RecyclerView? = null
    var mSmartRefreshLayout: SmartRefreshLayout? = null
    var mCurrentPage = 1
    private var haveMore = true

    abstract fun getRecyclerViewId(): Int

    abstract fun getSmartLayoutId(): Int

    abstract fun setLayoutManager(): LinearLayoutManager

    abstract fun addItemDecoration(): BaseItemDecoration?

    abstract fun setAdapter(): BaseRecyAdapter<T>

    override fun initViews() {
        mAdapter = setAdapter()
        mRecyclerView = findViewById(getRecyclerViewId())
        mRecyclerView?.layoutManager = setLayoutManager()
        addItemDecoration()?.let { mRecyclerView?.addItemDecoration(it) }
        mRecyclerView?.adapter = mAdapter
        mSmartRefreshLayout = findViewById(getSmartLayoutId())
        mSmartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                clearData()
                setHaveMore(true)
                getPageDatas(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (haveMore) getPageDatas(mCurrentPage + 1) else refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }

    override fun initDatas() {
        getPageDatas(1)
    }

    /**
     * Requests page mCurrentPage; subclasses call super first, then fetch.
     */
    open fun getPageDatas(mCurrentPage: Int) {
        this.mCurrentPage = mCurrentPage
    }

    fun appendDatas(list: List<T>) {
        mAdapter.mDatas.addAll(list)
        mAdapter.notifyDataSetChanged()
        if (list.isEmpty()) setHaveMore(false)
        mSmartRefreshLayout?.finishRefresh()
        if (haveMore) mSmartRefreshLayout?.finishLoadMore() else mSmartRefreshLayout?.finishLoadMoreWithNoMoreData()
    }

    fun clearData() {
        mAdapter.mDatas.clear()
        mAdapter.notifyDataSetChanged()
    }

    fun setHaveMore(haveMore: Boolean) {
        this.haveMore = haveMore
        mSmartRefreshLayout?.setNoMoreData(!haveMore)
    }

    fun getMDatasList(): List<T> = mAdapter.mDatas
}
