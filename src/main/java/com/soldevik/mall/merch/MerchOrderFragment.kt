/*
 * Shows one paged, pull-to-refresh list of merchant orders for a single level, chosen by the
 * string read from the arguments on attach. onViewCreated wires the refresh layout, the adapter
 * and the listener, then starts an automatic refresh. Refresh and load-more both call initRequest
 * for the current pageInfo page and level, and a refresh resets pageInfo first. Results go into
 * mList, the same list the MerchOrderAdapter holds, so the adapter is notified after mList
 * changes.
 */
package com.soldevik.mall.merch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitDistrbution
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.distribution.DistributionOrderBean
import com.soldevik.mall.parse.DistributionOrderParse

class MerchOrderFragment(contentLayoutId: Int = R.layout.fragment_team) : Fragment(contentLayoutId) {


    lateinit var mAdapter: MerchOrderAdapter
    lateinit var mList: MutableList<DistributionOrderBean>
    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Paging cursor shared by refresh and load-more. It is reset on refresh and advanced only
     * after a page with orders arrives.
     */
    var pageInfo: PageInfo = PageInfo()
    lateinit var mType: String

    companion object {

        //直推，二级，三级
        const val LUNCHER_TYPE_KEY = "luncher_Type"
        const val LUNCHER_TYPE_1: String = "1"
        const val LUNCHER_TYPE_2: String = "2"
        const val LUNCHER_TYPE_3: String = "3"


        fun newInstance(contentLayoutId: Int, bundle: Bundle?): MerchOrderFragment {
            AppLogUtil.d("TeamFragment newInstance")
            val holderFragment = MerchOrderFragment(contentLayoutId)
            holderFragment.arguments = bundle
            return holderFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        // Arguments must be set before attach, because a null bundle throws here. A bundle without
        // the key falls back to level "1".
        mType = bundle!!.getString(LUNCHER_TYPE_KEY, LUNCHER_TYPE_1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout(view)
        initAdapter(view);
        initListener()
        // Called last because the refresh it starts goes through the listener set above, and its
        // result writes to mList and mAdapter, so both must exist first.
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reset runs before the request so that it asks for the first page. The old rows
                // stay on screen until the response clears them.
                pageInfo.reset()
                initRequest()
            }
        })
    }

    private fun initAdapter(view: View) {
        val rcData = view.findViewById<RecyclerView>(R.id.rc_fragment_team)
        rcData.setHasFixedSize(true)
        rcData.layoutManager = LinearLayoutManager(context)
        mList = ArrayList<DistributionOrderBean>()

        mAdapter = MerchOrderAdapter(R.layout.holder_merch_order, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        rcData.adapter = mAdapter
    }

    private fun initRefreshLayout(view: View) {
        mRefreshLayout = view.findViewById(R.id.refreshlayout_fragment_team)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
        // With this off, load-more does not fire while the rows don't fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    /**
     * Both spinners are stopped on every response. A non-zero code only shows its message and
     * leaves the list and page untouched, so the next load-more asks for the same page.
     */
    fun initRequest() {

        val retrofitDistrbution = RetrofitClient.getInstance()
                .retrofit.create(RetrofitDistrbution::class.java)
        retrofitDistrbution.getMerchOrder(AppDataUtil.getToken(), pageInfo.page.toString(), pageInfo.size.toString(), mType, null)
                .compose(RxScheduler.Flo_io_main())
                .subscribe({
                    mRefreshLayout.finishRefresh()
                    mRefreshLayout.finishLoadMore()
                    val response = it.string()
                    val commonBean = CommonBean<String>(response)
                    if (commonBean.code != 0) {
                        ToastUtils.show(commonBean.msg)
                        return@subscribe
                    }
                    val orderArray = DistributionOrderParse.getOrderList(commonBean.data)
                    // An empty page does not advance the page number, so the next load-more asks
                    // for the same page again. An empty first page empties the list.
                    if (orderArray == null || orderArray.size == 0) {
                        if (pageInfo.isFirstPage) {
                            mList.clear()
                            mAdapter.notifyDataSetChanged()
                        }
                        return@subscribe
                    }

                    // Example: a refresh returns 10 orders on the first page. mList is cleared and
                    // holds those 10, pageInfo moves past page one, and the next load-more appends
                    // the following page behind them.
                    if (pageInfo.isFirstPage) {
                        mList.clear()
                    }
                    mList.addAll(orderArray)
                    pageInfo.nextPage()
                    mAdapter.notifyDataSetChanged()
                }, {
                    // A failed request only logs and stops the spinners. The list and page number
                    // stay as they were, so the same page is asked for next time.
                    AppLogUtil.e(it.message)
                    mRefreshLayout.finishRefresh()
                    mRefreshLayout.finishLoadMore()
                })

    }

}
