/*
 * Builds a two-tab favorites screen where a ViewPager holds the goods and store fragments in that
 * order. A TabLayout bound to the ViewPager gets a custom view per tab, titled from mTitleList at
 * the same index. The tab-selected listener in initViewListener toggles each tab's title selected
 * state and its indicator color. The custom views must be set after setupWithViewPager creates the
 * tabs, and mFragmentList and mTitleList must stay the same length.
 */
package com.soldevik.applibrary.ui.activity.collectlist

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.garvenia.baselibrary.adpter.FragmentViewPagerAdapter
import com.soldevik.applibrary.R
import com.soldevik.applibrary.ui.fragment.collectgoods.CollectGoodsKotlinFragment
import com.soldevik.applibrary.ui.fragment.collectstore.CollectStoreKotlinFragment
import com.soldevik.mainlibrary.basekotlin.BaseActivity

class CollectListKotlinActivity : BaseActivity() {
    /**
     * lateinit lists assigned in initViews; reading either before then throws.
     */
    lateinit var mFragmentList: MutableList<Fragment>
    lateinit var mTitleList: MutableList<String>

    override fun getLayoutId(): Int {
        return R.layout.activity_collect_list_kotlin
    }

    override fun initViews() {
        findViewById<TextView>(R.id.base_title_tv).text = "收藏"

        mFragmentList = ArrayList()
        mFragmentList.add(CollectGoodsKotlinFragment())
        mFragmentList.add(CollectStoreKotlinFragment())
        mTitleList = arrayListOf("商品", "店铺")
        val adapter = FragmentViewPagerAdapter(supportFragmentManager, mFragmentList)
        // A limit equal to the page count (2) keeps both fragments alive once created instead of
        // recreating them on swipe.
        findViewById<ViewPager>(R.id.fragment_viewpager).offscreenPageLimit = mFragmentList.size
        findViewById<ViewPager>(R.id.fragment_viewpager).adapter = adapter
        findViewById<TabLayout>(R.id.tab_ll).setupWithViewPager(findViewById<ViewPager>(R.id.fragment_viewpager))
        val tabCount: Int = findViewById<TabLayout>(R.id.tab_ll).tabCount
        // The index i picks both the tab and its title, so with two tabs it reads mTitleList[0]
        // and mTitleList[1].
        for (i in 0 until tabCount) {
            val tab = findViewById<TabLayout>(R.id.tab_ll).getTabAt(i)!!
            //设置TabLayout自定义布局
            tab.setCustomView(R.layout.layout_tab_collect)
            tab.customView!!.findViewById<TextView>(R.id.tv_tab_collect_title).text =
                mTitleList[i]
        }
        findViewById<ViewPager>(R.id.fragment_viewpager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.tab_ll)))
        findViewById<ViewPager>(R.id.fragment_viewpager).setCurrentItem((0), false) // 默认显示第一页

    }

    override fun initViewListener() {
        findViewById<ImageView>(R.id.base_back_iv).setOnClickListener { finish() }

        // 切换选中标签的标题与指示条样式
        findViewById<TabLayout>(R.id.tab_ll).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The non-null assertions rely on every tab having received the custom layout in
            // initViews; a tab without one would throw here.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab!!.customView!!.findViewById<TextView>(R.id.tv_tab_collect_title).isSelected = true
                tab.customView!!.findViewById<View>(R.id.v_tab_collect_indicator)
                    .setBackgroundColor(Color.parseColor("#f1b064"))
            }

            // Clears the title's selected state and turns the indicator white to hide it against
            // the tab.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab!!.customView!!.findViewById<TextView>(R.id.tv_tab_collect_title).isSelected = false
                tab.customView!!.findViewById<View>(R.id.v_tab_collect_indicator)
                    .setBackgroundColor(Color.parseColor("#ffffff"))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }


    /**
     * Left empty because all content comes from the fragments set up in initViews.
     */
    override fun initDatas() {

    }
}
