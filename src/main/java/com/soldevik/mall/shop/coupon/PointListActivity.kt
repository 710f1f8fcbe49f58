/*
 * Shows a paged list of point records fetched from the shop API. onCreate binds the layout, then
 * initView sets up the toolbar and refresh layout, initAdapter attaches a PointAdapter backed by
 * mList, and initListener wires the refresh callbacks. Every request goes through initRequest,
 * which sends the page and size from pageInfo. On success it replaces or extends mList and
 * advances pageInfo. Both the success and error paths end by stopping the refresh and load-more
 * indicators.
 */
package com.soldevik.mall.shop.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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
import com.soldevik.mall.databinding.ActivityPointBinding
import com.soldevik.mall.me.PointAdapter
import com.soldevik.mall.me.PointBean
import org.json.JSONObject

class PointListActivity : AppCompatActivity() {
    /**
     * Shared by reference with mAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    lateinit var mList: MutableList<PointBean>
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mContext: Context
    lateinit var mBinding: ActivityPointBinding
    lateinit var mAdapter: PointAdapter
    var pageInfo = PageInfo()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The generic setContentView call returns ViewDataBinding, so the result is cast to the
        // layout's generated binding class.
        mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_point) as ActivityPointBinding
        mContext = this
        initView()
        initAdapter()
        initListener()
    }

    private fun initListener() {
        // The toolbar's right-hand text opens MyCouponTabActivity.
        mBinding.toolbarActivityCoupon.findViewById<TextView>(R.id._tx_right).setOnClickListener {
            val intent = Intent(mContext, MyCouponTabActivity::class.java)
            startActivity(intent)
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests with pageInfo as the last successful page left it, so the result is
                // appended to the list.
                initRequest()
            }

            // Resetting pageInfo first makes the next response take the first-page branch in
            // initRequest, so the list is replaced instead of appended to.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset()
                initRequest()
            }

        })
    }

    internal fun initView() {

        mBinding.toolbarActivityCoupon.findViewById<TextView>(R.id._tx_title_bar).text = "积分明细"
        mBinding.toolbarActivityCoupon.findViewById<ImageView>(R.id._iv_back).setOnClickListener {
            finish()
        }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityCoupon
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Starts a refresh without a user pull, which loads the first page when the screen opens.
        mRefreshLayout.autoRefresh()
    }

    private fun initAdapter() {
        mBinding.rcActivityCoupon.setHasFixedSize(true)
        mBinding.rcActivityCoupon.layoutManager = LinearLayoutManager(this)
        mList = ArrayList()
        mAdapter = PointAdapter(R.layout.holder_point, mList)
        mAdapter.animationEnable = true

        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivityCoupon.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
    }

    fun initRequest() {
        // Sends the token and the current page size and number as strings; the raw response body
        // is handled in the first lambda and failures reach the second.
        RetrofitClient.getInstance().getRetrofit().create(RetrofitShop::class.java).getPoint(
            AppDataUtil.getToken(), pageInfo.size.toString() + "",
            pageInfo.page.toString() + "",
        ).compose(RxScheduler.Flo_io_main()).subscribe({
            val commomBean = CommonBean<Any?>(it.string())
            // A code of 0 counts as success; any other code shows the server's msg and leaves
            // mList and pageInfo unchanged.
            if (commomBean.code == 0) {
                // data holds a JSON object whose list_log field is parsed into PointBean items.
                val jsonObject = JSONObject(commomBean.data)
                val list = AppJsonUtil.parseStringToList(
                    jsonObject.optString("list_log"),
                    PointBean::class.java
                )
                // A first page replaces mList and later pages add to it. An empty first page
                // empties the list and shows a toast.
                if (pageInfo.isFirstPage) {
                    mList.clear()
                    if (list.size > 0) {
                        mList.addAll(list)
                        pageInfo.nextPage()
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mAdapter.notifyDataSetChanged()
                        ToastUtils.show("没有更多数据")
                    }
                } else {
                    if (list.size > 0) {
                        mList.addAll(list)
                        // pageInfo only advances when a page returns items, so after an empty
                        // later page the same page is requested again next time.
                        pageInfo.nextPage()
                        mAdapter.notifyDataSetChanged()
                    } else {
                        ToastUtils.show("没有更多数据")
                    }
                }
            } else {
                ToastUtils.show(commomBean.msg)
            }
            // Both indicators are finished whatever the outcome, since either a refresh or a
            // load-more may have started the request.
            mRefreshLayout.finishLoadMore()
            mRefreshLayout.finishRefresh()

        }, {
            // On a network or parse failure only the message is logged; mList and pageInfo stay as
            // they were.
            AppLogUtil.e(it.message)
            mRefreshLayout.finishLoadMore()
            mRefreshLayout.finishRefresh()
        })
    }
}
