/*
 * Shows one level of the user's team as a pull-to-refresh list. onAttach reads the level from the
 * arguments, then onViewCreated sets up the refresh layout, the adapter and the listener before it
 * calls autoRefresh. autoRefresh goes through onRefresh to initRequest, which fetches the team for
 * that level, turns the JSON "list" into WealthRankingBean rows and replaces or appends them in
 * mList. The adapter is built on that same list object, so each change shows once
 * notifyDataSetChanged is called. Every request's dispose call is kept in mCancels and run in
 * onDestroyView.
 */
package com.soldevik.mall.distribution

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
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
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitDistrbution
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Passing the layout id to Fragment lets the default onCreateView inflate it. A fragment that the
 * fragment manager recreates through the no-argument constructor inflates the id kept in its
 * arguments instead.
 */
class MyTeamTabRefreshFragment(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId) {
    constructor() : this(0)

    /**
     * Gets one dispose lambda for each initRequest call and is emptied only in onDestroyView, so
     * it grows by one with every refresh while the view lives.
     */
    private val mCancels = ArrayList<() -> Unit>()
    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * The same list object is handed to the adapter in initAdapter, so initRequest changes it in
     * place and never replaces it.
     */
    lateinit var mList: MutableList<WealthRankingBean> // 全部数据
    lateinit var mAdapter: WealthRankingAdapter
    var pageInfo: PageInfo = PageInfo()
    lateinit var mLevel: String

    companion object {
        const val LUNCHER_TYPE_KEY = "luncher_Type"
        const val LUNCHER_TYPE_1 = "1"
        const val LUNCHER_TYPE_2 = "2"
        const val LUNCHER_TYPE_3 = "3"
        private const val LAYOUT_ID_KEY = "layout_id"

        /**
         * This writes the layout id into the caller's bundle and reuses that bundle as the
         * arguments, so the level the caller stored and the layout id travel together.
         */
        fun newInstance(@LayoutRes contentLayoutId: Int, bundle: Bundle): MyTeamTabRefreshFragment {
            AppLogUtil.d("TeamFragment newInstance")
            val fragment = MyTeamTabRefreshFragment(contentLayoutId)
            bundle.putInt(LAYOUT_ID_KEY, contentLayoutId)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments the !! throws; a bundle that has no level falls back to "1".
        mLevel = arguments!!.getString(LUNCHER_TYPE_KEY, LUNCHER_TYPE_1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super returns the view inflated from the constructor's layout id; after recreation the
        // id is read back from the arguments.
        return super.onCreateView(inflater, container, savedInstanceState)
            ?: arguments?.getInt(LAYOUT_ID_KEY, 0)?.takeIf { it != 0 }
                ?.let { inflater.inflate(it, container, false) }
    }

    override fun onDestroyView() {
        // Disposing here stops any request still in flight from calling finishRefresh on a layout
        // whose view is gone; clearing the list keeps a later view from disposing them again.
        mCancels.forEach { it() }
        mCancels.clear()
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout(view)
        initAdapter(view)
        initListener()
        // This only reaches initRequest because initListener has already installed the refresh
        // listener.
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more is disabled in initRefreshLayout, so this path does not run unless
                // load-more is switched back on.
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 刷新时重置分页，请求成功后会清空之前的数据
                pageInfo.reset()
                initRequest()
            }
        })
    }

    private fun initAdapter(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rc_fragment_team)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)

        mList = ArrayList<WealthRankingBean>()
        mAdapter = WealthRankingAdapter(R.layout.holder_wealth_ranking, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        recyclerView.adapter = mAdapter
    }

    private fun initRefreshLayout(view: View) {
        mRefreshLayout = view.findViewById(R.id.refreshlayout_fragment_team)
        // 开启下拉刷新
        mRefreshLayout.setEnableRefresh(true)
        // The team request sends no page, so load-more would only append the same members again.
        mRefreshLayout.setEnableLoadMore(false)
        // 其实就是当数据不满的时候关闭上拉加载就行了
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    fun initRequest() {
        val request = RetrofitClient.getInstance().getRetrofit().create(RetrofitDistrbution::class.java)
            .getMyTeam(
                AppDataUtil.getToken(), mLevel
            ).compose(RxScheduler.Flo_io_main())
            .subscribe({
                // 这里依旧要先转一次对象，这次才是真正我们要的数据
                val bean: CommonBean<Any> = CommonBean(it.string())
                // Only code 0 counts as success; any other code shows the server's message as a
                // toast and leaves the list as it was.
                if (bean.code == 0) {
                    val jsonObj: JSONObject = JSONObject(bean.data)
                    val jsonArray: JSONArray = jsonObj.optJSONArray("list")
                    // isFirstPage picks replace or append. The old rows are cleared on every
                    // first page, so an empty refresh empties the list.
                    if (pageInfo.isFirstPage) {
                        mList.clear()
                        if (jsonArray.length() > 0) {
                            val tempList: List<WealthRankingBean> =
                                AppJsonUtil.parseStringToList(
                                    jsonArray.toString(),
                                    WealthRankingBean::class.java
                                )
                            mList.addAll(tempList)
                            pageInfo.nextPage()
                        }
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // On a later page an empty "list" changes nothing: no rows, no page step
                        // and no redraw.
                        if (jsonArray.length() > 0) {
                            val tempList: List<WealthRankingBean> =
                                AppJsonUtil.parseStringToList(
                                    jsonArray.toString(),
                                    WealthRankingBean::class.java
                                )
                            mList.addAll(tempList)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    ToastUtils.show(bean.msg)
                }
                // Both finish calls run on every success path, so the spinner stops whether the
                // request came from a refresh or from a load-more.
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            }, {
                // A failed request is only logged; the rows already shown stay in place.
                AppLogUtil.e(it.message)
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            })
        // The dispose lambda is added only after subscribe has returned.
        mCancels.add { request.dispose() }
    }
}
