/*
 * Shows a screen of four order lists under a titled toolbar, each list a page of a swipeable pager
 * with a tab strip above it. Each page is its own instance of the refreshable list fragment, and
 * each instance gets a different type value in its arguments bundle, which it uses for its own
 * requests. The order of steps in onCreate matters: initView must bind mTabLayout and mViewPager
 * before initViewPager uses them.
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
import com.soldevik.mall.databinding.ActivityDistributionOrderBinding

/**
 * The four fragment fields are only assigned in initViewPager, so they stay null until onCreate
 * has run.
 */
class DistributionOrderTabActivity : AppCompatActivity(){

    lateinit var mList: MutableList<Fragment>
    var mTeamFragment: DistributionOrderTabRefreshFragment? = null
    var mTeamFragment2: DistributionOrderTabRefreshFragment? = null
    var mTeamFragment3: DistributionOrderTabRefreshFragment? = null
    var mTeamFragment4: DistributionOrderTabRefreshFragment? = null

    lateinit var mViewPager: ViewPager
    lateinit var mTabLayout: TabLayout

    lateinit var mBinding: ActivityDistributionOrderBinding
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_distribution_order)
        context = this@DistributionOrderTabActivity
        initView()
        initViewPager()
        initListener()
    }




    private fun initView() {
        // The toolbar comes from the binding, and its title and back button are looked up by id
        // inside it; the back button closes the activity.
        mBinding.toolbarActivityDistributionOrder.findViewById<TextView>(R.id.tv_toolbar_title).text = "分销订单"
        mBinding.toolbarActivityDistributionOrder.findViewById<ImageView>(R.id.v_toolbar_left_back)
                .setOnClickListener {
                    finish()
                }
        mTabLayout = mBinding.tabLayoutActivityDistributionOrder
        mViewPager = mBinding.viewPagerActivityDistributionOrder
    }

    /**
     * Builds one fragment per type value from LUNCHER_TYPE_0 to LUNCHER_TYPE_3, in that order, so
     * page index n holds the fragment for type n and carries the nth tab title below.
     */
    private fun initViewPager() {

        val mTeamBundle = Bundle().apply {
            putString(DistributionOrderTabRefreshFragment.LUNCHER_TYPE_KEY, DistributionOrderTabRefreshFragment.LUNCHER_TYPE_0)
        }
        mTeamFragment = DistributionOrderTabRefreshFragment.newInstance(mTeamBundle)

        val mTeamBundle2 = Bundle().apply {
            putString(DistributionOrderTabRefreshFragment.LUNCHER_TYPE_KEY, DistributionOrderTabRefreshFragment.LUNCHER_TYPE_1)
        }
        mTeamFragment2 = DistributionOrderTabRefreshFragment.newInstance(mTeamBundle2)

        val mTeamBundle3 = Bundle().apply {
            putString(DistributionOrderTabRefreshFragment.LUNCHER_TYPE_KEY, DistributionOrderTabRefreshFragment.LUNCHER_TYPE_2)
        }
        mTeamFragment3 = DistributionOrderTabRefreshFragment.newInstance(mTeamBundle3)

        val mTeamBundle4 = Bundle().apply {
            putString(DistributionOrderTabRefreshFragment.LUNCHER_TYPE_KEY, DistributionOrderTabRefreshFragment.LUNCHER_TYPE_3)
        }
        mTeamFragment4 = DistributionOrderTabRefreshFragment.newInstance(mTeamBundle4)

        // The list order fixes the page order, so the tab titles set below must follow this same
        // order.
        mList = ArrayList()
        mTeamFragment?.let { mList.add(it) }
        mTeamFragment2?.let { mList.add(it) }
        mTeamFragment3?.let { mList.add(it) }
        mTeamFragment4?.let { mList.add(it) }

        // With four pages the limit is four, so every page is kept alive and a tab's loaded list
        // survives swiping away and back.
        mViewPager.offscreenPageLimit = mList.size
        mViewPager.adapter = MyPagerAdapter(supportFragmentManager, mList)

        // setupWithViewPager creates the tabs from the adapter's pages, so the titles can only be
        // set after this call; getTabAt returns null for a missing index, and the safe call then
        // skips that title.
        mTabLayout.setupWithViewPager(mViewPager)
        mTabLayout.getTabAt(0)?.text = "全部订单"
        mTabLayout.getTabAt(1)?.text = "待付款"
        mTabLayout.getTabAt(2)?.text = "已付款"
        mTabLayout.getTabAt(3)?.text = "已完成"
        // Keeps the selected tab and its indicator in step with page swipes.
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // Passing false opens the first tab with no scroll animation.
        mViewPager.setCurrentItem(0, false)

    }

    private fun initListener() {

    }



}
