/*
 * Loads one type of distribution order as a paged, pull-to-refresh list for one tab. The type
 * comes from the arguments bundle set in newInstance and is sent with each request. onViewCreated
 * starts a refresh at once: a refresh resets pageInfo and requests, and a load-more requests the
 * current page. A successful response first passes through onPageChange, which clears the list on
 * the first page and advances the page, and only then are the new orders appended. Every request's
 * disposable is held until onDestroyView, so no callback reaches the destroyed views.
 */
package com.soldevik.mall.distribution

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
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
import com.soldevik.mall.parse.DistributionOrderParse

class DistributionOrderTabRefreshFragment : Fragment() {

    /**
     * Set in onAttach, before any request runs; it is "1" when the bundle has no type key.
     */
    lateinit var mType: String

    lateinit var mAdapter: DistributionOrderAdapter
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mList: MutableList<DistributionOrderBean>

    /**
     * Grows by one entry for each request and is only emptied in onDestroyView.
     */
    private val mRequestCancels = mutableListOf<() -> Unit>()


    //分页的实体
    var pageInfo = PageInfo()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The non-null assertion throws if the fragment was created without arguments; newInstance
        // always sets a bundle.
        mType = arguments!!.getString(LUNCHER_TYPE_KEY, "1")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_team, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout(view)
        initAdapter(view)
        initListener()
        // Triggers the onRefresh callback set in initListener, so the first page loads without a
        // user gesture.
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Only a refresh resets the page; load-more keeps the page already advanced by
                // onPageChange.
                pageInfo.reset()
                initRequest()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

        })
    }

    private fun initAdapter(view: View) {
        val mRv = view.findViewById<RecyclerView>(R.id.rc_fragment_team)
        mRv.layoutManager = LinearLayoutManager(context)
        mList = arrayListOf()
        mAdapter = DistributionOrderAdapter(R.layout.holder_distribution_order, mList).apply {
            // Rows fade in with the adapter's default alpha animation.
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
        mRv.adapter = mAdapter
    }

    private fun initRefreshLayout(view: View) {
        mRefreshLayout = view.findViewById<View>(R.id.refreshlayout_fragment_team) as SmartRefreshLayout
        mRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            // Load-more stays off while the rows do not fill the list, so a short first page never
            // starts a second request by itself.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }


    /**
     * On failure only the log and indicators change and pageInfo is left as it was, so the next
     * load-more asks for the same page again.
     */
    fun initRequest()  {
        val request = RetrofitClient.getInstance().retrofit.create(RetrofitDistrbution::class.java)
            .getDistrbutionOrder(AppDataUtil.getToken(),
                pageInfo.page.toString(),
                pageInfo.size.toString(),
                mType
            )
            .compose(RxScheduler.`Flo_io_main`())
            .subscribe({
                // Both indicators are stopped because this callback serves refresh and load-more
                // alike.
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
                val mCommonBean = CommonBean<Any>(it.string())
                // A non-zero code shows the server message and leaves the list and the page
                // unchanged.
                if (mCommonBean.getCode() != 0) {
                    ToastUtils.show(mCommonBean.msg)
                    return@subscribe
                }
                // Must run before addAll: on the first page it clears the list, so appending first
                // would drop the new rows. Clearing only now keeps the old rows on screen until
                // the refresh succeeds.
                onPageChange(mCommonBean)
                val data = mCommonBean.getData()
                val mOrderList = DistributionOrderParse.getOrderList(data as String)

                if (!mOrderList.isNullOrEmpty()) mList.addAll(mOrderList)
                // Runs even when nothing was parsed, so a cleared first page shows as empty.
                mAdapter.notifyDataSetChanged()
            }, {
                AppLogUtil.e(it.message)
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            })
        mRequestCancels.add { request.dispose() }
    }

    override fun onDestroyView() {
        // Disposing every stored request stops late responses from touching mRefreshLayout or
        // mAdapter after the view is gone.
        mRequestCancels.forEach { it() }
        mRequestCancels.clear()
        super.onDestroyView()
    }


    private fun onPageChange(jsonData: CommonBean<Any>) {
        if (pageInfo.isFirstPage) {
            // Undoes a no-more-data state left by an earlier last page, so load-more works again
            // after a refresh.
            mRefreshLayout.resetNoMoreData()
            mList.clear()
            //解析首次分页信息
            val jsonObj = JsonParser.parseString(jsonData.getData() as String).asJsonObject
            // The total page count is read from the page_info object in the response data and
            // becomes the page limit.
            val page_info = jsonObj.getAsJsonObject("page_info")
            pageInfo.setMaxPage(page_info.get("page_total").asInt)
        }
        pageInfo.nextPage()
        //如果还有下一页数据的话 则开启分页加载功能(默认是开启的，所以只有在没有下一页到时候才需要手动关闭)
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)

    }


    companion object {
        const val LUNCHER_TYPE_KEY = "luncher_Type"
        const val LUNCHER_TYPE_0 = "0"
        const val LUNCHER_TYPE_1 = "1"
        const val LUNCHER_TYPE_2 = "2"
        const val LUNCHER_TYPE_3 = "3"

        /**
         * Only attaches the bundle; the type is read from it later in onAttach.
         */
        fun newInstance(bundle: Bundle): DistributionOrderTabRefreshFragment {
            AppLogUtil.d("TeamFragment newInstance")
            return DistributionOrderTabRefreshFragment().apply {
                arguments = bundle
            }
        }
    }
}
