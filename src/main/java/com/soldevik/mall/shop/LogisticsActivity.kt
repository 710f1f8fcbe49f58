/*
 * Shows the delivery tracking steps of one order in a pull-to-refresh list. The order id comes
 * from the "OrderId" intent extra. onCreate builds the binding, toolbar, refresh layout, adapter
 * and listener in that order, then sends the first request. initRequest parses the response's
 * deliver_info array into LogisticsBean rows and appends them to mList, the same list the adapter
 * shows. A pull-to-refresh clears that shared list and requests again. Every subscription is
 * chained into mCancelRequest, so onDestroy disposes all of them at once.
 */
package com.soldevik.mall.shop

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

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
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityLogisticsBinding

class LogisticsActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityLogisticsBinding
    lateinit var mContext: Context
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mAdapter: LogisticsAdapter
    /**
     * The adapter holds this same instance. Changing it and then calling notifyDataSetChanged
     * updates the screen, so it must not be reassigned after initAdapter.
     */
    lateinit var mList: MutableList<LogisticsBean>
    var mOrderId: String? = null

    var pageInfo = PageInfo()

    /**
     * A growing cancel action. Each initRequest call wraps the previous one, so invoking it
     * disposes every subscription made so far.
     */
    private var mCancelRequest: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<ActivityLogisticsBinding>(this, R.layout.activity_logistics)
        mContext = this
        mOrderId = intent.getStringExtra("OrderId")
        // The order matters: initListener and initRequest use mRefreshLayout and mList. Those are
        // only assigned in initRefreshLayout and initAdapter, so calling them earlier throws
        // UninitializedPropertyAccessException.
        initView()
        initRefreshLayout()
        initAdapter()
        initListener()
        initRequest()


    }

    override fun onDestroy() {
        // Disposes every pending request so its callbacks never touch the views of a destroyed
        // activity.
        mCancelRequest?.invoke()
        mCancelRequest = null
        super.onDestroy()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Only reachable if load-more is turned on, and initRefreshLayout turns it off.
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset()
                // The list is emptied and redrawn before the request. The response then appends
                // into the empty list, so a refresh does not double the rows.
                mList.clear()
                mAdapter.notifyDataSetChanged()
                initRequest()
            }
        })
    }

    internal fun initView() {
        mBinding.toolbarActivityLogistics.findViewById<TextView>(R.id.tv_appBar_title).text = "查看物流"
        mBinding.toolbarActivityLogistics.findViewById<ImageView>(R.id.appBar_Back).setOnClickListener { finish() }
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityLogistics

        mRefreshLayout.setEnableRefresh(true)
        // With load-more off, pull-to-refresh is the only way to request again after startup.
        mRefreshLayout.setEnableLoadMore(false)
    }

    private fun initAdapter() {
        mBinding.rcActivityLogistics.setHasFixedSize(true)
        mBinding.rcActivityLogistics.layoutManager = LinearLayoutManager(this)
        mList = ArrayList()

        mAdapter = LogisticsAdapter(R.layout.holder_logistics, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivityLogistics.adapter = mAdapter

        val itemAnimator = mBinding.rcActivityLogistics.itemAnimator
        // Disabling change animations keeps rows from flashing when notifyDataSetChanged redraws
        // them.
        if (itemAnimator != null && itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    fun initRequest() {

        val request = RetrofitClient.getInstance().retrofit
            .create(RetrofitShop::class.java)
            .getLogistics(AppDataUtil.getToken(), mOrderId ?: "")
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                {
                    // Both finish calls run first, so the refresh header stops even when an error
                    // code returns early below.
                    mRefreshLayout.finishLoadMore()
                    mRefreshLayout.finishRefresh()


                    val commonBean = CommonBean<Any>(it.string())
                    // A nonzero code is shown as a toast, and the current rows are left as they
                    // are.
                    if (commonBean.code != 0) {
                        ToastUtils.show(commonBean.msg)
                        return@subscribe
                    }

                    // If deliver_info is not an array, the list stays null and falls into the
                    // empty branch below.
                    val deliver_info_Obj = JsonParser.parseString(commonBean.data).asJsonObject["deliver_info"]
                    var deliver_info_list: List<LogisticsBean>? = null
                    if (deliver_info_Obj.isJsonArray) {
                        deliver_info_list =
                            AppJsonUtil.parseStringToList(
                                deliver_info_Obj.asJsonArray.toString(),
                                LogisticsBean::class.java
                            )
                    }
                    // Null and empty both show the "no more data" toast and redraw the rows, which
                    // a refresh has cleared.
                    if (deliver_info_list == null || deliver_info_list.isEmpty()) {
                        mAdapter.notifyDataSetChanged()
                        ToastUtils.show("没有更多数据")
                    } else {
                        mList.addAll(deliver_info_list)
                        mAdapter.notifyDataSetChanged()

                    }


                }, {
                    // Network and parse errors are only logged. Finishing both states keeps the
                    // refresh header from spinning forever.
                    AppLogUtil.e(it.message)
                    mRefreshLayout.finishLoadMore()
                    mRefreshLayout.finishRefresh()
                }
            )
        // Captured before reassignment so the new lambda calls the old chain rather than itself.
        val previous = mCancelRequest
        mCancelRequest = {
            previous?.invoke()
            request.dispose()
        }

    }


    private fun onPageChange(jsonData: CommonBean<Any>) {
        if (pageInfo.isFirstPage) {
            mRefreshLayout.resetNoMoreData()
            mList.clear()

            val pagedObj = JsonParser.parseString(jsonData.data).asJsonObject["paged"]
            val asJsonObject = pagedObj.asJsonObject
            pageInfo.maxPage = asJsonObject["page_total"].asInt

        }
        pageInfo.nextPage()
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)
    }


}
