/*
 * Shows a tabbed, searchable list of stores or goods for the special id passed in the launching
 * intent, filtered by the device's location. On creation it asks for fine-location permission and
 * fetches the categories; the category response builds one tab and one UrlToStoresFragment per
 * entry inside a ViewPager. A list is only fetched once both a location point and the category
 * data exist, so onSelectTab is called from both callbacks and whichever finishes last starts the
 * first load. getItemDatas pages results into the fragment's adapter and ends its refresh or
 * load-more state.
 */
package com.soldevik.mall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mall.shop.ProductDetailsActivity
import com.soldevik.mall.store.StoreHomeActivity
import com.soldevik.mall.utils.LocationTool

/**
 * Everything runs on the main thread, because every request is composed with
 * RxScheduler.Flo_io_main, so the fields below are shared without locking.
 */
class UrlToStoresActivity : AppCompatActivity(){

    lateinit var mTablayout:TabLayout
    lateinit var mViewPager:ViewPager
    lateinit var mSearchView:EditText
    lateinit var mInputMethodManager:InputMethodManager
    /**
     * Read with !! in onCreate, so launching without a "special_id" extra throws.
     */
    lateinit var mSpecial_id:String
    /**
     * Holds one fragment per category in response order, so a tab position indexes this list and
     * mCategoryDatas alike.
     */
    lateinit var mFragments:List<UrlToStoresFragment>

    /**
     * Becomes true only after mFragments and the pager adapter are set; onSelectTab checks it
     * before reading the lateinit mFragments, which would throw if read earlier.
     */
    var mIsFrameOnStart = false

    /**
     * Holds "lon,lat" from the latest fix and stays null until the first one; no list is fetched
     * while it is null.
     */
    var mLocationPoint:String? = null
    /**
     * Both sort values are sent unchanged with every item request; nothing in this class reassigns
     * them.
     */
    var mSort_cate = "1"
    var mSort_type = "0"
    /**
     * These filters are written by onSelectTab from the selected category and read by getItemDatas
     * when each request is built.
     */
    var mg_class_ids:String = ""
    var mg_store_ids:String = ""

    var mCategoryDatas:List<UrlToStoresCategoryBeanData>? = null

    override fun onDestroy() {
        super.onDestroy()
        mViewPager.removeAllViews()
        mTablayout.removeAllTabs()
        LocationTool.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the keyboard hidden on entry, even though the layout contains the search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(R.layout.activity_url_to_stores)

        mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mTablayout = findViewById(R.id.tablayout)
        mViewPager = findViewById(R.id.viewpager)
        mSearchView = findViewById(R.id.search_text)
        findViewById<ImageView>(R.id.location_image).setOnClickListener { applyLocationPermission() }

        // Submitting a search reloads the selected tab from page 1 with the typed keyword,
        // skipping the has-data check, then closes the keyboard.
        mSearchView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                onSelectTab(mTablayout.selectedTabPosition,true)
                mInputMethodManager.hideSoftInputFromWindow(p0!!.windowToken, 0);
                return true
            }
        })

        mSpecial_id = intent.getStringExtra("special_id")!!

        getCagegoryData()

        // Selecting a tab loads it only if its adapter holds no data yet; reselecting it does
        // nothing.
        mTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) { }
            override fun onTabUnselected(tab: TabLayout.Tab?) { }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { onSelectTab(it.position,false) }
            }
        })

        // Permission is asked on entry; tapping the location image asks again, for example after a
        // denial.
        applyLocationPermission()
    }

    /**
     * Granting starts location updates; a denial that can still be asked again only logs; a denial
     * that can no longer be asked shows a toast telling the user to enable location by hand.
     */
    private fun applyLocationPermission() {
        RxPermissions(this).requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(
            { permission ->
                if (permission.granted) {
                    // 用户已经同意该权限
                    AppLogUtil.d("ACCESS_COARSE_LOCATION权限同意")
                    initGoogleLocation()
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //  权限被拒绝
                    AppLogUtil.e("ACCESS_COARSE_LOCATION权限被拒绝")
                } else {
                    AppLogUtil.e("ACCESS_COARSE_LOCATION权限被拒绝")
                    ToastUtils.show("需要手动开启定位权限")
                }
            }
        ) {
            Log.e("TAG", it.toString())
        }
    }

    fun initGoogleLocation(){
        // Each fix stores "lon,lat", for example lon 103.8 and lat 1.35 give "103.8,1.35", and
        // force-reloads the selected tab; the error code and info are not checked.
        LocationTool.getLocation {errorCode, errorInfo, country, lon, lat ->
            mLocationPoint = "$lon,$lat"

            onSelectTab(mTablayout.selectedTabPosition, true)
        }
    }

    fun onSelectTab(index: Int,ignoreCache:Boolean = false){
        //未获取到当前经纬度不允许筛选
        if (mLocationPoint == null) {return}

        // The guards run in order: location, then categories, then the filter ids are updated, and
        // only then the frame check, so the ids are set even before the fragments exist.
        var datas  = mCategoryDatas
        if (datas == null) {return}

        var data = datas[index]
        var isGoods = false
        // An unknown show_type changes neither id and leaves isGoods false, so that tab is
        // requested as stores.
        when (data.show_type) {
            "store" -> {mg_store_ids = data.content}
            "goods" -> {
                mg_class_ids = data.content
                isGoods = true
            }
        }

        if (!mIsFrameOnStart){return}

        if (ignoreCache) {
            getItemDatas(index,true,isGoods)
        } else {
            var fragment = mFragments[index]

            //已经有了数据源就不重复获取了。刷新的时候为true
            if (true == fragment.mAdapter.mIsGoods && fragment.mAdapter.mGoodsDataSource != null) {return}

            if (true != fragment.mAdapter.mIsGoods && fragment.mAdapter.mStoreDataSource != null) {return}

            getItemDatas(index,true,isGoods)
        }
    }

    //第一个阶段
    fun getCagegoryData(){
        // Fetches the categories with the user token and special id; the raw body is parsed with
        // Gson.
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).
        getUrlToStoresCategoryData(AppDataUtil.getToken(),mSpecial_id)
            .compose(RxScheduler.Flo_io_main()).subscribe({ res ->
                val bean = Gson().fromJson(res.string(), UrlToStoresCategoryBean::class.java)

                val fragments:MutableList<UrlToStoresFragment> = mutableListOf()
                val titles:MutableList<String> = mutableListOf()

                var i = 0
                // Stored before the tabs are built, so onSelectTab can index it as soon as the
                // pager exists.
                mCategoryDatas = bean.datas

                for (data in bean.datas) {

                    var title = data.group_name

                    val tab:TabLayout.Tab = mTablayout.newTab().setText(title)
                    tab.id = i
                    mTablayout.addTab(tab)

                    titles.add(title)

                    val fragment = UrlToStoresFragment()
                    fragments.add(fragment)

                    val isGoods = data.show_type == "goods"

                    // A val copy of i, so each closure keeps its own position instead of the loop
                    // counter's final value.
                    val index = i
                    // The fragment's boolean is passed on as isGetFirstData: true restarts at page
                    // 1, false appends the next page; the goods or store kind is fixed per
                    // category.
                    fragment.mIsOnRefreshBlock = {
                        getItemDatas(index,it,isGoods)
                    }

                    // A goods id takes precedence over a store id; if both are null the tap does
                    // nothing.
                    fragment.mOnClickCell = { goods_id, store_id ->
                        if (goods_id != null) {
                            var intent = Intent(this,ProductDetailsActivity::class.java)
                            intent.putExtra("goods_id",goods_id)
                            startActivity(intent)
                        } else if (store_id != null) {
                            var intent = Intent(this,StoreHomeActivity::class.java)
                            intent.putExtra("store_id",store_id)
                            startActivity(intent)
                        }
                    }

                    i += 1
                }

                mFragments = fragments
                val adapter = CategoryAdapter(supportFragmentManager)
                adapter.mFragments = fragments
                adapter.mTitles = titles
                mViewPager.adapter = adapter
                // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing
                // those added above; false stops it from re-syncing when the adapter's data
                // changes later.
                mTablayout.setupWithViewPager(mViewPager,false)

                // The flag is set before onSelectTab(0) so the first tab passes the frame check;
                // if the location is still unknown, the first location callback does the load
                // instead.
                mIsFrameOnStart = true

                onSelectTab(0)
            }, {
                Log.e("TAG", it.toString())
            })
    }

    /**
     * The page is derived from fragment.mPage: a first load sends "1", and load-more with mPage 3
     * sends "4"; mPage only advances after a success with a non-null list, so a failed page is
     * asked for again next time.
     */
    fun getItemDatas(index:Int,isGetFirstData: Boolean, isGoods:Boolean){

        // The keyword is read when the request is built, so load-more uses whatever text is in the
        // search field now.
        var keyword = mSearchView.text.toString()
        var fragment = mFragments[index]

        if (isGoods) {
            // Sends page 1 for a first load, otherwise the page after mPage.
            RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).getUrlToGoodsItemData(AppDataUtil.getToken(),mg_class_ids, mLocationPoint,keyword, mSort_cate,mSort_type, (if (isGetFirstData) 1 else fragment.mPage + 1).toString())
                .compose(RxScheduler.Flo_io_main())
                .subscribe({ res ->
                    val bean = Gson().fromJson(res.string(), UrlToStoresItemGoodsBean::class.java)

                    var goodsList = bean.datas.goods_list

                    // The kind is recorded even when the list is null, which changes which data
                    // source onSelectTab checks later.
                    fragment.mAdapter.mIsGoods = true

                    if (goodsList != null) {
                        if (isGetFirstData) {
                            fragment.mPage = 1
                            // Copied into a mutable list so later pages can be appended with
                            // addAll.
                            fragment.mAdapter.mGoodsDataSource = goodsList.toMutableList()
                        } else {
                            fragment.mPage += 1
                            fragment.mAdapter.mGoodsDataSource?.addAll(goodsList)
                        }

                        fragment.mAdapter.notifyDataSetChanged()
                    }

                    // Only the indicator matching the kind of request is finished.
                    if (isGetFirstData) {
                        fragment.mRefresh.finishRefresh()
                    } else {
                        fragment.mRefresh.finishLoadMore()
                    }

                    // For goods, the has-more flag is nested under paged; the store response has
                    // it directly under datas.
                    if (bean.datas.paged.hasmore) {
                        fragment.mRefresh.resetNoMoreData()
                    } else {
                        fragment.mRefresh.finishRefreshWithNoMoreData()
                    }
                }, {
                    // A failure only stops the indicator; the data and page are left as they were.
                    Log.e("TAG", it.toString())
                    if (isGetFirstData) {
                        fragment.mRefresh.finishRefresh()
                    } else {
                        fragment.mRefresh.finishLoadMore()
                    }
                })
        } else {
            // The store branch mirrors the goods branch but sends the store ids and fills
            // mStoreDataSource.
            RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).getUrlToStoreItemData(AppDataUtil.getToken(),mg_store_ids, mLocationPoint,keyword, mSort_cate,mSort_type, (if (isGetFirstData) 1 else fragment.mPage + 1).toString())
                .compose(RxScheduler.Flo_io_main())
                .subscribe({ res ->
                    val bean = Gson().fromJson(res.string(), UrlToStoresItemStoreBean::class.java)

                    var storeList = bean.datas.store_list

                    fragment.mAdapter.mIsGoods = false

                    if (storeList != null) {
                        if (isGetFirstData) {
                            fragment.mPage = 1
                            fragment.mAdapter.mStoreDataSource = storeList.toMutableList()
                        } else {
                            fragment.mPage += 1
                            fragment.mAdapter.mStoreDataSource?.addAll(storeList)
                        }

                        fragment.mAdapter.notifyDataSetChanged()
                    }

                    if (isGetFirstData) {
                        fragment.mRefresh.finishRefresh()
                    } else {
                        fragment.mRefresh.finishLoadMore()
                    }

                    if (bean.datas.hasmore) {
                        fragment.mRefresh.resetNoMoreData()
                    } else {
                        fragment.mRefresh.finishRefreshWithNoMoreData()
                    }
                }, {
                    Log.e("TAG", it.toString())
                    if (isGetFirstData) {
                        fragment.mRefresh.finishRefresh()
                    } else {
                        fragment.mRefresh.finishLoadMore()
                    }
                })
        }


    }

    /**
     * Serves a fixed fragment list; mFragments and mTitles must both be assigned and have the same
     * length before the adapter is attached.
     */
    class CategoryAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        lateinit var mFragments:List<UrlToStoresFragment>
        lateinit var mTitles:List<String>

        override fun getCount(): Int {
            return mFragments.size
        }
        override fun getItem(position: Int): Fragment {
            return this.mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }
    }

}
