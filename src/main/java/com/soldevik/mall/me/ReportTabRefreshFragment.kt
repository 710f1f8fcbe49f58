/*
 * Shows one filtered, paged list of the user's reports, with pull-to-refresh and load-more. The
 * filter string comes from the arguments in onAttach and is sent with every page request. After
 * the view is created, the refresh layout, adapter and listener are set up and an auto-refresh is
 * started. Each refresh resets pageInfo and calls initRequest, which clears mList on the first
 * page, appends the results and advances the page. Load-more calls initRequest with the page as it
 * stands. Cancelling a report calls delRequest, which removes the entry from mList when the server
 * accepts. Pending page requests are disposed in onDestroyView.
 */
package com.soldevik.mall.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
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
import com.soldevik.applibrary.adapter.ReportAdapter
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.applibrary.bean.GetReportResp
import com.soldevik.applibrary.ui.activity.report.ReportDetailAct
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import java.io.Serializable

/**
 * 刷新 Fragment
 */
class ReportTabRefreshFragment(contentLayoutId: Int = R.layout.fragment_refresh_common) : Fragment(contentLayoutId) {

    lateinit var mType: String
    lateinit var mAdapter: ReportAdapter
    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Shared by the adapter and both request callbacks, so it is always changed in place and never
     * replaced.
     */
    lateinit var mList: MutableList<GetReportResp>

    var pageInfo: PageInfo = PageInfo()

    /**
     * Holds a dispose action for each request started by initRequest, so responses arriving after
     * the view is gone are dropped rather than touching released views.
     */
    private val mRequests = ArrayList<() -> Unit>()

    override fun onDestroyView() {
        mRequests.forEach { it() }
        mRequests.clear()
        super.onDestroyView()
    }

    /**
     * mType must be set before any request runs; a missing arguments Bundle throws here, and a
     * Bundle without the key falls back to "0", the all filter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        /**
         * arguments!!.getString(KEY_LUNCHER_TYPE, LUNCHER_TYPE_ALL)
         * 如果没有键 'KEY_LUNCHER_TYPE' 则使用其默认值 'LUNCHER_TYPE_ALL'
         */
        mType = arguments!!.getString(KEY_LUNCHER_TYPE, LUNCHER_TYPE_ALL)
    }

    /**
     * Fragment's default implementation inflates the layout id passed to the constructor, so that
     * layout must contain the refresh layout and RecyclerView ids looked up below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * The order matters: initListener needs mRefreshLayout, and the auto-refresh fires onRefresh,
     * whose request callback uses mList and mAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 刷新控制层和适配器
        initRefreshLayout(view)
        initAdapter(view)
        initListener()

        // 第一次进入触发自动刷新
        mRefreshLayout.autoRefresh()
    }

    companion object {

        /** 键 */
        const val KEY_LUNCHER_TYPE = "luncher_Type"

        /** 全部 */
        const val LUNCHER_TYPE_ALL = "0"

        /** 未处理 */
        const val LUNCHER_TYPE_UNTREATED = "1"

        /** 已处理 */
        const val LUNCHER_TYPE_TREATED = "2"

        /**
         * 该 Fragment 只添加 Bundle 参数传递，不再添加额外的处理数据方法
         *
         * @param contentLayoutId R.layout.fragment_refresh_common
         */
        fun newInstance(contentLayoutId: Int, bundle: Bundle?): ReportTabRefreshFragment {
            AppLogUtil.d("TeamFragment newInstance")

            val newsFragment = ReportTabRefreshFragment(contentLayoutId)
            newsFragment.arguments = bundle

            return newsFragment
        }
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting first makes the response replace the list instead of being appended to
                // it.
                pageInfo.reset()
                initRequest()
            }
        })
    }

    private fun initAdapter(view: View) {
        val rc = view.findViewById<RecyclerView>(R.id.rc_fragment_refresh_common)
        rc.layoutManager = LinearLayoutManager(context)

        mList = ArrayList()
        mAdapter = ReportAdapter(mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        rc.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The adapter was built on mList itself, so the click position indexes mList
                // directly.
                showDetail(mList[position].inform_id)
            }
        })
        mAdapter.setOnReportListener(object : ReportAdapter.OnReportListener {
            override fun onCancelReport(complainId: String) {
                delRequest(complainId, mList.indexOfFirst { it.inform_id == complainId })
            }

            override fun onShowDetail(complainId: String) {
                showDetail(complainId)
            }
        })
    }

    private fun showDetail(informId: String) {
        startActivity(Intent(context, ReportDetailAct::class.java).putExtra("IT_PAYMENT_COMPLAIN_ID", informId))
    }

    private fun initRefreshLayout(view: View) {
        mRefreshLayout = view.findViewById(R.id.refreshlayout_fragment_refresh_common)
        mRefreshLayout.setEnableRefresh(true)   // 启用下拉刷新
        mRefreshLayout.setEnableLoadMore(true)  // 启用加载更多
        // With this off, a list shorter than the screen cannot trigger load-more.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    fun initRequest() {
        // Sends the token, the filter and the page number and size as strings; the response body
        // is parsed by hand below.
        val disposable = RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface::class.java).getReport(
            AppDataUtil.getToken(), mType, pageInfo.page.toString(), pageInfo.size.toString()
        )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // Both are finished because the same request serves refresh and load-more, and
                // only one of them is running.
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()

                val readString = it.string()
                val bean = CommonBean<String>(readString)

                if (bean.code == 0) {
                    // A success code means data holds a JSON object string whose "list" field
                    // carries the page of reports.
                    val jo = JsonParser.parseString(bean.data).asJsonObject
                    val list = jo.get("list")
                    if (!list.isJsonNull && list.isJsonArray) {
                        val inventList =
                            AppJsonUtil.parseStringToList(list.toString(), GetReportResp::class.java)
                        // An empty page shows a toast and returns before the page number changes;
                        // on a refresh it also empties the list.
                        if (null == inventList || 0 == inventList.size) {
                            if (pageInfo.isFirstPage) {
                                mList.clear()
                                mAdapter.notifyDataSetChanged()
                            }
                            ToastUtils.show("没有更多数据")
                            return@subscribe
                        }

                        if (pageInfo.isFirstPage) {
                            mList.clear()
                        }

                        mList.addAll(inventList)

                        // The page advances only after a non-empty page has been appended, so a
                        // load-more after an empty response asks for the same page again.
                        pageInfo.nextPage()

                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    // A non-zero code shows the server message; the list and page stay as they
                    // were.
                    ToastUtils.show(bean.msg)
                }
            }, {
                AppLogUtil.e(it.message)
                // On a network or parse error, only the indicators are stopped, so the current
                // list remains shown.
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            })
        mRequests.add(disposable::dispose)
    }

    fun delRequest(id: String, position: Int) {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterfaces::class.java).cancleReport(
            AppDataUtil.getToken(), id
        )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val readString = it.string()
                val bean = CommonBean<String>(readString)

                if (bean.code == 0) {
                    // The index is looked up again at response time because a refresh may have
                    // changed mList while the cancel was in flight; if the entry is gone, nothing
                    // is removed.
                    val index = mList.indexOfFirst { it.inform_id == id }
                    if (index >= 0) {
                        mList.removeAt(index)
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    ToastUtils.show(bean.msg)
                }
            }, {
                AppLogUtil.e(it.message)
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            })
    }
}
