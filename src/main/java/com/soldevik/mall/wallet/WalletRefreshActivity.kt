/*
 * Shows the balance screen, with available and frozen amounts in a header and a paged ledger list
 * below. Each pull-to-refresh or load-more runs initRequest, which fetches the member balance.
 * Only when that reply has code 0 does it chain requestList for the current page. requestList
 * passes the reply to onPageChange, which on the first page clears the rows and reads the page
 * total, then advances pageInfo before new rows are appended. The withdraw button forwards the
 * last loaded balance.
 */
package com.soldevik.mall.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.soldevik.activity.RedPackageActivityList
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityWalletBinding
import org.json.JSONObject

/**
 * @Describe：钱包页面的列表
 */
class WalletRefreshActivity : AppCompatActivity() {
    lateinit var mContext: Context
    lateinit var mBinding: ActivityWalletBinding
    lateinit var mAdapter: WalletAdapter
    lateinit var mList: MutableList<WalletBean>
    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Tracks the page to request, the total read from the first reply and whether more pages
     * remain; onRefresh resets it and onPageChange advances it.
     */
    var pageInfo: PageInfo = PageInfo()
    /**
     * Last available balance from the header request, null until that request succeeds.
     */
    var mBalance: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // initView must run first because it creates mBinding and mRefreshLayout, which the
        // adapter and listener setup use.
        initView()
        initAdapter()
        initListener()
        // autoRefresh fires the onRefresh listener, so the first load takes the same
        // reset-and-request path and must come after initListener.
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Load-more leaves pageInfo as the last successful page advanced it, so it asks for
            // the following page.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting first makes the next reply count as the first page, so onPageChange
                // clears the old rows.
                pageInfo.reset()
                initRequest()
            }
        })
    }

    /**
     * 初始化view
     */
    internal fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wallet)
        mBinding.toolbarActivityWallet.findViewById<TextView>(R.id._tx_right).visibility = View.VISIBLE
        mBinding.toolbarActivityWallet.findViewById<TextView>(R.id._tx_right).text = "提现"
        mBinding.toolbarActivityWallet.findViewById<TextView>(R.id._tx_center).text = "我的余额"
        // The withdraw screen gets whatever mBalance holds at tap time, which is still null before
        // the first header reply succeeds.
        mBinding.toolbarActivityWallet.findViewById<TextView>(R.id._tx_right).setOnClickListener {
            val intent = Intent(mContext, WithdrawActivity::class.java)
            intent.putExtra("BALANCE", mBalance)
            startActivity(intent)
        }
        mBinding.toolbarActivityWallet.findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_activity_wallet_red_envelope).setOnClickListener {
            startActivity(Intent(mContext, RedPackageActivityList::class.java))
        }
        initRefreshLayout()
    }

    /**
     * 初始化加载的layout
     */
    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityWallet
        mRefreshLayout.setEnableRefresh(true) //是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(true) //是否启用加载更多功能
        // With this false, load-more is not offered while the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    private fun initAdapter() {
        mBinding.rcActivityWallet.setHasFixedSize(true)
        mBinding.rcActivityWallet.layoutManager = LinearLayoutManager(this)
        mList = ArrayList()
        // mList is handed to the adapter and later changed in place, each change followed by
        // notifyDataSetChanged.
        mAdapter = WalletAdapter(R.layout.holder_wallet, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivityWallet.adapter = mAdapter
    }

    /**
     * 先请求头部的余额数据，成功后再请求列表数据
     */
    fun initRequest() {
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).getRechargeDetailsList(
            AppDataUtil.getToken(),
            pageInfo.size,
            pageInfo.page,
            "zh_cn"
        )
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                {
                    // Both indicators are stopped before the code check, so a non-zero code or a
                    // network error also ends the spinner.
                    mBinding.refreshlayoutActivityWallet.finishLoadMore()
                    mBinding.refreshlayoutActivityWallet.finishRefresh()
                    val CommonBean = CommonBean<Any>(it.string())
                    if (CommonBean.code == 0) {
                        val jsonObject = JSONObject(CommonBean.data)
                        // available_predeposit becomes both the header text and the value later
                        // passed to the withdraw screen.
                        mBalance = jsonObject.optJSONObject("member_info").optString("available_predeposit")
                        mBinding.tvActivityWalletBalance.text = mBalance
                        mBinding.tvActivityWalletFrozen.text = jsonObject.optJSONObject("member_info").optString("freeze_predeposit")
                        // The list request is sent only from here, so a failed header reply leaves
                        // the rows and pageInfo unchanged.
                        requestList()
                    } else ToastUtils.show(CommonBean.msg)
                },
                {
                    AppLogUtil.e(it.message)
                    mBinding.refreshlayoutActivityWallet.finishLoadMore()
                    mBinding.refreshlayoutActivityWallet.finishRefresh()
                }
            )
    }

    /**
     * 请求余额明细列表
     */
    fun requestList() {
        // Uses the same pageInfo page and size as the header request, so both replies describe the
        // same page.
        RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java).onGetYueListData(
            AppDataUtil.getToken(),
            pageInfo.page.toString(),
            pageInfo.size
        )
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                {
                    mBinding.refreshlayoutActivityWallet.finishLoadMore()
                    mBinding.refreshlayoutActivityWallet.finishRefresh()
                    val CommonBean = CommonBean<Any>(it.string())
                    if (CommonBean.code == 0) {
                        // onPageChange runs before rows are added, so page one clears the old rows
                        // first and pageInfo already points at the next page for load-more.
                        onPageChange(CommonBean)
                        // Rows come from the "list" field of data; a null or empty result goes to
                        // the no-more-data branch.
                        val list = AppJsonUtil.parseStringToList(JSONObject(CommonBean.data).optString("list"), WalletBean::class.java)
                        // An empty page shows a toast and redraws the rows, which page one has cleared.
                        if (list == null || list.size == 0) {
                            mAdapter.notifyDataSetChanged()
                            ToastUtils.show("没有更多数据")
                        } else {
                            // New rows are appended, so load-more keeps earlier pages; only a
                            // first-page reply clears them.
                            mList.addAll(list)
                            mAdapter.notifyDataSetChanged()
                        }
                    } else {
                        ToastUtils.show(CommonBean.msg)
                    }
                },
                {
                    AppLogUtil.e(it.message)
                    mBinding.refreshlayoutActivityWallet.finishLoadMore()
                    mBinding.refreshlayoutActivityWallet.finishRefresh()
                }
            )
    }

    /**
     * 分页
     *
     * @param jsonData
     */
    private fun onPageChange(jsonData: CommonBean<*>) {
        if (pageInfo.isFirstPage) {
            // Clearing the no-more-data flag lets a refresh offer load-more again after an earlier
            // last page.
            mRefreshLayout.resetNoMoreData()
            mList.clear()
            val jsonObject = JsonParser.parseString(jsonData.data).asJsonObject
            // page_total is read only from the first page and later pages keep it; if "paged" is
            // absent, maxPage keeps its earlier value.
            if (jsonObject.has("paged")) {
                pageInfo.maxPage =
                    jsonObject["paged"].asJsonObject["page_total"].asString.toInt()
            }
        }
        pageInfo.nextPage()
        // The footer gets the inverse of pageInfo.loadMore, so once pageInfo reports no further
        // pages the footer stops offering load-more.
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)
    }
}
