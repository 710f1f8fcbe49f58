/*
 * Shows the flash-sale screen: a banner, plus one tab and one pager page for each sale session the
 * server returns. onCreate sends two independent requests. The banner response fills mBannerList
 * and starts the banner. The session response builds the pager and its custom tab views in
 * initViewPager. Both callbacks use mBannerList, mTabLayout and mViewPager, which initView
 * assigns, so initView must have run before either response arrives. A response with a non-zero
 * code only shows the server message as a toast.
 */
package com.soldevik.mall.shop.limited

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitDistrbution
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.base.BaseActivity
import com.soldevik.mall.databinding.ActivityLimitedTimeTabBinding
import com.soldevik.mall.shop.group.BannerImageLoader
import com.soldevik.mall.shop.snapup.BannerBean
import org.json.JSONObject

class LimitedTimeTabActivity : BaseActivity() {
    lateinit var mBinding: ActivityLimitedTimeTabBinding
    lateinit var mTabLayout: TabLayout
    lateinit var mViewPager: ViewPager
    lateinit var mBannerList: MutableList<BannerBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRequestBanner()
        initRequest()
    }

    override fun initContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_limited_time_tab)
    }

    override fun initView() {
        // Starts empty; initRequestBanner appends to it and initBanner hands it to the banner.
        mBannerList = ArrayList()
        mBinding.toolbarActivityLimitedTime.findViewById<TextView>(R.id.tv_toolbar_title).apply {
            text = "秒杀"
        }
        mBinding.toolbarActivityLimitedTime.findViewById<ImageView>(R.id.iv_toolbar_back)
            .setOnClickListener {
                finish()
            }
        mTabLayout = mBinding.tabLayoutActivityLimitedTime
        mViewPager = mBinding.viewPagerActivityLimitedTime
    }

    /**
     * Builds one page per session. Setting offscreenPageLimit to list.size keeps every session's
     * fragment alive: with 4 sessions, all 4 stay loaded and switching tabs does not recreate
     * them.
     */
    private fun initViewPager(list: List<LimitedTimeBean>) {
        // 设置可见项
        mViewPager.offscreenPageLimit = list.size
        mViewPager.adapter = LimitedTimePagerAdapter(supportFragmentManager, list)
        // 绑定ViewPager
        mTabLayout.setupWithViewPager(mViewPager)
        // setupWithViewPager creates one tab per adapter page. The loop indexes list[i] by tab
        // position, so it relies on the adapter producing exactly list.size pages. The !! calls
        // fail if a tab or its custom view is missing.
        val tabCount = mTabLayout.tabCount
        for (i in 0 until tabCount) {
            val tabAt = mTabLayout.getTabAt(i)
            tabAt!!.setCustomView(R.layout.layout_tab_limied_time)
            val customView = tabAt.customView!!
            customView.findViewById<TextView>(R.id.tv_tab_limited_time_title).text = list[i].desc
            customView.findViewById<TextView>(R.id.tv_tab_limited_time_time).text = list[i].scene
        }
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        mViewPager.setCurrentItem(0,false)
        // Toggling isSelected on the time label lets its selected-state styling follow the current
        // tab. This listener is attached after setCurrentItem(0, false), so it only reacts to
        // selection changes made after that call.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab!!.customView!!.findViewById<TextView>(R.id.tv_tab_limited_time_time).apply {
                    isSelected = true
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab!!.customView!!.findViewById<TextView>(R.id.tv_tab_limited_time_time).apply {
                    isSelected = false
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun initBanner() {
        // The adapter is created with an empty list, and the real items are supplied through
        // setDatas before start is called.
        mBinding.bannerActivityLimitedTime.run {
            setAdapter(BannerImageLoader(ArrayList()))
            setDatas(mBannerList)
            start()
        }
    }

    fun initRequest() {
        RetrofitClient.getInstance().retrofit.create(RetrofitDistrbution::class.java)
            .getMiaoSha(AppDataUtil.getToken())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // The raw body is wrapped in CommonBean. Code 0 means success, and data then holds
                // a JSON object whose changci array lists the sessions.
                val bean = CommonBean<String>(it.string())
                if (bean.code == 0) {

                    val changciStr = JSONObject(bean.data).getJSONArray("changci").toString()
                    val changci = AppJsonUtil.parseStringToArray(
                        changciStr,
                        LimitedTimeBean::class.java
                    )
                    initViewPager(changci)
                } else {
                    ToastUtils.show(bean.msg)
                }
            }, {
                // Failures are only logged, so no tabs are built.
                AppLogUtil.e(it.message)
            })
    }

    fun initRequestBanner() {
        RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getBanner(AppDataUtil.getToken(), "266")
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val bean = CommonBean<String>(it.string())
                if (bean.code == 0) {
                    // data is parsed with Gson. Anything other than a JSON array returns early and
                    // leaves the banner unstarted.
                    val parseString = JsonParser.parseString(bean.data)
                    if (!parseString.isJsonArray)
                        return@subscribe
                    if (parseString.asJsonArray.size() > 0) {
                        // Each element's img_list field is re-serialized to a string and parsed as
                        // one BannerBean. Elements are appended, and mBannerList is not cleared
                        // first.
                        parseString.asJsonArray.forEach { _item ->
                            mBannerList.add(
                                AppJsonUtil.parseStringToBean(
                                    _item.asJsonObject.get("img_list").toString(),
                                    BannerBean::class.java
                                )
                            )
                        }
                        // The banner starts only after a non-empty array has been read; an empty
                        // array leaves it untouched.
                        initBanner()
                    }
                } else {
                    ToastUtils.show(bean.msg)
                }
            }, {
                AppLogUtil.e(it.message)
            })
    }
}
