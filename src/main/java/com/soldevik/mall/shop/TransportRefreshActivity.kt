/*
 * Lets the user choose between the express option and the other option, pick a nearby store, and
 * hand that choice back to the caller. onCreate reads the incoming extras and builds the toolbar,
 * refresh layout, adapter and listeners, then asks for fine location permission. A granted
 * permission leads to a location fix, which starts an auto refresh; that refresh calls the store
 * API with the token, a "lat,lon" string and the store id, then fills the list. The radio group
 * keeps mExpress at "0" or "1". The toolbar back icon and the back key both go through
 * saveRestult, which sets the result and finishes.
 */
package com.soldevik.mall.shop

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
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
import com.soldevik.mall.databinding.ActivityTransportBinding
import com.soldevik.mall.launcher.MyApplication
import com.soldevik.mall.utils.LocationTool
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody

class TransportRefreshActivity : AppCompatActivity() {
    companion object {
        //请求码
        const val REQUEST_CODE = 102423

        //传入key
        const val LUNCHER_KEY_STORE_POSITION = "StorePosition"
        /**
         * In this class, PHY_ADDRESS is only written into the result intent and STORE_ID is only
         * read in onCreate; the position, PHY_ID and EXPRESS keys are read in onCreate and written
         * back in saveRestult.
         */
        const val LUNCHER_KEY_PHY_ADDRESS = "Phy_address"
        const val LUNCHER_KEY_PHY_ID = "Phy_id"
        const val LUNCHER_KEY_STORE_ID = "StoreId"
        const val LUNCHER_KEY_EXPRESS = "Express"
    }

    lateinit var mBinding: ActivityTransportBinding
    lateinit var mContext: Context

    //store位置
    var mPosition = -1
    var mStoreId: String? = null

    //其他参数
    var mPhyId: String? = null
    /**
     * "0" matches the express radio button and "1" the other one; initListener and saveRestult
     * compare against these exact strings.
     */
    var mExpress: String? = "0"

    //数据源
    lateinit var mList: MutableList<StoreAddressBean>
    lateinit var mAdapter: TransportAdapter

    lateinit var mRefreshLayout: SmartRefreshLayout
    var pageInfo = PageInfo()

    /**
     * Stays empty until a location fix arrives, so a request made earlier sends "" as the
     * location.
     */
    var mLocation = ""
    lateinit var mApplication: MyApplication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_transport)

        mApplication = application as MyApplication
        mContext = this
        mPosition = intent.getIntExtra(LUNCHER_KEY_STORE_POSITION, -1)
        mStoreId = intent.getStringExtra(LUNCHER_KEY_STORE_ID)
        mPhyId = intent.getStringExtra(LUNCHER_KEY_PHY_ID)
        // A missing or empty extra falls back to "0", the express option.
        mExpress = if (TextUtils.isEmpty(intent.getStringExtra(LUNCHER_KEY_EXPRESS))) "0" else intent.getStringExtra(
            LUNCHER_KEY_EXPRESS
        )

        //初始化toolbar
        mBinding.toolbarActivityTransport.findViewById<TextView>(R.id.tv_base_toolbar_title).text =
            "配送选择"
        mBinding.toolbarActivityTransport.findViewById<ImageView>(R.id.iv_base_toolbar_back_icon)
            .setOnClickListener {
                saveRestult()
            }

        // This order is required: initListener uses mRefreshLayout and mAdapter, and these
        // lateinit fields throw if they are read before initView and initAdapter set them.
        initView()
        initAdapter()
        initListener()

        // Runs last so the refresh layout and listener already exist when the location callback
        // calls autoRefresh.
        applyLocationPermission()
    }

    fun getLocation() {
        LocationTool.getLocation(object : LocationTool.LocationToolBlock {
            override fun onGetLocationChange(
                province: String?,
                city: String?,
                district: String?,
                longitude: Double,
                latitude: Double
            ) {
                // For example, latitude 30.5 and longitude 114.3 give "30.5,114.3", with latitude
                // first.
                mLocation = latitude.toString() + "," + longitude
                // Fires the onRefresh listener, which resets pageInfo and calls initRequest.
                mRefreshLayout.autoRefresh()
            }
        })
    }

    private fun applyLocationPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "选择门店需要获取您的定位信息，用来获取周边门店",
                    "确定",
                    "取消"
                )
            }
            .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                if (allGranted) {
                    getLocation()
                } else {
                    // When permission is denied, no location is read and no request is made, so
                    // the list stays empty.
                    ToastUtils.show("定位权限已被拒绝，无法获取门店数据")
                }
            }
    }

    private fun initListener() {
        // Checks the button that matches the incoming mExpress before the change listener is
        // attached.
        if (mExpress == "0") {
            mBinding.btnActivityTransportExpress.isChecked = true
        } else {
            mBinding.btnActivityTransportOther.isChecked = true
        }
        mBinding.radiogroupActivityTransport.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.btn_activity_transport_express) {
                mExpress = "0"
            } else {
                mExpress = "1"
            }
        }

        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more is turned off in initRefreshLayout, so the refresh path is the one
                // that starts requests here.
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset()
                initRequest()
            }
        })
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_holder_transport_phone) {
                // Dials only when the row has a phone number; ACTION_DIAL opens the dialer with
                // the number filled in and does not place the call.
                if (!TextUtils.isEmpty(mList[position]?.phy_phone)) {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList[position]?.phy_phone)))
                }
            }
        }
    }

    internal fun initView() {
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityTransport
        mRefreshLayout.setEnableRefresh(true)
        // With load more off, a refresh loads the whole store list in one request.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    private fun initAdapter() {
        mBinding.rcActivityTransport.setHasFixedSize(true)
        mBinding.rcActivityTransport.layoutManager = LinearLayoutManager(this)

        mList = ArrayList()
        mAdapter = TransportAdapter(R.layout.holder_transport, mList, mPhyId)
        mAdapter.animationEnable = true
        // Without this registration, the child click listener set in initListener does not fire
        // for the phone view.
        mAdapter.addChildClickViewIds(R.id.tv_holder_transport_phone)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivityTransport.adapter = mAdapter
    }

    fun initRequest() {
        // The store id falls back to "" when no id was passed in.
        RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getStore(AppDataUtil.getToken(), mLocation, mStoreId ?: "")
            ?.compose(RxScheduler.Flo_io_main<ResponseBody?>())
            ?.subscribe(Consumer { result: ResponseBody? ->
                mRefreshLayout.finishLoadMore()
                // Both indicators stop before the body is parsed, so they also stop on the early
                // returns below.
                mRefreshLayout.finishRefresh()
                val stringText = result!!.string()
                val jsonData = CommonBean<String>(stringText)
                // A non-zero code shows the server message and leaves the current rows as they
                // are.
                if (jsonData.code != 0) {
                    ToastUtils.show(jsonData.msg)
                    return@Consumer
                }
                // data is itself a JSON string; its "store_list" array is serialized again and
                // mapped to StoreAddressBean items.
                var list = AppJsonUtil.parseStringToList(
                    JsonParser.parseString(jsonData.data).asJsonObject.getAsJsonArray(
                        "store_list"
                    ).toString(), StoreAddressBean::class.java
                )
                // A null or empty list only shows a toast, so the rows from the previous load stay
                // on screen.
                if (null == list || list.size == 0) {
                    ToastUtils.show("没有更多数据")
                    return@Consumer
                }

                // Replaces the adapter's rows with the new list rather than adding to them.
                mAdapter.setList(list)
            }, Consumer { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            })
    }

    private fun onPageChange(jsonData: CommonBean<Any>) {
        // On the first page it clears the no-more state and the list and reads maxPage from
        // data.paged.page_total; it then moves to the next page, and the no-more flag follows
        // pageInfo.loadMore.
        if (pageInfo.isFirstPage) {
            mRefreshLayout.resetNoMoreData()
            mList!!.clear()
            val json = JsonParser.parseString(jsonData.data).asJsonObject.getAsJsonObject("paged")
            pageInfo.maxPage = json["page_total"].asInt
        }
        pageInfo.nextPage()
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Handles back on key-up and returns true, so saveRestult decides the result and the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            saveRestult()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun saveRestult() {
        // Example: with mExpress "1" and selectedPosition -1 the result is RESULT_CANCELED; with
        // mExpress "0" it is RESULT_OK even when no store is selected.
        if (mAdapter.selectedPosition != -1 || mExpress == "0") {
            val intent = Intent()
            intent.putExtra(LUNCHER_KEY_STORE_POSITION, mPosition)
            // getOrNull turns a selectedPosition of -1 into an empty address and id instead of an
            // index error.
            intent.putExtra(LUNCHER_KEY_PHY_ADDRESS, mList.getOrNull(mAdapter.selectedPosition)?.phy_address ?: "")
            intent.putExtra(LUNCHER_KEY_PHY_ID, mList.getOrNull(mAdapter.selectedPosition)?.phy_store_id ?: "")
            intent.putExtra(LUNCHER_KEY_EXPRESS, mExpress)
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }
}
