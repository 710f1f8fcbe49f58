/*
 * Shows the user's group-buy orders in a pull-to-refresh list and opens a detail screen for a
 * tapped order. onCreate sets up the toolbar and refresh layout, then the adapter over the shared
 * mList, then the refresh listener; the refresh layout's auto refresh starts the first load. Each
 * load goes through initRequest, whose response clears or extends mList depending on pageInfo,
 * notifies the adapter, and stops the refresh and load-more indicators on both success and error.
 * The pending request is kept in cancelRequest so onDestroy can dispose it.
 */
package com.soldevik.mall.shop.group

import android.content.Context
import android.content.Intent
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
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityMyGroupBuyBinding

import okhttp3.ResponseBody

import org.json.JSONObject

/***
 * 我的拼团-订单列表
 * */
class MyGroupBuyRefreshActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityMyGroupBuyBinding
    lateinit var mContext: Context
    lateinit var mAdapter: MyGroupBuyAdapter
    /**
     * Rows shared with mAdapter; initRequest changes this list in place before notifying the
     * adapter, and the click listener reads rows from it by adapter position.
     */
    lateinit var mList: MutableList<GroupBuyBean>
    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Tracks which page the next response belongs to; a refresh resets it so that the next
     * response replaces the list instead of appending to it.
     */
    var pageInfo = PageInfo()
    /**
     * Each initRequest call overwrites this, so only the subscription of the latest request is
     * held for disposal.
     */
    private var cancelRequest: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_group_buy)
        mContext = this@MyGroupBuyRefreshActivity

        // initView has to run before initListener because it assigns mRefreshLayout, which
        // initListener uses.
        initView()
        initAdapter()
        initListener()
    }

    /**设置监听事件*/
    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more leaves pageInfo as it is, so the response is appended unless the list
                // is still on its first page.
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting first makes the next response count as the first page, which clears
                // mList before refilling it.
                this@MyGroupBuyRefreshActivity.pageInfo.reset()
                initRequest()
            }
        })
    }

    internal fun initView() {
        mBinding!!.toolbarActivityMyGroupBuy.findViewById<TextView>(R.id.toolbar_title).text =
            "拼团记录"
        mBinding!!.toolbarActivityMyGroupBuy.findViewById<ImageView>(R.id.toolbar_back)
            .setOnClickListener { finish() }
        this.initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding!!.refreshlayoutActivityMyGroupBuy
        // Only pull-to-refresh is enabled here; both load-more switches are off.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mRefreshLayout.autoRefresh() //开始获取数据
    }

    /**初始化Adapter设置数据*/
    private fun initAdapter() {
        mBinding!!.rcActivityMyGroupBuy.setHasFixedSize(true)
        mBinding!!.rcActivityMyGroupBuy.layoutManager = LinearLayoutManager(this)
        mList = ArrayList()
        mAdapter = MyGroupBuyAdapter(R.layout.holder_my_group_buy, mList)
        mAdapter!!.animationEnable = true
        mAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding!!.rcActivityMyGroupBuy.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent: Intent
            intent = Intent(mContext, GroupBuyDetailActivity::class.java)
            // The detail screen is keyed by the order's SpellGroup_sn.
            intent.putExtra(GroupBuyDetailActivity.KEY_ID, mList!![position].SpellGroup_sn)
            // Status "1" opens the detail with the bottom launcher type and "2" with the top one;
            // any other status sends no launcher type extra.
            if ("1" == mList!![position].group_status) {
                intent.putExtra(GroupBuyDetailActivity.KEY_LUNCHER_TYPE, GroupBuyDetailActivity.VALUE_LUNCHER_TYPE_BOTTOM)
            } else if ("2" == mList!![position].group_status) {
                intent.putExtra(GroupBuyDetailActivity.KEY_LUNCHER_TYPE, GroupBuyDetailActivity.VALUE_LUNCHER_TYPE_TOP)
            }
            startActivity(intent)
        }
    }

    /** 请求数据 */
    fun initRequest() {
        // Fetches the group-buy list with the stored token and a fixed "1" argument; the body is
        // parsed into CommonBean, where code 0 means success and the data is read as a JSON object
        // whose "list" array becomes GroupBuyBean rows.
        val disposable = RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getMyGroupBuy(AppDataUtil.getToken(), "1")
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                { responseBody: ResponseBody ->
                    val bean = CommonBean<Any>(responseBody.string())
                    if (bean.getCode() == 0) {
                        val jsonObject = JSONObject(bean.getData())
                        val jsonArray = jsonObject.optJSONArray("list")
                        val list = AppJsonUtil.parseStringToList(jsonArray.toString(), GroupBuyBean::class.java)
                        // An empty first page empties the list and does not advance the page.
                        if (pageInfo.isFirstPage()) {
                            mList!!.clear()
                            if (list!!.size > 0) {
                                mList!!.addAll(list)
                                pageInfo.nextPage()
                                mAdapter!!.notifyDataSetChanged()
                            } else {
                                mAdapter!!.notifyDataSetChanged()
                                ToastUtils.show("没有更多数据")
                            }
                        } else {
                            // On a later page an empty result keeps the current rows and only
                            // shows the no-more-data toast; a non-empty one is appended and
                            // advances the page.
                            if (list!!.size > 0) {
                                mList!!.addAll(list)
                                pageInfo.nextPage()
                                mAdapter!!.notifyDataSetChanged()
                            } else {
                                ToastUtils.show("没有更多数据")
                            }
                        }
                    } else {
                        // Any nonzero code shows the server message and leaves mList untouched.
                        ToastUtils.show(bean.getMsg())
                    }
                    // Both indicators are finished, so neither spinner stays visible whichever
                    // action started the load.
                    mRefreshLayout.finishLoadMore()
                    mRefreshLayout.finishRefresh()
                },
                { throwable: Throwable ->
                    AppLogUtil.e(throwable.message)
                    mRefreshLayout.finishLoadMore()
                    mRefreshLayout.finishRefresh()
                })
        cancelRequest = { disposable.dispose() }
    }

    override fun onDestroy() {
        // Disposing drops the pending response so its callback does not touch the views of a
        // destroyed activity.
        cancelRequest?.invoke()
        super.onDestroy()
    }


}
