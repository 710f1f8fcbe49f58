/*
 * Shows a flagship store's goods list that the user can filter, sort and switch between list and
 * grid, loaded from a paged network query. onCreate builds the two fixed sort option lists, wires
 * views, adapters and listeners, then starts two side requests that fill the drawer's category
 * labels and a price option list. Each filter change only updates fields such as mFilterSort,
 * mFilterSortType, mPriceMin, mPriceMax and mGcId and calls autoRefresh. The refresh listener
 * resets pageInfo, and initRequest reads those fields into the query map. Responses pass through
 * onPageChange, which clears mList on the first page, before goods are appended to mList, the list
 * GoodsFilterAdapter2 displays, and each goods request is chained into mCancelGoodsRequest for
 * onDestroy.
 */
package com.soldevik.mall.shop.flagship

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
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
import com.soldevik.mall.databinding.ActivityFlagShipStoreBinding
import com.soldevik.mall.model.CategoryList
import com.soldevik.mall.shop.FlagShipGoodsBean
import com.soldevik.mall.shop.GoodsFilterAdapter2
import com.soldevik.mall.shop.LabelAdapter
import com.soldevik.mall.shop.PopuListAdapter
import com.soldevik.mall.shop.coupon.MyCouponTabActivity
import com.soldevik.mall.shop.snapup.GoodsFilterBean
import com.soldevik.parse.JsonParse
import okhttp3.ResponseBody
import org.json.JSONObject

class FlagShipStoreActivity : AppCompatActivity() {
    /**
     * Holds the most recently built sort popup; its item and backdrop handlers read this field
     * when clicked in order to dismiss it.
     */
    var popupWindow: PopupWindow? = null

    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mBinding: ActivityFlagShipStoreBinding
    lateinit var mAdapter: GoodsFilterAdapter2
    /**
     * The same list object is handed to GoodsFilterAdapter2, so it is changed in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    lateinit var mList: MutableList<FlagShipGoodsBean>
    lateinit var mContext: Context
    /**
     * An empty string for a price bound or for mGcId is sent as is, as the value meaning no choice
     * has been made.
     */
    var mPriceMax = ""
    var mPriceMin: String = ""
    var mGcId: String = ""
    lateinit var mLabelAdapter: LabelAdapter
    /**
     * class_id of the chosen mFilterSortList entry; null until the user picks one, and sent as an
     * empty "type" while null.
     */
    var mFilterSort: String? = null
    lateinit var mFilterSortList: MutableList<GoodsFilterBean>
    lateinit var mFilterSortTypeList: MutableList<GoodsFilterBean>
    /**
     * Defaults to "1", so the first query sends order=1, the id of the first mFilterSortTypeList
     * entry, before any popup choice.
     */
    var mFilterSortType: String? = "1"
    lateinit var mFilterAdapter: PopuListAdapter
    /**
     * Both positions stay -1 until an item is picked, and are passed to PopuListAdapter each time
     * the matching popup is rebuilt.
     */
    var mFilterSortTypePosition: Int = -1
    var mFilterSortPosition: Int = -1
    var pageInfo: PageInfo = PageInfo()
    /**
     * Disposes every goods request issued so far: each initRequest wraps the previous closure, so
     * invoking it walks the whole chain.
     */
    private var mCancelGoodsRequest: (() -> Unit)? = null
    /**
     * Filled by initRequestType and indexed by LabelAdapter's mSelectPosition when the drawer's
     * confirm button is pressed.
     */
    lateinit var mTypeList: MutableList<CategoryList>
    /**
     * Assigned only after a successful price response; being lateinit, reading it earlier throws.
     */
    lateinit var mFilterPriceList: List<GoodsFilterBean>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_flag_ship_store)
        mContext = this
        // These class_id values become the request's "type" parameter.
        mFilterSortList = mutableListOf()
        mFilterSortList.add(GoodsFilterBean("1", "升序"))
        mFilterSortList.add(GoodsFilterBean("0", "默认"))
        // These class_id values become the request's "order" parameter.
        mFilterSortTypeList = mutableListOf()
        mFilterSortTypeList.add(GoodsFilterBean("1", "销量"))
        mFilterSortTypeList.add(GoodsFilterBean("2", "浏览量"))
        mFilterSortTypeList.add(GoodsFilterBean("3", "价格"))
        mFilterSortTypeList.add(GoodsFilterBean("4", "上架时间"))

        // Order matters: initView sets mRefreshLayout, and initAdapter creates mTypeList and
        // mLabelAdapter, before initListener and initRequestType use them.
        initView()
        initAdapter()
        initListener()
        initRequestType()
        initRequestPrice()
    }

    private fun initListener() {
        mBinding.main.toolbarActivitySnapupGoods.findViewById<TextView>(R.id._tx_right).setOnClickListener {
            startActivity(Intent(mContext, MyCouponTabActivity::class.java))
        }

        mBinding.menu.btnGoods.setOnClickListener {
            // The confirm button copies the drawer's inputs into fields and refreshes; an empty
            // edit field yields "", and no selected label (-1) clears mGcId.
            val min = mBinding.menu.editPriceMin.text.toString()
            val max = mBinding.menu.editPriceMax.text.toString()
            val position = mLabelAdapter.mSelectPosition
            mPriceMin = if (!TextUtils.isEmpty(min)) {
                min
            } else {
                ""
            }
            mPriceMax = if (!TextUtils.isEmpty(max)) {
                max
            } else {
                ""
            }
            if (position != -1) {
                mGcId = mTypeList[position].gc_id
            } else {
                mGcId = ""
            }
            // Closes the drawer with gravity 5, the same value the filter button opens it with.
            mBinding.drawerLayout.closeDrawer(5)
            mRefreshLayout.autoRefresh()
        }


        // A refresh restarts paging from the first page before querying; a load-more queries with
        // the current pageInfo untouched.
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset()
                initRequest()
            }

        })

        mBinding.main.tvActivityFlagShipCount.setOnClickListener {
            initPopupWindow(
                FILTER_TYPE_SORT,
                mBinding.main.clActivitySnapupGoodsFilter,
                mFilterSortList
            )
        }

        mBinding.main.tvActivityFlagShipFilter.setOnClickListener {
            mBinding.drawerLayout.openDrawer(5)
        }

        mBinding.main.tvActivityFlagShipSort.setOnClickListener {
            initPopupWindow(
                FILTER_TYPE_SORT_TYEP,
                mBinding.main.clActivitySnapupGoodsFilter,
                mFilterSortTypeList
            )
        }
        // The adapter's static VIEW_TYPE and the layout manager are switched together so the item
        // layout matches the list or grid arrangement.
        mBinding.main.ivActivityFlagShipStyle.setOnClickListener {
            // GridLayoutManager is a subclass of LinearLayoutManager, so the check must test for
            // the grid type to tell the two apart.
            if (mBinding.main.rcActivitySnapupGoods.layoutManager is GridLayoutManager) {
                GoodsFilterAdapter2.VIEW_TYPE = FlagShipGoodsBean.VIEW_TYPE_LINEARLAYOUT
                mBinding.main.rcActivitySnapupGoods.layoutManager = LinearLayoutManager(mContext)
            } else {
                GoodsFilterAdapter2.VIEW_TYPE = FlagShipGoodsBean.VIEW_TYPE_GRIDLAYOUT
                mBinding.main.rcActivitySnapupGoods.layoutManager = GridLayoutManager(mContext, 2)
            }
        }
    }

    /**
     * Builds a fresh dropdown under the anchor view listing the given options; type selects which
     * pair of position and class_id fields a pick updates.
     */
    private fun initPopupWindow(type: Int, view: View, list: List<GoodsFilterBean>) {
        // An empty option list shows a toast and opens nothing.
        if (list.size <= 0) {
            ToastUtils.show("暂无")
            return
        }
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; the final true makes the popup
        // focusable.
        popupWindow = PopupWindow(
            LayoutInflater.from(mContext).inflate(R.layout.popu_common_list, null),
            -1,
            -2,
            true
        )
        val screenWidth: Int = -1
        popupWindow!!.width = screenWidth
        val location = IntArray(2)

        view.getLocationOnScreen(location)
        //获取控件左上角x坐标
        val x = location[0]
        //获取控件左上角y坐标
        val y = location[1]
        // Fills the space from the anchor's bottom edge to the display's bottom: for a 1920 px
        // display, anchor at y 300 and 120 px tall, the height is 1500.
        popupWindow!!.height = windowManager.defaultDisplay.height - y - view.height
        val recyclerView =
            popupWindow!!.contentView.findViewById<RecyclerView>(R.id.rc_popu_common_list)

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Passing the remembered position lets the adapter reflect the earlier pick for this popup
        // type.
        if (type == FILTER_TYPE_SORT) {
            mFilterAdapter =
                PopuListAdapter(R.layout.holder_popu_common_list, list.toMutableList(), mFilterSortPosition)
        } else {
            mFilterAdapter =
                PopuListAdapter(R.layout.holder_popu_common_list, list.toMutableList(), mFilterSortTypePosition)
        }
        recyclerView.adapter = mFilterAdapter

        // A pick stores its position and class_id, then refreshes, so the new sort applies from
        // page one.
        mFilterAdapter.setOnItemClickListener { adapter, view, position ->
            when (type) {
                FILTER_TYPE_SORT -> {
                    mFilterSortPosition = position
                    mFilterSort = list[position].class_id
                }
                FILTER_TYPE_SORT_TYEP -> {
                    mFilterSortTypePosition = position
                    mFilterSortType = list[position].class_id
                }
            }
            mRefreshLayout.autoRefresh()
            popupWindow!!.dismiss()
        }
        // The v_popu_common_list view closes the popup without changing any sort.
        popupWindow!!.contentView.findViewById<View>(R.id.v_popu_common_list).setOnClickListener {
            popupWindow!!.dismiss()
        }

        popupWindow!!.setOnDismissListener {
        }
        popupWindow!!.showAsDropDown(view)
    }

    /**
     * Dims the given context's window to alpha; the context must be an AppCompatActivity or the
     * cast throws.
     */
    fun attributes(alpha: Float, context: Context) {
        val aty = context as AppCompatActivity
        val params = aty.window.attributes
        params.alpha = alpha
        aty.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        aty.window.attributes = params
    }

    internal fun initView() {
        mBinding.main.toolbarActivitySnapupGoods.findViewById<TextView>(R.id.tv_title).text =
            "旗舰店"
        mBinding.main.toolbarActivitySnapupGoods.findViewById<ImageView>(R.id.iv_left)
            .setOnClickListener {
                finish()
            }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.main.refreshlayoutActivitySnapupGoods
        // Load more starts disabled; only the refresh path triggers initRequest here.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Starts the first load; the list is then filled through the refresh listener registered
        // later in initListener.
        mRefreshLayout.autoRefresh()
    }

    private fun initAdapter() {
        // Starts in list mode, matching the LinearLayoutManager set next.
        GoodsFilterAdapter2.VIEW_TYPE = FlagShipGoodsBean.VIEW_TYPE_LINEARLAYOUT
        mBinding.main.rcActivitySnapupGoods.layoutManager = LinearLayoutManager(this)
        mList = mutableListOf()
        mAdapter = GoodsFilterAdapter2(mList)
        mBinding.main.rcActivitySnapupGoods.adapter = mAdapter
        (mBinding.main.rcActivitySnapupGoods.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(
            false
        )
        initLabelAdapter()
    }

    fun initLabelAdapter() {
        // Starts empty; category labels arrive asynchronously from initRequestType.
        mTypeList = mutableListOf()
        mLabelAdapter = LabelAdapter(mTypeList)
        val mFlexboxLayoutManager = FlexboxLayoutManager(mContext)
        //设置主轴排列方式
        mFlexboxLayoutManager.flexDirection = FlexDirection.ROW
        //设置主轴对齐方式
        mFlexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        mBinding.menu.rcTypeFilterType.layoutManager = mFlexboxLayoutManager
        mBinding.menu.rcTypeFilterType.adapter = mLabelAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_FILTER -> {
                    // Both extras must be present on a RESULT_OK result for REQUEST_CODE_FILTER,
                    // since the !! operators throw otherwise.
                    mPriceMax = data!!.getStringExtra(KEY_PRICE_MAX)!!
                    mPriceMin = data!!.getStringExtra(KEY_PRICE_MIN)!!
                    mRefreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * Builds the query from the current filter fields and subscribes; the refresh indicators are
     * finished on success, on a non-zero code and on error.
     */
    fun initRequest() {
        val map = HashMap<String, String>()
        map["grade"] = "1"
        map["order"] = mFilterSortType.orEmpty()
        // Both branches send mFilterSort, with null or empty becoming "".
        if (mFilterSort.isNullOrEmpty()) {
            map["type"] = ""
        } else {
            map["type"] = mFilterSort.orEmpty()
        }
        map["price_from"] = mPriceMin
        map["price_to"] = mPriceMax
        map["gc_id"] = mGcId
        val request = RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getGoodsListFilter(map).compose(RxScheduler.Flo_io_main())
            .subscribe({ responseBody: ResponseBody ->
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
                val jsonData: CommonBean<*> = CommonBean<Any>(responseBody.string())
                // A non-zero code only shows the server message, leaving mList and pageInfo as
                // they were.
                if (jsonData.code != 0) {
                    ToastUtils.show(jsonData.msg)
                    return@subscribe
                }
                // Must run before the goods are appended, because it clears mList on the first
                // page.
                onPageChange(jsonData)
                val data = jsonData.data
                val jsonObject = JsonParser.parseString(data).asJsonObject
                val goodsJsonArray = jsonObject.getAsJsonArray("goods_list").toString()
                val infoList: List<FlagShipGoodsBean>? = AppJsonUtil.parseStringToList(
                    goodsJsonArray, FlagShipGoodsBean::class.java
                )

                // An empty page stops here after redrawing the list, which page one has cleared.
                if (infoList == null || infoList.size == 0) {
                    mAdapter.notifyDataSetChanged()
                    ToastUtils.show("没有更多数据")
                    return@subscribe
                }
                mList.addAll(infoList)
                mAdapter.notifyDataSetChanged()

            }, { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            })
        // The new closure captures the previous one, so earlier requests stay reachable for
        // disposal.
        val previous = mCancelGoodsRequest
        mCancelGoodsRequest = {
            previous?.invoke()
            request.dispose()
        }
    }

    override fun onDestroy() {
        // Disposes all goods requests before the views go away; the category and price requests
        // are not in this chain.
        mCancelGoodsRequest?.invoke()
        mCancelGoodsRequest = null
        super.onDestroy()
    }

    /**
     * On the first page it resets the no-more-data state, empties the list and reads
     * paged.page_total as the page count; every successful page then advances pageInfo and updates
     * the no-more-data flag from loadMore.
     */
    private fun onPageChange(jsonData: CommonBean<*>) {
        if (pageInfo.isFirstPage) {
            mRefreshLayout.resetNoMoreData()
            mList.clear()
            val jsonObject = JsonParser.parseString(jsonData.data).asJsonObject
            val jsonObject1 = jsonObject.getAsJsonObject("paged")
            pageInfo.setMaxPage(jsonObject1["page_total"].asInt)
        }
        pageInfo.nextPage()
        //设置不允许加载更多
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)

    }


    /**
     * Loads the drawer's category labels with the user token.
     */
    fun initRequestType() {
        RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getFilterType(AppDataUtil.getToken()).compose(RxScheduler.Flo_io_main())
            .subscribe({ responseBody: ResponseBody ->
                val jsonData: CommonBean<*> = CommonBean<Any>(responseBody.string())
                if (jsonData.code == 0) {
                    val category = JsonParse.getCategory(JSONObject(jsonData.data).toString())
                    // A null or empty result keeps the current labels rather than clearing them.
                    if (category != null && category.size > 0) {
                        mTypeList.clear()
                        mTypeList.addAll(category)
                        mLabelAdapter.notifyDataSetChanged()
                    }
                } else {
                    ToastUtils.show(jsonData.msg)
                }
            }, { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
            })
    }

    fun initRequestPrice() {
        RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getSnapupPrice(AppDataUtil.getToken()).compose(RxScheduler.Flo_io_main())
            .subscribe({ responseBody: ResponseBody ->
                val jsonData: CommonBean<*> = CommonBean<Any>(responseBody.string())
                if (jsonData.code == 0) {
                    // optString returns "" when groupbuy_price is missing, and that string is
                    // parsed as the price option list.
                    val groupbuyPrice: String = JSONObject(jsonData.data).optString("groupbuy_price")
                    val infoList =
                        AppJsonUtil.parseStringToList(groupbuyPrice, GoodsFilterBean::class.java)
                    mFilterPriceList = infoList
                } else {
                    ToastUtils.show(jsonData.msg)
                }
            }, { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
            })
    }



    /**
     * FILTER_TYPE_SORT pairs with mFilterSortList, mFilterSortPosition and mFilterSort;
     * FILTER_TYPE_SORT_TYEP pairs with mFilterSortTypeList, mFilterSortTypePosition and
     * mFilterSortType.
     */
    companion object {
         const val KEY_PRICE_MAX = "PRICE_MAX"
         const val REQUEST_CODE_FILTER: Int = 1004
         const val KEY_PRICE_MIN = "PRICE_MIN"
        const val FILTER_TYPE_SORT_TYEP = 2
        const val FILTER_TYPE_SORT = 1
    }
}
