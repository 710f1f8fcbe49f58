/*
 * Shows a pull-to-refresh list of consultation entries fetched page by page from
 * RetrofitShop.getPlatformService. The fetch in initRequest uses pageInfo. For the first page,
 * onPageChange clears mList and records page_total; on every reply it then advances pageInfo and
 * sets the no-more-data flag. Parsed rows are appended to mList, which the adapter shares, and the
 * whole list is redrawn. A refresh resets pageInfo and the list before fetching again. An EventBus
 * "Update" string also triggers a refresh. Tapping a row opens AdvisoryDetailActivity with that
 * row's fields.
 */
package com.soldevik.mall.shop.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.soldevik.mall.databinding.ActivityPlatformServiceBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Describe : 平台客服
 */
class PlatformServiceActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityPlatformServiceBinding
    lateinit var mContext: Context
    lateinit var mAdapter: AdvisoryAdapter
    /**
     * Backing list owned by this activity and shared with mAdapter. It is only changed in place,
     * followed by notifyDataSetChanged.
     */
    lateinit var mList: MutableList<AdvisoryBean>
    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Paging state: initRequest reads it, onPageChange advances it and onRefresh resets it.
     */
    var pageInfo = PageInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onEvent to receive strings; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_platform_service)
        mContext = this
        // Order matters: initRefreshLayout assigns mRefreshLayout before initListener uses it, and
        // initAdapter creates mList before initRequest appends to it.
        initView()
        initRefreshLayout()
        initAdapter()
        initListener()
        initRequest()
    }

    private fun initListener() {
        mBinding.toolbarActivityPlatformService.findViewById<TextView>(R.id._tx_right).setOnClickListener {
            startActivity(Intent(mContext, AdvisoryActivity::class.java))
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting before the request makes onPageChange treat the reply as the first
                // page, so it clears the list and rereads page_total.
                pageInfo.reset()
                mList.clear()
                mAdapter.notifyDataSetChanged()
                initRequest()
            }
        })
    }

    internal fun initView() {
        mBinding.toolbarActivityPlatformService.findViewById<TextView>(R.id._tx_right).text="添加咨询"
        mBinding.toolbarActivityPlatformService.findViewById<TextView>(R.id._tx_right).visibility=View.VISIBLE
        mBinding.toolbarActivityPlatformService.findViewById<TextView>(R.id._tx_title).text="联系客服"
        mBinding.toolbarActivityPlatformService.findViewById<ImageView>(R.id._im_left).setOnClickListener {
            finish()
        }
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityPlatformService
        mRefreshLayout.setEnableRefresh(true)
        // Only pull-to-refresh starts enabled; onLoadMore cannot fire while load-more stays off.
        mRefreshLayout.setEnableLoadMore(false)
    }

    private fun initAdapter() {
        mBinding.rcActivityPlatformService.setHasFixedSize(true)
        mBinding.rcActivityPlatformService.layoutManager = LinearLayoutManager(this)
        mList = ArrayList()
        mAdapter = AdvisoryAdapter(R.layout.holder_advisory, mList)
        //动画
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivityPlatformService.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var _intent = Intent(mContext, AdvisoryDetailActivity::class.java)
            // Passes the tapped row's content, reply and type name as extras; position indexes
            // mList directly because the adapter shows that same list.
            _intent.putExtra("mc_content",mList[position].mc_content)
            _intent.putExtra("mc_reply",mList[position].mc_reply)
            _intent.putExtra("type_name",mList[position].type_name)
            startActivity(_intent)
        }

        val itemAnimator = mBinding.rcActivityPlatformService.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations stops the full notifyDataSetChanged redraws from
            // cross-fading rows.
            itemAnimator.supportsChangeAnimations = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initRequest(){
        RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getPlatformService(AppDataUtil.getToken(),
                "" + pageInfo.getPage(), "" + pageInfo.getSize())
            .compose(RxScheduler.Flo_io_main())
            .subscribe ( {
                // Both spinners are stopped before the code check, so they end even when the
                // server returns an error code.
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
                val cBean = CommonBean<Any>(it.string())
                if (cBean.code != 0) {
                    ToastUtils.show(cBean.msg)
                    return@subscribe
                }
                onPageChange(cBean)
                // Rows are read from the data.consult_list array. An empty or missing list adds
                // nothing; the redraw shows a first page's cleared list.
                val consultList = JsonParser.parseString(cBean.data).asJsonObject.get("consult_list")
                // The list is null when consult_list is missing or is not an array.
                val list = if (null != consultList && consultList.isJsonArray) AppJsonUtil.parseStringToList(consultList.asJsonArray.toString(), AdvisoryBean::class.java) else null
                if (null != list && list.isNotEmpty()){
                    mList.addAll(list)
                }
                mAdapter.notifyDataSetChanged()
            },{
                AppLogUtil.e(it.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            })
    }

    private fun onPageChange(jsonData: CommonBean<Any>) {
        // Runs only after a reset: it stops the no-more-data state, clears rows and stores
        // data.paged.page_total as the maximum page.
        if (pageInfo.isFirstPage) {
            mRefreshLayout.resetNoMoreData()
            mList.clear()
            val asJsonObject = JsonParser.parseString(jsonData.data).asJsonObject.getAsJsonObject("paged")
            var totalPage: Int = asJsonObject.get("page_total").asInt
            pageInfo.setMaxPage(totalPage)
        }
        // Runs for every successful reply, so the next request asks for the following page. The
        // footer then reports no more data once pageInfo.loadMore is false.
        pageInfo.nextPage()
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        // Only the exact string "Update" acts, and autoRefresh goes through onRefresh; any other
        // string is ignored.
        when (event) {
            "Update" -> mRefreshLayout.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so EventBus stops delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
