/*
 * Shows a paged list of CurrencyBean rows, fetched with the user token, in a RecyclerView under a
 * pull-to-refresh layout. onCreate builds the views, then the adapter, then the listeners, and
 * last starts an automatic refresh that requests the first page. Refresh and load-more both go
 * through initRequest, which sends pageInfo's page and advances it only after a non-empty reply.
 * mList is the list handed to the adapter, so initRequest edits it in place and then notifies the
 * adapter.
 */
package com.soldevik.mall.me

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import android.widget.ImageView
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
import com.soldevik.applibrary.api.RetrofitUser
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityCurrencyBinding
import org.json.JSONObject

class CurrencyActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityCurrencyBinding
    lateinit var context: Context
    lateinit var mAdapter: CurrencyAdapter
    lateinit var mList: MutableList<CurrencyBean>
    var pageInfo = PageInfo()
    lateinit var mRefreshLayout : SmartRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_currency)
        context = this
        // The order matters: initListener uses mRefreshLayout, which initView sets, and mAdapter,
        // which initAdapter sets, so calling it earlier would throw for an uninitialized lateinit
        // property.
        initView()
        initAdapter()
        initListener()
        // This starts the refresh animation and fires onRefresh, so the first request needs no
        // pull from the user.
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {

        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // onRefresh resets pageInfo before requesting, while onLoadMore sends the current
                // page unchanged; because nextPage runs only after a non-empty reply, an empty or
                // failed load-more leaves the page as it was and the next load-more asks for the
                // same page.
                pageInfo.reset()
                initRequest()
            }
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->

        }
    }

    internal fun initView() {
        mBinding.toolbarActivityCurrency.findViewById<TextView>(R.id.tv_include_title_title).setText("直迈币明细")
        mBinding.toolbarActivityCurrency.findViewById<ImageView>(R.id.iv_include_title_back)
            .setOnClickListener { finish() }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityCurrency
        // Pull-to-refresh reloads the first page, and load-more fetches the following pages
        // through onLoadMore.
        mRefreshLayout.setEnableLoadMore(true)
        // Load-more is not offered while the rows do not fill the screen, so a short list can only
        // be reloaded by pulling down.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    private fun initAdapter() {
        mBinding.rcActivityCurrency.setHasFixedSize(true)
        mBinding.rcActivityCurrency.layoutManager = LinearLayoutManager(this)
        mList = ArrayList<CurrencyBean>()
        mAdapter = CurrencyAdapter(R.layout.holder_currency, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivityCurrency.adapter = mAdapter
    }

    fun initRequest() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitUser::class.java)
            .getDirectCurrency(
                AppDataUtil.getToken(),
                pageInfo.page.toString()
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val commonBean = CommonBean(it.string())
                // Only code 0 touches the list; any other code shows the server's msg and leaves
                // both the rows and the page unchanged.
                if (commonBean.code == 0) {
                    val jsonObject = JSONObject(commonBean.data)
                    val list = AppJsonUtil.parseStringToList(
                        jsonObject.optString("list"),
                        CurrencyBean::class.java
                    )
                    // The first page replaces the shown rows and later pages are appended. An
                    // empty first page empties the list; a later empty page only shows a toast.
                    if (pageInfo.isFirstPage()) {
                        mList.clear()
                        if (list.size > 0) {
                            mList.addAll(list)
                            // Example: after a refresh, the first non-empty reply fills the list
                            // and calls nextPage once, and each later non-empty load-more appends
                            // its rows and calls it again.
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        } else {
                            mAdapter.notifyDataSetChanged()
                            ToastUtils.show("没有更多数据")
                        }
                    } else {
                        if (list.size > 0) {
                            mList.addAll(list)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        } else {
                            ToastUtils.show("没有更多数据")
                        }
                    }
                } else {
                    ToastUtils.show(commonBean.msg)
                }
                // Both indicators are closed on every outcome, because the same method serves
                // refresh and load-more and does not record which one started it.
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            }, {
                AppLogUtil.e(it.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            })
    }
}
