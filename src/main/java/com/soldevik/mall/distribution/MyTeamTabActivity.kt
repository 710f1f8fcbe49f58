/*
 * Sets up the "my team" screen: a toolbar and a tab strip over a view pager with three pages, each
 * one a MyTeamTabRefreshFragment on the same layout that differs only by the level string in its
 * arguments. onCreate binds the layout and then runs initView and initViewPager in that order,
 * since initViewPager reads the tab layout and pager that initView assigns. The fragment list
 * order decides both the page order and which tab title each page gets.
 */
package com.soldevik.mall.distribution

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityMyteamBinding
import com.soldevik.mall.distribution.MyTeamTabRefreshFragment.Companion.LUNCHER_TYPE_1
import com.soldevik.mall.distribution.MyTeamTabRefreshFragment.Companion.LUNCHER_TYPE_2
import com.soldevik.mall.distribution.MyTeamTabRefreshFragment.Companion.LUNCHER_TYPE_3
import com.soldevik.mall.distribution.MyTeamTabRefreshFragment.Companion.LUNCHER_TYPE_KEY

/**
 * 我的团队
 */
class MyTeamTabActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityMyteamBinding
    var mTeamFragment: MyTeamTabRefreshFragment? = null
    var mTeamFragment2: MyTeamTabRefreshFragment? = null
    var mTeamFragment3: MyTeamTabRefreshFragment? = null
    lateinit var mViewPager: ViewPager
    lateinit var mList: MutableList<Fragment>
    lateinit var context: Context
    lateinit var mTabLayout: TabLayout

    /**
     * initView must come before initViewPager; calling them the other way round reads mTabLayout
     * and mViewPager before they are set and throws an UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_myteam
        )
        context = this
        initView()
        initViewPager()
        initListener()
    }

    private fun initView() {
        // 设置标题
        mBinding.toolbarActivityMyteam.findViewById<TextView>(R.id.tv_toolbar_title).text =
            "我的团队"
        // 左侧返回键
        mBinding.toolbarActivityMyteam.findViewById<ImageView>(R.id.iv_toolbar_left)
            .setOnClickListener { finish() }

        mTabLayout = mBinding.tabLayoutActivityMyTeam
        mViewPager = mBinding.viewPagerActivityMyTeam
    }

    private fun initViewPager() {
        // 设置3类Fragment的bundle参数
        val bundle1: Bundle = Bundle()
        // Each fragment reads this level in onAttach and sends it with its team request, so this
        // string is the only difference between the three tabs.
        bundle1.putString(LUNCHER_TYPE_KEY, LUNCHER_TYPE_1)
        mTeamFragment =
            MyTeamTabRefreshFragment.newInstance(R.layout.fragment_team, bundle1)
        val bundle2: Bundle = Bundle()
        bundle2.putString(LUNCHER_TYPE_KEY, LUNCHER_TYPE_2)
        mTeamFragment2 =
            MyTeamTabRefreshFragment.newInstance(R.layout.fragment_team, bundle2)
        val bundle3: Bundle = Bundle()
        bundle3.putString(LUNCHER_TYPE_KEY, LUNCHER_TYPE_3)
        mTeamFragment3 =
            MyTeamTabRefreshFragment.newInstance(R.layout.fragment_team, bundle3)

        mList = ArrayList()
        // The list index is the page index, so index 0 holds level "1", which matches the "一级"
        // title set on tab 0 below.
        mTeamFragment?.let { mList.add(it) }
        mTeamFragment2?.let { mList.add(it) }
        mTeamFragment3?.let { mList.add(it) }

        // With three pages and a limit of 3, every page stays within range of page 0, so all three
        // fragments create their views and start their first refresh as soon as the pager fills.
        mViewPager.offscreenPageLimit = mList.size
        mViewPager.adapter = MyPagerAdapter(supportFragmentManager, mList)
        mTabLayout.setupWithViewPager(mViewPager)
        // The titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter and would overwrite text set earlier; getTabAt returns null for a missing index,
        // so the ?. skips it.
        mTabLayout.getTabAt(0)?.text = "一级"
        mTabLayout.getTabAt(1)?.text = "二级"
        mTabLayout.getTabAt(2)?.text = "三级"
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // false switches to the first page without a scroll animation.
        mViewPager.setCurrentItem(0, false)
    }

    private fun initListener() {

    }
}
