/*
 * Shows a paged list of flash-sale goods under an image banner, with four dropdown filters above
 * the list. onCreate builds the fixed sort and status options, wires the views, and starts three
 * side requests that fill the type filter, the price filter and the banner. The goods themselves
 * load through initRequest, triggered by the refresh layout, and onPageChange decides whether a
 * response replaces or extends mList. Picking a filter row stores its id and position in that
 * filter's fields and calls autoRefresh, so the next request carries every active filter from page
 * one. Each subscription registers a dispose action that onDestroy runs.
 */
package com.soldevik.mall.shop.snapup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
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
import com.soldevik.mall.databinding.ActivitySnapupGoodsBinding
import com.soldevik.mall.shop.PopuListAdapter
import com.soldevik.mall.shop.ProductDetailsActivity
import com.soldevik.mall.shop.coupon.MyCouponTabActivity
import com.soldevik.mall.shop.group.BannerImageLoader
import org.json.JSONObject

//限时抢购
class SnapupGoodsActivity : AppCompatActivity() {

    lateinit var mBinding: ActivitySnapupGoodsBinding
    lateinit var mContext: Context
    lateinit var mBannerList: MutableList<BannerBean>
    lateinit var mList: MutableList<SnapupGoodsBean>
    lateinit var mAdapter: SnapupGoodsAdapter
    lateinit var mRefreshLayout: SmartRefreshLayout
    var pageInfo: PageInfo = PageInfo()
    /**
     * Each network call adds a closure that disposes its subscription; onDestroy runs them all and
     * clears the list, so a late response cannot touch views of a destroyed activity.
     */
    private val mDisposeActions: MutableList<() -> Unit> = mutableListOf()

    /**
     * The type code passed to initPopupWindow selects which value and position fields an item
     * click updates.
     */
    companion object {
        const val FILTER_TYPE_STATUS = 0
        const val FILTER_TYPE_PRICE = 1
        const val FILTER_TYPE_SORT = 2
        const val FILTER_TYPE_DEF = 3
    }

    /**
     * Replaced by a new window on every filter tap; the click handlers inside it dismiss the
     * current one.
     */
    var popupWindow: PopupWindow? = null
    lateinit var mFilterAdapter: PopuListAdapter
    lateinit var mFilterSortTypeList: MutableList<GoodsFilterBean>
    lateinit var mFilterStatusList: MutableList<GoodsFilterBean>
    /**
     * Start empty and are replaced when initRequestPrice and initRequestType succeed; until then
     * tapping those tabs only shows the "暂无" toast.
     */
    var mFilterPriceList: List<GoodsFilterBean> = ArrayList()
    var mFilterTypeList: List<GoodsFilterBean> = ArrayList()
    /**
     * -1 means no row selected; the stored position is handed to PopuListAdapter and compared on
     * click to toggle a row off.
     */
    var mFilterTypePosition: Int = -1
    var mFilterPricePosition: Int = -1
    var mFilterStatusPosition: Int = -1
    var mFilterSortTypePosition: Int = -1
    /**
     * Sent to getSnapupGoods through orEmpty, so null (never picked) and "" (deselected) both go
     * out as an empty parameter.
     */
    var mFilterSortType: String? = null
    var mFilterPrice: String? = null
    var mFilterType: String? = null
    var mFilterStatus: String? = null

    /**
     * Order matters: initView assigns mRefreshLayout inside initRefreshLayout, and initListener
     * reads that lateinit field, so swapping them would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_snapup_goods)
        mContext = this
        mBannerList = ArrayList()
        mFilterSortTypeList = ArrayList()
        // The first string is the class_id sent as the sort type when this row is picked.
        mFilterSortTypeList.add(GoodsFilterBean("1", "价格"))
        mFilterSortTypeList.add(GoodsFilterBean("2", "折扣"))
        mFilterSortTypeList.add(GoodsFilterBean("3", "已购买人数"))
        mFilterStatusList = ArrayList()
        // The first string is the class_id sent as the status filter.
        mFilterStatusList.add(GoodsFilterBean("0", "正常"))
        mFilterStatusList.add(GoodsFilterBean("1", "即将开始"))
        mFilterStatusList.add(GoodsFilterBean("2", "已结束"))
        initView()
        initAdapter()
        initListener()
        initRequestType()
        initRequestPrice()
        initRequestBanner()
    }

    private fun initListener() {
        val mTv = mBinding.toolbarActivitySnapupGoods.findViewById<TextView>(
            R.id._tx_right
        )
        mTv.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    MyCouponTabActivity::class.java
                )
            )
        }
        // Refresh resets pageInfo so onPageChange treats the reply as page one and clears the
        // list; load-more requests whatever page pageInfo now holds and appends.
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset()
                initRequest()
            }
        })
        // Every tab opens the same popup under the filter bar, passing its own option list and
        // current selection.
        mBinding.tvActivityDiscountGoodsPrice.setOnClickListener {
            initPopupWindow(
                FILTER_TYPE_PRICE,
                mBinding.clActivitySnapupGoodsFilter,
                mFilterPriceList,
                mFilterPricePosition
            )
        }
        mBinding.tvActivityDiscountGoodsSort.setOnClickListener {
            initPopupWindow(
                FILTER_TYPE_SORT,
                mBinding.clActivitySnapupGoodsFilter,
                mFilterSortTypeList,
                mFilterSortTypePosition
            )
        }
        mBinding.tvActivityDiscountGoodsStatus.setOnClickListener {
            initPopupWindow(
                FILTER_TYPE_STATUS,
                mBinding.clActivitySnapupGoodsFilter,
                mFilterStatusList,
                mFilterStatusPosition
            )
        }
        mBinding.tvActivityDiscountGoodsType.setOnClickListener {
            initPopupWindow(
                FILTER_TYPE_DEF,
                mBinding.clActivitySnapupGoodsFilter,
                mFilterTypeList,
                mFilterTypePosition
            )
        }
    }

    //创建弹出窗口
    private fun initPopupWindow(
        type: Int,
        parent: View,
        list: List<GoodsFilterBean>,
        position: Int
    ) {
        // Lists not yet loaded or returned empty open no popup.
        if (list.size <= 0) {
            ToastUtils.show("暂无")
            return
        }
        // The final true makes the window focusable, so touches outside and the back key go to it.
        popupWindow = PopupWindow(
            LayoutInflater.from(mContext).inflate(
                R.layout.popu_common_list, null
            ),
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow!!.setWidth(ActionBar.LayoutParams.MATCH_PARENT)
        // Height runs from the bottom of the filter bar to the bottom of the display: for a 1920
        // px display, a bar at y 300 and 120 px tall gives 1920 - 300 - 120 = 1500.
        val viewLocation = IntArray(2)
        parent.getLocationOnScreen(viewLocation)
        val popupY = viewLocation[1]
        val popupX = viewLocation[0]

        popupWindow!!.height =
            (this.windowManager.defaultDisplay.height - popupY - parent.height)

        val mRecyclerView = popupWindow!!.contentView.findViewById<RecyclerView>(
            R.id.rc_popu_common_list
        )
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)

        //需要将当前list的集合数据状态更新
        mFilterAdapter = PopuListAdapter(R.layout.holder_popu_common_list, list.toMutableList(), position)
        mRecyclerView.adapter = mFilterAdapter

        // Tapping the row already selected clears that filter, and any other row selects it.
        // Example: status at position 1 ("即将开始", id "1"); tapping position 1 again sets
        // mFilterStatus to "" and the position to -1, while tapping position 2 sets "2" and 2.
        // Price rows supply range_id and the others class_id.
        mFilterAdapter.setOnItemClickListener { adapter, view, position ->
            when (type) {
                FILTER_TYPE_STATUS -> {
                    if (position == mFilterStatusPosition) {
                        mFilterStatus = ""
                        mFilterStatusPosition = -1
                    } else {
                        mFilterStatus = list[position].class_id
                        mFilterStatusPosition = position
                    }
                }
                FILTER_TYPE_PRICE -> {
                    if (position == mFilterPricePosition) {
                        mFilterPrice = ""
                        mFilterPricePosition = -1
                    } else {
                        mFilterPrice = list[position].range_id
                        mFilterPricePosition = position
                    }
                }
                FILTER_TYPE_SORT -> {
                    if (position == mFilterSortTypePosition) {
                        mFilterSortType = ""
                        mFilterSortTypePosition = -1
                    } else {
                        mFilterSortType = list[position].class_id
                        mFilterSortTypePosition = position
                    }
                }
                FILTER_TYPE_DEF -> {
                    if (position == mFilterTypePosition) {
                        mFilterType = ""
                        mFilterTypePosition = -1
                    } else {
                        mFilterType = list[position].class_id
                        mFilterTypePosition = position
                    }
                }
            }
            // autoRefresh fires onRefresh, which resets the page and requests again with the
            // updated filters, before the popup closes.
            mRefreshLayout.autoRefresh()
            popupWindow!!.dismiss()
        }

        // This view of the popup layout dismisses the window when tapped, the same as closing it
        // without a choice.
        popupWindow!!.contentView.findViewById<View>(R.id.v_popu_common_list)
            .setOnClickListener {
                popupWindow!!.dismiss()
            }
        popupWindow!!.setOnDismissListener {
        }
        popupWindow!!.showAsDropDown(parent)
    }

    /**
     * 设置窗口的透明度
     * alpha 参数为 0 完全透明， 为 1 完全不透明
     *
     * @param alpha 背景的透明度， 为 0 为完全透明， 为 1 为完全不透明
     * @param context 设为透明度的窗口
     */
    fun attributes(alpha: Float, context: Context) {
        // The context must be an AppCompatActivity or the cast throws; the alpha is applied to the
        // whole window and the dim-behind flag is added on every call.
        val activity = context as AppCompatActivity
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
    }

    /**
     * Sets the title, makes the back icon finish the activity, then prepares the refresh layout.
     */
    internal fun initView() {
        val mTxtTitle = mBinding.toolbarActivitySnapupGoods.findViewById<TextView>(
            R.id._tx_title
        )
        mTxtTitle.text = "限时抢购"
        val mBack = mBinding.toolbarActivitySnapupGoods.findViewById<ImageView>(
            R.id._image_back
        )
        mBack.setOnClickListener {
            finish()
        }
        initRefreshLayout()
    }

    //初始化 刷新
    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivitySnapupGoods
        // With load-more switched off, new data arrives through the refresh path, which starts
        // from the first page.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Starts the first goods load; the request itself runs from the onRefresh listener
        // registered in initListener.
        mRefreshLayout.autoRefresh()
    }

    // 初始化banner
    private fun initBanner() {
        // The loader is built with an empty list, and the real banner entries are supplied through
        // setDatas.
        mBinding.bannerActivitySnapupGoods.setAdapter(BannerImageLoader(arrayListOf()))
        mBinding.bannerActivitySnapupGoods.setDatas(mBannerList)
        mBinding.bannerActivitySnapupGoods.start()
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(this)
        mBinding.rcActivitySnapupGoods.layoutManager = manager
        mList = mutableListOf()
        // The adapter shares mList, so clear and addAll in the response handlers followed by
        // notifyDataSetChanged are what update the screen.
        mAdapter = SnapupGoodsAdapter(R.layout.holder_discount_goods, mList)
        //动画
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivitySnapupGoods.adapter = mAdapter
        val itemAnimator: RecyclerView.ItemAnimator? =
            mBinding.rcActivitySnapupGoods.itemAnimator
        // Turns off change animations on the default item animator, leaving only the adapter's
        // AlphaIn item animation.
        if (itemAnimator is SimpleItemAnimator) {
            val simpleItemAnimator = itemAnimator as SimpleItemAnimator?
            simpleItemAnimator!!.supportsChangeAnimations = false
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mContext, ProductDetailsActivity::class.java)
            // The product page receives the tapped item's goods_id under the "goods_id" key.
            intent.putExtra("goods_id", mList[position].goods_id)
            startActivity(intent)
        }
    }

    /**
     * Sends the current page as a string and each filter as its id or an empty string; the sixth
     * argument is always empty here. Both callbacks stop the refresh and load-more indicators
     * first, so a failure never leaves the spinner running.
     */
    fun initRequest() {
        RetrofitClient.getInstance().retrofit
            .create(RetrofitShop::class.java)
            .getSnapupGoods(
                AppDataUtil.getToken(),
                "${pageInfo.page}",
                mFilterType.orEmpty(),
                mFilterPrice.orEmpty(),
                mFilterSortType.orEmpty(),
                "",
                mFilterStatus.orEmpty()
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
                val jsonData = CommonBean<Any>(it.string())
                // A non-zero code shows the server message and leaves list and paging unchanged.
                if (jsonData.code != 0) {
                    ToastUtils.show(jsonData.msg)
                } else {
                    // Must precede addAll: on page one it clears mList, so running it later would
                    // wipe the rows just received.
                    onPageChange(jsonData)
                    val list = JsonParser.parseString(jsonData.data).asJsonObject
                    val jsonArray = list.getAsJsonArray("groupbuy_list")
                    val dataList = AppJsonUtil.parseStringToList(
                        jsonArray.toString(),
                        SnapupGoodsBean::class.java
                    )
                    // An empty result still notifies the adapter, which after a first-page clear
                    // makes the list show empty.
                    if (dataList == null || dataList.size == 0) {
                        mAdapter.notifyDataSetChanged()
                        ToastUtils.show("没有更多数据")
                    } else {
                        mList.addAll(dataList)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }, {
                AppLogUtil.e(it.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            }).also { d -> mDisposeActions.add { d.dispose() } }
    }

    /**
     * Only the first-page reply clears the list, resets the no-more-data state and reads
     * paged.page_total into maxPage; every successful reply then advances the page and marks no
     * more data once pageInfo.loadMore is false.
     */
    private fun onPageChange(jsonData: CommonBean<Any>) {
        if (pageInfo.isFirstPage) {
            mRefreshLayout.resetNoMoreData()
            mList.clear()
            val jsonObject = JsonParser.parseString(jsonData.data)
            val pageInfoItem: JsonObject? = jsonObject.asJsonObject["paged"].asJsonObject
            pageInfo.maxPage = pageInfoItem!!["page_total"].asInt
        }
        pageInfo.nextPage()
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)
    }

    //分类筛选
    fun initRequestType() {
        // Fills the type filter from groupbuy_classes; a failed call leaves the list empty, so
        // that tab keeps showing the "暂无" toast.
        RetrofitClient.getInstance().retrofit
            .create(RetrofitShop::class.java)
            .getSnapupType(AppDataUtil.getToken())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val data = CommonBean<Any>(it.string())
                if (data.code == 0) {
                    val typeData: JSONObject = JSONObject(data.data)
                    // Replaces the whole list reference; a popup already open keeps its earlier
                    // copy.
                    mFilterTypeList = AppJsonUtil.parseStringToList(
                        typeData.optString("groupbuy_classes"),
                        GoodsFilterBean::class.java
                    )
                } else {
                    ToastUtils.show(data.msg)
                }
            }, {
                AppLogUtil.e(it.message)
            }).also { d -> mDisposeActions.add { d.dispose() } }
    }

    //价格筛选
    fun initRequestPrice() {
        // Fills the price filter from groupbuy_price; its entries carry range_id, which the price
        // click branch sends to the server.
        RetrofitClient.getInstance().retrofit
            .create(RetrofitShop::class.java)
            .getSnapupPrice(AppDataUtil.getToken())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val data = CommonBean<Any>(it.string())
                if (data.code == 0) {
                    val typeData: JSONObject = JSONObject(data.data)
                    mFilterPriceList = AppJsonUtil.parseStringToList(
                        typeData.optString("groupbuy_price"),
                        GoodsFilterBean::class.java
                    )
                } else {
                    ToastUtils.show(data.msg)
                }
            }, {
                AppLogUtil.e(it.message)
            }).also { d -> mDisposeActions.add { d.dispose() } }
    }

    /**
     * Requests banner data with a fixed id argument; the reply's data is expected to be an array.
     */
    fun initRequestBanner() {
        RetrofitClient.getInstance().retrofit
            .create(RetrofitShop::class.java)
            .getBanner(AppDataUtil.getToken(), "265")
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val jsonData = CommonBean<Any>(it.string())
                if (jsonData.code == 0) {
                    val jsonObject = JsonParser.parseString(jsonData.data)
                    if (jsonObject.isJsonArray && jsonObject.asJsonArray.size() > 0) {
                        val jsonArray = jsonObject.asJsonArray
                        // Each array element contributes one BannerBean, parsed from its img_list
                        // object.
                        for (j in jsonArray) {
                            mBannerList.add(
                                AppJsonUtil.parseStringToBean(
                                    j.asJsonObject["img_list"].toString(),
                                    BannerBean::class.java
                                )
                            )
                        }
                        // The banner is set up only when at least one entry arrived, so an empty
                        // reply leaves it untouched.
                        initBanner()
                    }
                } else {
                    ToastUtils.show(jsonData.msg)
                }
            }, {
                AppLogUtil.e(it.message)
            }).also { d -> mDisposeActions.add { d.dispose() } }
    }

    /**
     * Disposing before super.onDestroy cancels outstanding requests so their callbacks never run
     * against destroyed views; the adapter is then released too.
     */
    override fun onDestroy() {
        mDisposeActions.forEach { it() }
        mDisposeActions.clear()
        mAdapter.onDestroy()
        super.onDestroy()
    }

}
