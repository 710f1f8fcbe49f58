/*
 * Shows one store's goods of one type in a two-column grid, with pull-to-refresh and load-more
 * paging. The store id and type come from the fragment arguments, which are read in onAttach.
 * onViewCreated sets up the refresh layout, the adapter and the listeners, in that order, and then
 * calls autoRefresh, so the first load takes the same path as a pull. Each successful response
 * first passes through onPageChange, which updates paging and clears mList on the first page, and
 * then has its goods appended to mList, the same list the adapter was built with. Tapping an item
 * opens ProductDetailsActivity for that item's goods_id.
 */
package com.soldevik.mall.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.shop.ProductDetailsActivity

import okhttp3.ResponseBody

class StoreGoodsTabRefreshFragment(contentLayoutId: Int = R.layout.fragment_refresh_common) : Fragment(contentLayoutId) {
    lateinit var mType: String
    lateinit var mStoreId: String

    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mList: MutableList<GoodsSimplifyBean>
    lateinit var mAdapter: StoreGoodsAdapter

    companion object {
        const val KEY_TYPE_ID = "TypeId"
        const val KEY_STORE_ID = "StoreId"

        /**
         * 创建 StoreGoodsTabRefreshFragment.
         */
        fun newInstance(contentLayoutId: Int, bundle: Bundle?): StoreGoodsTabRefreshFragment {
            val selectedPopupFragment = StoreGoodsTabRefreshFragment(contentLayoutId)
            selectedPopupFragment.arguments = bundle
            return selectedPopupFragment
        }
    }

    var pageInfo: PageInfo = PageInfo()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        // Arguments are required: a null bundle throws here, while a missing key only yields an
        // empty string that is then sent in every request.
        mType = bundle!!.getString(KEY_TYPE_ID, "")
        mStoreId = bundle!!.getString(KEY_STORE_ID, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout(view)
        initAdapter(view)
        initListener()
        // autoRefresh fires onRefresh below, so pageInfo is reset before the first request.
        mRefreshLayout.autoRefresh()
    }


    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more does not reset pageInfo, so it requests whatever page onPageChange
                // last advanced to.
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset()
                initRequest()
            }
        })

        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, ProductDetailsActivity::class.java)
            // The position indexes mList directly, which holds because the adapter was created
            // over this same list.
            intent.putExtra("goods_id", mList[position].goods_id)
            intent.putExtra("key", AppDataUtil.getToken())
            startActivity(intent)
        }

    }


    private fun initAdapter(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rc_fragment_refresh_common)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        mList = ArrayList()
        // The fragment later changes mList itself and then calls notifyDataSetChanged, rather than
        // passing new data to the adapter.
        mAdapter = StoreGoodsAdapter(R.layout.holder_store_goods_s, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        recyclerView.adapter = mAdapter
    }

    private fun initRefreshLayout(view: View) {
        mRefreshLayout = view.findViewById(R.id.refreshlayout_fragment_refresh_common)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
        // With this off, a first page too short to fill the screen does not trigger load more by
        // itself.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    fun initRequest() {
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .getShopInformation4Data(mStoreId, mType, pageInfo.page, "")
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                { responseBody: ResponseBody ->
                    mRefreshLayout.finishRefresh()
                    // Both indicators are finished whichever one started the request, and before
                    // the code check, so they stop even when the server reports an error.
                    mRefreshLayout.finishLoadMore()

                    val bean = CommonBean<Any>(responseBody.string())
                    // A non-zero code shows the server message and leaves mList and the paging
                    // state unchanged.
                    if (bean.code != 0) {
                        ToastUtils.show(bean.msg)
                        return@subscribe
                    }

                    // Paging is updated before the goods are parsed, so on a refresh the old items
                    // are already cleared by the time new ones are added.
                    onPageChange(bean)
                    val jsonObject = JsonParser.parseString(bean.data).asJsonObject
                    val list = AppJsonUtil.parseStringToList(
                        jsonObject.getAsJsonArray("goods_list").toString(),
                        GoodsSimplifyBean::class.java
                    )
                    if (list == null || list.size == 0) {
                        // After a refresh that returns no goods, mList was already cleared in
                        // onPageChange, so this notification shows an empty grid.
                        mAdapter.notifyDataSetChanged()
                        ToastUtils.show("没有更多数据")
                        return@subscribe
                    }
                    mList.addAll(list)
                    mAdapter.notifyDataSetChanged()
                }, { throwable: Throwable ->
                    AppLogUtil.e(throwable.message)
                    mRefreshLayout.finishRefresh()
                    // A network or parse failure is only logged; mList and pageInfo stay as they
                    // were, so the next load more asks for the same page again.
                    mRefreshLayout.finishLoadMore()
                })
    }

    private fun onPageChange(jsonData: CommonBean<Any>) {
        // Only the first-page response is read for page.page_total, so the maximum page is fixed
        // at each refresh and not updated by later pages.
        if (pageInfo.isFirstPage) {
            mRefreshLayout.resetNoMoreData()
            mList.clear()
            val dataObj = JsonParser.parseString(jsonData.data).asJsonObject
                .getAsJsonObject("page")
            val pageTotal = dataObj["page_total"].asInt
            pageInfo.setMaxPage(pageTotal)
        }
        pageInfo.nextPage()
        // The no-more-data flag follows pageInfo.loadMore after the advance, and this turns off
        // further load-more attempts once it is false.
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)
    }
}
