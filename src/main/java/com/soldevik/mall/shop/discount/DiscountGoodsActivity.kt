/*
 * Shows a pageable list of limited-time discount goods, with a banner and two filter popups.
 * onCreate builds the binding, refresh layout and adapter before wiring listeners, then fires the
 * banner, first-page and filter requests without waiting on each other. Pull-to-refresh resets
 * pageInfo and reloads, while load-more asks for pageInfo's current page. Every successful list
 * reply passes through onPageChange, which clears the rows on the first page and advances the
 * page. initRequest reads the chosen filter positions, so changing one and refreshing reloads the
 * list with the new filter.
 */
package com.soldevik.mall.shop.discount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityDiscountGoodsBinding
import com.soldevik.mall.shop.PopuListAdapter
import com.soldevik.mall.shop.ProductDetailsActivity
import com.soldevik.mall.shop.XianshiBean
import com.soldevik.mall.shop.coupon.MyCouponTabActivity
import com.soldevik.mall.shop.group.BannerImageLoader
import com.soldevik.mall.shop.snapup.BannerBean
import com.soldevik.mall.shop.snapup.GoodsFilterBean
import okhttp3.ResponseBody

class DiscountGoodsActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityDiscountGoodsBinding
    lateinit var mContext: Context

    /**
     * Set in initRefreshLayout, and initListener and every request callback use it, so
     * initRefreshLayout must run before them.
     */
    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Wraps mList itself, so rows added to or cleared from mList show after notifyDataSetChanged.
     */
    lateinit var mAdapter: DiscountGoodsAdapter
    lateinit var mFilterAdapter: PopuListAdapter
    /**
     * Holds the most recently opened popup; each opening builds a new one.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Points at the page to request next; it is reset on refresh and advanced by onPageChange
     * after each successful reply.
     */
    var pageInfo: PageInfo = PageInfo()
    lateinit var mList: MutableList<XianshiBean>
    lateinit var mBannerList: MutableList<BannerBean>

    /**
     * Both lists stay empty until initFilterRequest's replies arrive, and opening a popup before
     * then only shows a toast.
     */
    var mFilterSortList: List<GoodsFilterBean> = ArrayList()
    var mFilterPriceList: List<GoodsFilterBean> = ArrayList()
    // The chosen row of each popup (-1: none); the request sends its class_id / range_id.
    var mFilterSortPosition = -1
    var mFilterPricePosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the init steps below, since each of them reads views from
        // it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_discount_goods)

        mContext = this
        mBannerList = ArrayList()
        // 顶部导航栏
        initView()
        // 刷新器
        initRefreshLayout()
        // 适配器
        initAdapter()
        // 点击 监听器
        initListener()
        // 请求 获取头部banner
        initBannerRequest()
        // 请求 获取数据
        initRequest()
        // Both positions start at -1, so the first list request sends empty filter ids whatever
        // these replies return.
        initFilterRequest()
    }

    /** Fills the sort (goods class) and price popups from the class and price-range lists. */
    private fun initFilterRequest() {
        val shop = RetrofitClient.getInstance().getRetrofit().create(RetrofitShop::class.java)
        // The two requests are independent. A failure or non-zero code in either one leaves that
        // popup's list as it was.
        shop.getSnapupType(AppDataUtil.getToken()).compose(RxScheduler.Flo_io_main()).subscribe({
            val bean = CommonBean<Any>(it.string())
            // Assigning a new list object matters, because initPopupWindow tells the two popups
            // apart by reference.
            if (bean.code == 0) mFilterSortList = AppJsonUtil.parseStringToList(
                JsonParser.parseString(bean.data).asJsonObject["groupbuy_classes"].toString(), GoodsFilterBean::class.java)
        }) { AppLogUtil.e(it.message) }
        shop.getSnapupPrice(AppDataUtil.getToken()).compose(RxScheduler.Flo_io_main()).subscribe({
            val bean = CommonBean<Any>(it.string())
            if (bean.code == 0) mFilterPriceList = AppJsonUtil.parseStringToList(
                JsonParser.parseString(bean.data).asJsonObject["groupbuy_price"].toString(), GoodsFilterBean::class.java)
        }) { AppLogUtil.e(it.message) }
    }


    /**
     * Runs only after a banner reply has added at least one item to mBannerList.
     */
    private fun initBanner() {

        mBinding.bannerActivityDiscountGoods.setAdapter(BannerImageLoader(ArrayList()))
        mBinding.bannerActivityDiscountGoods.setDatas(mBannerList)
        mBinding.bannerActivityDiscountGoods.start()
    }

    /**
     * 展示 PopupView
     */
    private fun initPopupWindow(view: View, list: List<GoodsFilterBean>) {
        // An empty list, for example when the filters have not loaded or failed, gives a toast
        // instead of a popup.
        if (list.size <= 0) {
            ToastUtils.show("暂无")
            return
        }
        // Builds a focusable popup as wide as the screen; the height set here is replaced below.
        popupWindow = PopupWindow(
            LayoutInflater.from(mContext).inflate(R.layout.popu_common_list, null),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val location = IntArray(2)
        view.getLocationOnScreen(location) // 获取控件相对与屏幕的位置
        val xOnScreen = location[0]
        val yOnScreen = location[1]
        // Fills the space from the anchor's bottom edge to the bottom of the display: a display
        // 2000 pixels high with the anchor at y 300 and 100 high gives 1600.
        popupWindow!!.height = windowManager.defaultDisplay.height - yOnScreen - view.height
        //获取popup中的RecyclerView
        val rcInfo: RecyclerView = popupWindow!!.contentView.findViewById(R.id.rc_popu_common_list)
        rcInfo.layoutManager = LinearLayoutManager(mContext)
        // This is a reference check. The sort tab passes mFilterSortList itself, so identity
        // decides which position this popup reads and writes, even if both lists held equal items.
        val isSort = list === mFilterSortList
        // The adapter gets a copy of the list and the position chosen so far.
        mFilterAdapter = PopuListAdapter(R.layout.holder_popu_common_list, list.toMutableList(),
            if (isSort) mFilterSortPosition else mFilterPricePosition)
        rcInfo.adapter = mFilterAdapter

        mFilterAdapter.setOnItemClickListener { adapter, view, position ->
            // Tapping the chosen row again clears that filter; the list reloads from page 1.
            if (isSort) {
                // With 2 chosen, tapping 2 gives -1 and tapping 3 gives 3; the price branch works
                // the same way.
                mFilterSortPosition = if (position == mFilterSortPosition) -1 else position
            } else {
                mFilterPricePosition = if (position == mFilterPricePosition) -1 else position
            }
            popupWindow!!.dismiss()
            // autoRefresh goes through onRefresh, which resets pageInfo and requests with the new
            // position.
            mRefreshLayout.autoRefresh()
        }

        val v: View = popupWindow!!.contentView.findViewById(R.id.v_popu_common_list)
        // Tapping this view closes the popup without changing either filter.
        v.setOnClickListener {
            popupWindow!!.dismiss()
        }
        // Drops below the filter bar, the same anchor used to size the height.
        popupWindow!!.showAsDropDown(view)
    }

    private fun initListener() {
        mBinding.toolbarActivityDiscountGoods.findViewById<TextView>(R.id._tx_right)
            .setOnClickListener {
                startActivity(Intent(mContext, MyCouponTabActivity::class.java))
            }
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting before the request makes it ask for the first page, and makes
                // onPageChange treat the reply as page one and clear the old rows.
                pageInfo.reset()
                initRequest()
            }

            // Nothing is reset here, because pageInfo already points past the last page that
            // loaded.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //刷新数据
                initRequest()
            }
        })

        // Both tabs anchor their popups on the filter bar, so the two open in the same place.
        mBinding.tvActivityDiscountGoodsSort.setOnClickListener {
            initPopupWindow(mBinding.clActivityDiscountGoodsFilter, mFilterSortList)
        }
        mBinding.tvActivityDiscountGoodsPrice.setOnClickListener {
            initPopupWindow(mBinding.clActivityDiscountGoodsFilter, mFilterPriceList)
        }
    }

    internal fun initView() {
        mBinding.toolbarActivityDiscountGoods.findViewById<TextView>(R.id._tx_title).text = "限时折扣"
        mBinding.toolbarActivityDiscountGoods.findViewById<ImageView>(R.id._img_back)
            .setOnClickListener { finish() }

    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityDiscountGoods
        mRefreshLayout.setEnableRefresh(true) //是否支持下拉刷新
        mRefreshLayout.setEnableLoadMore(true) //是否支持加载更多
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false) //是否在列表不满一页时候开启上拉加载功能
    }

    private fun initAdapter() {
        mBinding.rcActivityDiscountGoods.layoutManager = LinearLayoutManager(this)
        // This is the only assignment of mList; later updates change this same list, which the
        // adapter also holds.
        mList = ArrayList()
        mAdapter = DiscountGoodsAdapter(R.layout.holder_discount_goods, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivityDiscountGoods.adapter = mAdapter
        val itemAnimator = mBinding.rcActivityDiscountGoods.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            //解决局部刷新闪动的问题
            itemAnimator.supportsChangeAnimations = false
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mContext, ProductDetailsActivity::class.java)
            // The position indexes mList, the adapter's backing list.
            intent.putExtra("goods_id", mList[position].goods_id)
            startActivity(intent)
        }
    }

    /**
     * Fetches pageInfo's current page with the chosen filters, then appends the rows or, on the
     * first page, replaces them.
     */
    fun initRequest() {
        // getOrNull(-1) is null, so an unset filter sends an empty id; so does a position past the
        // end of a reloaded list.
        RetrofitClient.getInstance().getRetrofit().create(RetrofitShop::class.java)
            .getDiscountGoods(AppDataUtil.getToken(), "${pageInfo.page}",
                mFilterSortList.getOrNull(mFilterSortPosition)?.class_id.orEmpty(),
                mFilterPriceList.getOrNull(mFilterPricePosition)?.range_id.orEmpty())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ resp: Any ->
                val responseBody: ResponseBody = resp as ResponseBody
                // Both finish calls run for either gesture, so whichever indicator is active
                // stops.
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
                val jsonData = CommonBean<Any>(responseBody.string())
                // An error code only shows a toast. pageInfo is not advanced, so the next
                // load-more asks for the same page again.
                if (jsonData.code != 0) {//异常处理
                    ToastUtils.show(jsonData.msg)
                } else {
                    // Runs before parsing, so the first page clears the old rows and the page
                    // advances even if the list comes back empty.
                    onPageChange(jsonData)
                    val jsonArray = JsonParser.parseString(jsonData.data)
                        .asJsonObject.getAsJsonArray("xianshi_list")
                    val list: List<XianshiBean?>? = AppJsonUtil.parseStringToArray(
                        jsonArray.toString(),
                        XianshiBean::class.java
                    )
                    // A null or empty page shows a toast and redraws the list, which onPageChange
                    // has already cleared on the first page.
                    if (list != null && list.size != 0) {
                        @Suppress("UNCHECKED_CAST")
                        mList.addAll(list as List<XianshiBean>)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mAdapter.notifyDataSetChanged()
                        ToastUtils.show("没有更多数据")
                    }
                }
            }) { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
                // A failure only logs and stops the indicators. pageInfo is unchanged, so the same
                // page is requested next time.
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            }
    }

    private fun onPageChange(jsonData: CommonBean<Any>) {//分页处理
        // On the first page it re-enables load-more, drops the previous rows and reads page_total
        // from the paged object.
        if (pageInfo.isFirstPage) {//首次刷新成功默认可以加载更多
            mRefreshLayout.resetNoMoreData()
            mList.clear()
            val jsonObject =
                JsonParser.parseString(jsonData.data).asJsonObject.getAsJsonObject("paged")
            // page_total bounds the later loads through pageInfo.loadMore.
            pageInfo.setMaxPage(jsonObject["page_total"].asInt)
        }
        pageInfo.nextPage()

        // The footer follows pageInfo.loadMore, so load-more stops once PageInfo reports that no
        // page is left.
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)
    }

    /**
     * Fetches the banner items and starts the banner when at least one arrives.
     */
    fun initBannerRequest() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitShop::class.java)
            .getBanner(AppDataUtil.getToken(), "264")
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ resp: Any ->
                val responseBody: ResponseBody = resp as ResponseBody
                // These also stop the list's refresh and load-more indicators, so a banner reply
                // can end an indicator before the list reply arrives.
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
                val jsonData = CommonBean<Any>(responseBody.string())
                if (jsonData.code != 0) {//异常处理
                    ToastUtils.show(jsonData.msg)
                } else {
                    val jsonArray = JsonParser.parseString(jsonData.data)
                    // Only a non-empty array is used; an object or an empty array leaves the
                    // banner unset.
                    if (jsonArray.isJsonArray && jsonArray.asJsonArray.size() > 0) {
                        jsonArray.asJsonArray.forEach {
                            // Each element's img_list object becomes one BannerBean, and the !!
                            // throws if the parser returns null.
                            mBannerList.add(
                                AppJsonUtil.parseStringToBean(
                                    it.asJsonObject["img_list"].toString(),
                                    BannerBean::class.java
                                )!!
                            )
                        }
                        initBanner()
                    }
                }
            }) { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            }
    }
}
