/*
 * Shows one page of the user's coupons, filtered by a status string taken from the arguments, with
 * pull-to-refresh and load-more paging. onAttach reads the status. onViewCreated sets up the
 * refresh layout, the adapter and the listener, then starts an automatic refresh, which runs
 * through onRefresh into initRequest. initRequest fetches the page that pageInfo points to, adds
 * the parsed CouponBean items to mList, which is the list the adapter shows, and moves pageInfo
 * on. newInstance also stores the layout id in the arguments, so onCreateView can still inflate it
 * after the system recreates the fragment with the no-arg constructor.
 */
package com.soldevik.mall.shop.coupon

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
import com.garvenia.baselibrary.constant.MemberDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitUser
import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import okhttp3.ResponseBody
import org.json.JSONObject

class MyCouponTabFragment
    (contentLayoutId: Int) : Fragment(contentLayoutId) {
    // A content layout id of 0 makes Fragment.onCreateView return null, which sends onCreateView
    // below to the id saved in the arguments.
    constructor() : this(0)

    lateinit var  mList: MutableList<CouponBean>
    lateinit var mAdapter: MyCouponAdapter
    lateinit var mRefreshLayout: SmartRefreshLayout

    lateinit var mStatus: String
    var pageInfo: PageInfo = PageInfo()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The !! throws if the fragment was created without arguments. A missing key falls back to
        // LUNCHER_TYPE_1.
        mStatus = arguments!!.getString(LUNCHER_TYPE_KEY, LUNCHER_TYPE_1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After recreation the no-arg constructor is used, so the layout id comes from the arguments.
        return super.onCreateView(inflater, container, savedInstanceState)
            ?: arguments?.getInt(CONTENT_LAYOUT_ID_KEY, 0)?.takeIf { it != 0 }
                ?.let { inflater.inflate(it, container, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout(view)
        initAdapter(view)
        initListener()
        // autoRefresh calls onRefresh, so the first page loads without a pull gesture.
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // reset runs before the request, so both the page number sent and the isFirstPage
                // check in the response see the reset state.
                pageInfo.reset()
                initRequest()
            }
        })
    }

    private fun initAdapter(view: View) {
        val mRecyclerView: RecyclerView = view.findViewById(R.id.rc_fragment_coupon)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // initRequest changes this list in place and then calls notifyDataSetChanged, so it has to
        // stay the list the adapter was given.
        mList = ArrayList()
        mAdapter = MyCouponAdapter(R.layout.holder_my_coupon, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mRecyclerView.setAdapter(mAdapter)
    }

    private fun initRefreshLayout(view: View) {
        mRefreshLayout = view.findViewById(R.id.refreshlayout_fragment_coupon)
        mRefreshLayout.setEnableRefresh(true);        //是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(true);       //是否启用上拉加载功能
        // With this off, load-more is not offered while the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    fun initRequest() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitUser::class.java).getMyCoupon(
            AppDataUtil.getToken(),
            pageInfo.size.toString() + "",
            pageInfo.page.toString() + "", mStatus, MemberDataUtil.getMemberName(), AppDataUtil.getMemberId())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ responseBody: ResponseBody ->
                val myBean = CommonBean<String>(responseBody.string())
                // Both finish calls run on every response, so whichever of refresh or load-more
                // started the request stops its indicator, even on error codes or an empty result.
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
                // A non-zero code shows the server message and leaves mList and pageInfo
                // unchanged.
                if (myBean.code != 0) {
                    ToastUtils.show(myBean.msg)
                    return@subscribe
                }

                val jsonObject = JSONObject(myBean.data)
                val mJsonArray = jsonObject.optJSONArray("voucher_list")
                // A missing or empty voucher_list returns before nextPage, so the next load-more
                // asks for the same page again.
                if (mJsonArray == null || mJsonArray.length() <= 0) {
                    ToastUtils.show("没有更多数据")
                    return@subscribe
                }

                // Only the first page clears the rows. A refresh replaces the list, while each
                // later page is appended to it.
                if(pageInfo.isFirstPage){
                    mList.clear()
                }

                var list = AppJsonUtil.parseStringToList(mJsonArray.toString(), CouponBean::class.java)
                mList.addAll(list)

                // The page advances only after a non-empty page has been added.
                pageInfo.nextPage()
                mAdapter.notifyDataSetChanged()

            }) { throwable ->
                AppLogUtil.e(throwable.message)
                // On failure the error is logged and the indicators stop; the page and the list
                // are left as they were.
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            }
    }

    companion object {
        /**
         * The status strings below are sent as the status parameter of the coupon request.
         */
        const val LUNCHER_TYPE_KEY = "luncher_Type"
        private const val CONTENT_LAYOUT_ID_KEY = "content_layout_id"
        const val LUNCHER_TYPE_0 = ""
        const val LUNCHER_TYPE_1 = "1"
        const val LUNCHER_TYPE_2 = "2"
        const val LUNCHER_TYPE_3 = "3"
        const val LUNCHER_TYPE_4 = "4"
        /**
         * The caller's Bundle itself gets the layout id and becomes the fragment's arguments, so
         * one Bundle should not be reused for another fragment.
         */
        fun newInstance(contentLayoutId: Int, bundle: Bundle): MyCouponTabFragment {
            AppLogUtil.d("TeamFragment newInstance")
            val fragment = MyCouponTabFragment(contentLayoutId)
            bundle.putInt(CONTENT_LAYOUT_ID_KEY, contentLayoutId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
