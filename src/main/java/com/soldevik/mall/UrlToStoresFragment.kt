/*
 * Shows a vertical list backed by UrlToStoresAdapter inside a SmartRefreshLayout, but loads no
 * data itself. Pull-to-refresh calls mIsOnRefreshBlock(true), load-more calls it with false, and
 * cell clicks reach the host through mOnClickCell. The host must set both lambdas before onStart,
 * which reads them. onCreateView must run first so that mRootView and mAdapter exist.
 */
package com.soldevik.mall

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

// 链接转为商店的fragment
class UrlToStoresFragment:Fragment(){
    var mPage = 1
    lateinit var mIsOnRefreshBlock: (Boolean) -> Unit
    lateinit var mOnClickCell: (String?, String?) -> Unit
    lateinit var mRootView: View
    lateinit var mRefresh: SmartRefreshLayout
    lateinit var mAdapter: UrlToStoresAdapter
    lateinit var mRecyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_url_to_stores, container, false)
        mRootView = view
        // The cast throws if the fragment is detached, because activity is then null.
        mAdapter = UrlToStoresAdapter(activity as Activity)
        return view
    }
    override fun onStart() {
        super.onStart()
        mRecyclerView = mRootView.findViewById(R.id.recyclerview)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        mRefresh = mRootView.findViewById(R.id.refresh)
        mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mIsOnRefreshBlock(false)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mIsOnRefreshBlock(true)
            }
        })

        // This is copied on each onStart, so a later change to mOnClickCell reaches the adapter
        // only at the next onStart.
        mAdapter.mOnClickCell = mOnClickCell

    }
}
