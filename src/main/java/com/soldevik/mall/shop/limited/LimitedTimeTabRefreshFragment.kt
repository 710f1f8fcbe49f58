/*
 * Lists the goods of one flash-sale session, passed in as a LimitedTimeBean argument, in a
 * two-column grid with pull-to-refresh and load-more paging. Refresh resets pageInfo, and
 * load-more reuses its current page. Each non-empty response replaces or extends mList, which is
 * the same list the adapter renders, and then advances the page. After each such page, a
 * one-second RxJava ticker recomputes the session's countdown through CountDownTimerUtil; once the
 * session ends, it sets the adapter's STATUS and stops itself. The ticker is disposed when
 * restarted and in onDestroy.
 */
package com.soldevik.mall.shop.limited

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitDistrbution
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.shop.ProductDetailsActivity
import com.soldevik.mall.shop.discount.CountDownTimerUtil
import com.soldevik.mall.shop.snapup.CountDownTimerBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class LimitedTimeTabRefreshFragment : Fragment() {
    /**
     * Holds the page to request next. It is reset on refresh and advanced only after a non-empty
     * page.
     */
    var pageInfo = PageInfo()
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mList: MutableList<LimitedTimeGoodsBean>
    lateinit var mType: LimitedTimeBean
    lateinit var mAdapter: LimitedTimeGoodsAdapter

    companion object {
        const val LUNCHER_TYPE_KEY = "luncher_Type"

        /**
         * The bundle must hold a LimitedTimeBean under LUNCHER_TYPE_KEY; onCreate reads it, and
         * every request uses it.
         */
        fun newInstance(bundle: Bundle): LimitedTimeTabRefreshFragment {
            AppLogUtil.d("TeamFragment newInstance")
            return LimitedTimeTabRefreshFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, mType stays uninitialized and the first request throws. A missing or
        // differently typed value fails the cast here.
        arguments?.let {
            mType = it.getSerializable(LUNCHER_TYPE_KEY) as LimitedTimeBean
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both helpers run before onViewCreated, which needs mRefreshLayout and mAdapter to be
        // assigned.
        return inflater.inflate(R.layout.fragment_refresh_common, container, false).apply {
            initRefreshLayout(this)
            initAdapter(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // autoRefresh goes through onRefresh, so the first load also resets pageInfo before
        // requesting the first page.
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Load-more requests pageInfo's current page, which the last non-empty response has
            // already advanced.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset()
                initRequest()
            }
        })

    }

    private fun initAdapter(view: View) {
        view.findViewById<RecyclerView>(R.id.rc_fragment_refresh_common).apply {
            layoutManager = GridLayoutManager(this@LimitedTimeTabRefreshFragment.context, 2)
            // mList is handed to the adapter, so later clear and addAll calls on it change what is
            // shown once notifyDataSetChanged runs.
            mList = ArrayList()
            mAdapter = LimitedTimeGoodsAdapter(R.layout.holder_limited_time_goods, mList)
            mAdapter.run {
                animationEnable = true
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            }
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, ProductDetailsActivity::class.java).apply {
                // position indexes mList directly, which matches the grid because the adapter
                // shares the same list.
                putExtra("goods_id", mList[position].goods_id)
            }
            startActivity(intent)
        }
    }

    private fun initRefreshLayout(view: View) {
        mRefreshLayout =
            view.findViewById<SmartRefreshLayout>(R.id.refreshlayout_fragment_refresh_common)
                .apply {
                    setEnableRefresh(true)
                    setEnableLoadMore(true)
                    // Load-more stays disabled while the items do not fill the screen.
                    setEnableLoadMoreWhenContentNotFull(false)
                }
    }

    fun initRequest() {
        RetrofitClient.getInstance().retrofit.create(RetrofitDistrbution::class.java)
            .getMiaoShaList2(
                mType.timestamp.orEmpty(),
                mType.start_hour.orEmpty(),
                mType.end_hour.orEmpty(),
                "${pageInfo.page}"
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // Both finish calls run whichever gesture started the request, so either indicator
                // stops.
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
                val bean = CommonBean<String>(it.string())
                if (bean.code == 0) {

                    val listStr = JSONObject(bean.data).getJSONArray("list").toString()
                    val list = AppJsonUtil.parseStringToList(
                        listStr,
                        LimitedTimeGoodsBean::class.java
                    )
                    // An empty or null page does not advance the page and does not restart the
                    // timer. It keeps the current items, unless it is the first page, which empties
                    // them.
                    if (list == null || list.size == 0) {
                        if (pageInfo.isFirstPage()) {
                            mList.clear()
                            mAdapter.notifyDataSetChanged()
                        }
                        return@subscribe
                    }
                    // A first page replaces the list, and later pages append to it; the page then
                    // advances. For example, after a refresh, 10 items replace mList and nextPage
                    // makes the next load-more ask for the following page.
                    if (pageInfo.isFirstPage())
                        mList.clear()
                    mList.addAll(list)
                    pageInfo.nextPage()

                    mAdapter.notifyDataSetChanged()
                    // Each non-empty page restarts the countdown ticker.
                    countDownTimer()
                } else {
                    ToastUtils.show(bean.msg)
                }
            }, {
                // On failure, the indicators are still finished and the list keeps its items.
                AppLogUtil.e(it.message)
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            })
    }

    /**
     * Holds the running ticker. countDownTimer replaces it, and onDestroy clears it.
     */
    var mDisposable: Disposable? = null

    /**
     * 倒计时，通过rxjava的interval
     */

    fun countDownTimer() {
        // Disposing the old ticker first keeps only one ticker running, even though every loaded
        // page calls this.
        mDisposable?.dispose()
        CountDownTimerUtil.init(mType)
        mDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each tick calls init and then update on mType before its
                    // countDownTimerStatus is read.
                    CountDownTimerUtil.init(mType)
                    CountDownTimerUtil.update(mType)
                    if (mType.countDownTimerStatus == CountDownTimerBean.STATUS_END) {
                        // When the status reaches STATUS_END, the adapter's STATUS is set to 0,
                        // the grid is redrawn once and the ticker disposes itself.
                        mAdapter.STATUS = 0
                        mAdapter.notifyDataSetChanged()
                        mDisposable!!.dispose()
                    }
                }
    }


    override fun onDestroy() {
        //释放定时器
        if (mDisposable != null) {
            mDisposable!!.dispose()
            mDisposable = null
        }
        super.onDestroy()
    }
}
