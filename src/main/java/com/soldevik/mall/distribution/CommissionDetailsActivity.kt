/*
 * Screen that lists commission records page by page. initView sets up the toolbar, the list and
 * the refresh layout, then starts a refresh. The refresh listener resets pageInfo before calling
 * initRequest, while load-more calls initRequest with the current page. The response either
 * replaces the shared list (first page) or appends to it (later pages). pageInfo only advances
 * after a non-empty page arrives.
 */
package com.soldevik.mall.distribution

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.soldevik.mall.databinding.ActivityDistributionCommissionBinding

import org.json.JSONObject

class CommissionDetailsActivity : AppCompatActivity() {
    lateinit var context: Context
    lateinit var mBinding: ActivityDistributionCommissionBinding
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mAdapter: CommissionDetailsAdapter
    /**
     * The same list instance is handed to the adapter, so the adapter redraws whatever is in it
     * after a notifyDataSetChanged call.
     */
    lateinit var mList: MutableList<CommissionUserBean>
    /**
     * Tracks the page to request next. It is reset on refresh and advanced only after a page
     * returns rows.
     */
    var pageInfo: PageInfo = PageInfo()
    /**
     * Holds the dispose action of the most recent request. Each initRequest call overwrites it.
     */
    private var disposeRequest: (() -> Unit)? = null
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_distribution_commission)
        context = this
        // initView must run first, because initListener reads mRefreshLayout, which is a lateinit
        // assigned in initView.
        initView()
        initListener()
    }

    override fun onDestroy() {
        // Disposes the pending request before teardown so its callbacks do not update views of a
        // destroyed screen.
        disposeRequest?.invoke()
        disposeRequest = null
        super.onDestroy()
    }

    private fun initListener() {

        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests the page already advanced by the last successful load.
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting makes isFirstPage true, so the response clears the old rows instead of
                // appending to them.
                pageInfo.reset()
                initRequest()
            }
        })
    }

    internal fun initView() {
        val textView = mBinding.toolbarActivityCommission.findViewById<TextView>(R.id.toolbar_title)
        textView.text = "佣金明细"
        mBinding.toolbarActivityCommission.findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener {
                finish()
            }
        mRefreshLayout = mBinding.refreshlayoutActivityCommissionDetails
        mList = ArrayList()
        mAdapter =
            CommissionDetailsAdapter(R.layout.holder_distribution_commission, mList)
        mBinding.rcActivityCommissionDetails.setHasFixedSize(true)
        mBinding.rcActivityCommissionDetails.layoutManager = LinearLayoutManager(this)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivityCommissionDetails.adapter = mAdapter
        mRefreshLayout.setEnableAutoLoadMore(true)
        //内容不满一页时不能上拉加载
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mRefreshLayout.autoRefresh()
    }

    @SuppressLint("CheckResult")
    fun initRequest() {
        // The !! throws a NullPointerException if RetrofitClient has no instance or no retrofit,
        // before any request is sent.
        val disposable = RetrofitClient.getInstance()?.retrofit!!.create(RetrofitDistrbution::class.java)
            .getDistrbutionCommissionDetails(
                AppDataUtil.getToken(), pageInfo.getPage()
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // A code of 0 is the only success case; any other code shows the server's msg and
                // leaves the list and page unchanged.
                val commonBean = CommonBean(it.string())
                if (commonBean.code == 0) {
                    val stringToList = AppJsonUtil.parseStringToList(
                        JSONObject(commonBean.data).optString("log_list"),
                        CommissionUserBean::class.java
                    )
                    // On the first page the list is cleared even when the result is empty, so a
                    // refresh with no records shows an empty list. The page is not advanced in
                    // that case, so the same page is asked for again next time.
                    if (pageInfo.isFirstPage()) {
                        mList.clear()
                        if (stringToList.isNotEmpty()) {
                            mList.addAll(stringToList)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        } else {
                            mAdapter.notifyDataSetChanged()
                            ToastUtils.show("没有更多数据")
                        }
                    } else {
                        // For a later page, an empty result leaves both the list and the page as
                        // they were. For example, after pages one and two have loaded, an empty
                        // third page keeps pointing at page three.
                        if (stringToList.isNotEmpty()) {
                            mList.addAll(stringToList)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        } else {
                            ToastUtils.show("没有更多数据")
                        }
                    }
                } else {
                    ToastUtils.show(commonBean.msg)
                }
                // Both indicators are stopped in every branch, because this handler does not know
                // whether refresh or load-more started the call.
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            }, {
                // On failure the error is only logged; the list and page stay unchanged.
                AppLogUtil.e(it.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            })
        disposeRequest = { disposable.dispose() }

    }
}
