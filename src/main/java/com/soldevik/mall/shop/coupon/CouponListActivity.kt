/*
 * Shows the coupons from the shop coupon endpoint in a two-column grid with pull-to-refresh.
 * onCreate sets up the toolbar, the refresh layout, the adapter and the listeners in that order.
 * The refresh listener resets pageInfo and calls initRequest, which parses the response into
 * CouponBean items, edits mList in place and notifies the adapter. Tapping a coupon opens
 * ExchangeActivity with that item, and the toolbar's right text opens MyCouponTabActivity.
 */
package com.soldevik.mall.shop.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.constant.MemberDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityCouponBinding
import org.json.JSONObject

class CouponListActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityCouponBinding
    lateinit var mContext: Context
    lateinit var mAdapter: CouponListAdapter
    /**
     * Passed to the adapter as its data and read by position in the click handler; initRequest
     * clears and appends to it and then notifies the adapter.
     */
    lateinit var mList: MutableList<CouponBean>
    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Decides whether a response replaces or extends mList; onRefresh resets it and each non-empty
     * response advances it.
     */
    var pageInfo: PageInfo = PageInfo()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupon)
        mContext = this
        // initView must run before initListener because it assigns the lateinit mRefreshLayout
        // that initListener dereferences.
        initView()
        initAdapter()
        initListener()
    }

    private fun initListener() {
        //我的优惠券界面
        mBinding.toolbarActivityCoupon.findViewById<TextView>(R.id._tx_right).setOnClickListener {
            startActivity(Intent(mContext, MyCouponTabActivity::class.java))
        }

        // Both callbacks go to initRequest, but only refresh resets pageInfo, so a refresh is
        // handled as a first page and replaces the list.
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset()
                initRequest()
            }

        })
    }

    internal fun initView() {
        mBinding.toolbarActivityCoupon.findViewById<TextView>(R.id._tx_right).setVisibility(View.VISIBLE)
        mBinding.toolbarActivityCoupon.findViewById<TextView>(R.id._tx_right).setText("我的优惠券")
        mBinding.toolbarActivityCoupon.findViewById<TextView>(R.id._tx_title).setText("优惠卷列表")
        mBinding.toolbarActivityCoupon.findViewById<ImageView>(R.id._iv_left).setOnClickListener {
            finish()
        }

        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityCoupon
        // With load-more turned off, requests on this screen come from the refresh path, including
        // the autoRefresh call below.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Starts a refresh in code so the grid fills on open without a pull gesture; its onRefresh
        // callback goes to the listener registered in initListener.
        mRefreshLayout.autoRefresh()
    }

    private fun initAdapter() {
        mBinding.rcActivityCoupon.setHasFixedSize(true)
        // Two columns, so a refresh returning 6 coupons fills 3 rows.
        mBinding.rcActivityCoupon.layoutManager = GridLayoutManager(this, 2)
        mList = ArrayList()
        mAdapter = CouponListAdapter(R.layout.holder_coupon, mList).apply {
           animationEnable = true
           setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
        mBinding.rcActivityCoupon.adapter = mAdapter
        // position indexes mList directly; it matches the grid because initRequest notifies the
        // adapter after every change to mList.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mContext, ExchangeActivity::class.java)
            intent.putExtra(ExchangeActivity.KEY, mList[position])
            startActivity(intent)
        }
    }


    /**
     * 请求
     */
    @SuppressLint("CheckResult")
    fun initRequest() {
        // The body is read as a string and wrapped in CommonBean. Code 0 is handled as success,
        // and its data is a JSON object whose voucherlist field is parsed into CouponBean items.
        RetrofitClient.getInstance().getRetrofit().create(RetrofitShop::class.java)
            .getCoupon(AppDataUtil.getToken(), AppDataUtil.getMemberId(), MemberDataUtil.getMemberName())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val bean = CommonBean(it.string())
                if (bean.code == 0) {
                    val list = AppJsonUtil.parseStringToList(JSONObject(bean.data).optString("voucherlist"), CouponBean::class.java)
                    // Later pages append. The first page clears and then fills. An empty result
                    // shows a toast and does not advance pageInfo; on the first page it leaves the
                    // list empty.
                    if (!pageInfo.isFirstPage()) {
                        if (list.size > 0) {
                            mList.addAll(list)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        } else {
                            ToastUtils.show("没有更多数据")
                        }
                    } else {
                        // Example: after pageInfo.reset(), a response with 6 vouchers removes the
                        // old items, adds the 6, advances pageInfo and redraws the grid.
                        mList.clear()
                        if (list.size > 0) {
                            mList.addAll(list)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()

                        } else {
                            // Notifying even though nothing was added is what removes the cleared
                            // items from the grid.
                            mAdapter.notifyDataSetChanged()
                            ToastUtils.show("没有更多数据")
                        }
                    }
                } else {
                    // A non-zero code leaves mList unchanged and shows the server's msg.
                    ToastUtils.show(bean.msg)
                }

                // Both indicators are stopped whichever gesture started the request, so neither
                // spinner keeps running.
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()

            }, {
                // A failed request leaves mList as it was; only the indicators are stopped.
                AppLogUtil.e(it.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            })
    }


}
