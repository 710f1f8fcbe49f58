/*
 * Shows one tab of group-buy goods as a two-column grid that loads pages from the server on
 * pull-to-refresh and on load-more. The type read from the arguments in onAttach and the current
 * page in pageInfo go with each request. The JSON reply is checked, onPageChange updates the
 * paging state, and the items are appended to mList, which the adapter holds by reference.
 * onViewCreated sets up the refresh layout and adapter before the listener, and only then calls
 * autoRefresh, which starts the first request through onRefresh.
 */
package com.soldevik.mall.shop.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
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
import com.soldevik.applibrary.api.RetrofitDistrbution
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.shop.ProductDetailsActivity
import com.soldevik.mall.utils.WeakReferenceHandler
import org.json.JSONObject

/**
 * The layout passed in must contain the refresh layout and recycler view ids looked up in
 * initRefreshLayout and initAdapter.
 */
class GroupBuyTabRefreshFragment(contentLayoutId: Int = R.layout.fragment_refresh_common) : Fragment(contentLayoutId) {
    // The no-argument form lets the system re-create the fragment (its arguments are restored).
    constructor() : this(R.layout.fragment_refresh_common)

    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mHandler: WeakReferenceHandler
    /**
     * Holds the page to request next and the page count from the last first-page reply. It
     * advances only after a successful reply, so a failed request asks for the same page again.
     */
    var pageInfo = PageInfo()
    lateinit var mAdapter: GroupBuyGoodsAdapter
    /**
     * The adapter holds this same list, so after initAdapter it must be changed in place, never
     * replaced.
     */
    lateinit var mList: MutableList<GroupBuyGoodsBean>
    /**
     * Group-buy type sent with every request for this tab.
     */
    lateinit var mType: String


    override fun onDestroy() {
        super.onDestroy()
        mAdapter.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if no arguments were set, so the fragment must get a bundle as newInstance gives
        // it. A bundle without the key yields "1".
        mType = arguments!!.getString("luncher_Type", "1")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Messages are passed on to onHandleMessage.
        mHandler = object : WeakReferenceHandler(activity) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                onHandleMessage(msg)
            }
        }
        initRefreshLayout(view)
        initAdapter(view)
        initListener()
        // Shows the refresh header and calls onRefresh, so the first page loads without a user
        // gesture.
        mRefreshLayout.autoRefresh()

    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // No reset here: this requests pageInfo.page, which the last successful
                // onPageChange already moved on.
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to the first page makes onPageChange clear the old items before the
                // reply's items are added.
                pageInfo.reset()
                initRequest()
            }
        })

    }

    private fun initAdapter(view: View) {
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.rc_fragment_refresh_common)
        mRecyclerView.setLayoutManager(GridLayoutManager(context, 2))
        mList = mutableListOf()
        mAdapter = GroupBuyGoodsAdapter(R.layout.holder_group_buy_goods, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mRecyclerView.setAdapter(mAdapter)
        val itemAnimator = mRecyclerView.getItemAnimator()
        if (itemAnimator != null && itemAnimator is SimpleItemAnimator) {
            // Turns off the cross-fade that would otherwise play on changed items.
            itemAnimator.supportsChangeAnimations = false
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, ProductDetailsActivity::class.java)
            // position indexes mList directly because the adapter shows that same list.
            intent.putExtra("goods_id", mList.get(position).goods_id)
            startActivity(intent)
        }
    }

    private fun initRefreshLayout(view: View) {
        mRefreshLayout = view.findViewById(R.id.refreshlayout_fragment_refresh_common)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
        // Load-more does not fire while the items do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)

    }

    fun initRequest() {
        val distrbution = RetrofitClient.getInstance().getRetrofit().create(
            RetrofitDistrbution::class.java
        )
        // The page number goes as a string, so page 3 is sent as "3".
        distrbution.getGroupBuy(
            AppDataUtil.getToken(),
            mType,
            "${pageInfo.page}"
        ).compose(RxScheduler.Flo_io_main()).subscribe({ it ->
            mRefreshLayout.finishRefresh()
            // Both indicators are ended whichever gesture started the request. The error branch
            // does the same.
            mRefreshLayout.finishLoadMore()
            val bean = CommonBean<Any>(it.string())
            // A non-zero code shows the server message and leaves the list and paging as they
            // were.
            if (bean.getCode() != 0) {
                ToastUtils.show(bean.getMsg())
                return@subscribe
            }
            // Must run before the items are added, because on a first page it clears mList.
            onPageChange(bean)
            val data = JSONObject(bean.getData())
            val listString = data.getJSONArray("list").toString()
            val list = AppJsonUtil.parseStringToList(listString, GroupBuyGoodsBean::class.java)
            // A null or empty list adds nothing; the redraw shows a first page's cleared list.
            if (list != null && list.size != 0) {
                mList.addAll(list)
            }
            mAdapter.notifyDataSetChanged()
        }) {
            AppLogUtil.e(it.message)
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        }
    }

    private fun onPageChange(jsonData: CommonBean<Any>) {
        //先获取下拉刷新分页数据
        if (pageInfo.isFirstPage) {
            // A new first page turns load-more back on and takes the page total from
            // data.page_info.page_total. After nextPage, pageInfo.loadMore decides whether the
            // footer reports no more data.
            mRefreshLayout.resetNoMoreData()
            mList.clear()
            val jsonElement: JsonObject =
                JsonParser.parseString(jsonData.getData()).asJsonObject
                    .getAsJsonObject("page_info")
            pageInfo.setMaxPage(jsonElement.asJsonObject["page_total"].asInt)
        }
        // 下一页自增
        pageInfo.nextPage()
        // 判断是否有下一页数据
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)
    }

    fun onHandleMessage(msg: Message) {

    }


    companion object {
        /**
         * The bundle should carry LUNCHER_TYPE_KEY with one of the type constants below, which
         * onAttach reads.
         */
        fun newInstance(
            contentLayoutId: Int,
            bundle: Bundle?
        ): GroupBuyTabRefreshFragment {
            AppLogUtil.d("TeamFragment newInstance")
            val teamFragment = GroupBuyTabRefreshFragment(contentLayoutId)
            teamFragment.arguments = bundle
            return teamFragment
        }
        const val LUNCHER_TYPE_KEY = "luncher_Type" // 拼团类型
        const val LUNCHER_TYPE_1 = "1"
        const val LUNCHER_TYPE_2 = "2"
        const val LUNCHER_TYPE_3 = "3"
    }
}
