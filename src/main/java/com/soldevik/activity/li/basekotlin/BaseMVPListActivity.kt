package com.soldevik.activity.li.basekotlin

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.soldevik.mainlibrary.basekotlin.BaseMVPActivity
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl
import com.soldevik.mainlibrary.basekotlin.BaseView

/**
 * MVP activity around one RecyclerView of rows T (forms built as lists). initViews builds the
 * adapter and, when getRecyclerViewId() is not 0, sets up that RecyclerView with it. The rows live
 * in mDatasList, which the adapter shares once appendDatas has run. The presenter stays type
 * argument 1, as BaseMVPActivity reads it from the direct superclass.
 */
abstract class BaseMVPListActivity<V : BaseView, P : BasePresenterImpl<V>, T> : BaseMVPActivity<V, P>() {

    var recycler_view: RecyclerView? = null
    var mAdapter: BaseRecyAdapter<T>? = null
    var mDatasList: MutableList<T> = ArrayList()

    /** 0 when the screen has no list of its own. */
    abstract fun getRecyclerViewId(): Int

    abstract fun setAdapter(): BaseRecyAdapter<T>

    open fun setLayoutManager(): LinearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

    open fun addItemDecoration(): BaseItemDecoration? = null

    override fun initViews() {
        val adapter = setAdapter()
        // The back arrow of a title-bar row closes the screen.
        adapter.setToolBarClickInterface { finish() }
        mAdapter = adapter
        if (getRecyclerViewId() != 0) {
            recycler_view = findViewById(getRecyclerViewId())
            recycler_view?.layoutManager = setLayoutManager()
            addItemDecoration()?.let { recycler_view?.addItemDecoration(it) }
            recycler_view?.adapter = adapter
        }
    }

    /**
     * Adds the rows to mDatasList and shows them.
     */
    fun appendDatas(list: List<T>) {
        mDatasList.addAll(list)
        appendDatas()
    }

    /**
     * Hands mDatasList to the adapter and redraws the list.
     */
    fun appendDatas() {
        mAdapter?.mDatas = mDatasList
        mAdapter?.notifyDataSetChanged()
    }
}
