/*
 * Hosts three MerchOrderFragment pages in a ViewPager with matching tabs, one page per level
 * string "1", "2" and "3". onCreate sets the layout and looks up the views before building the
 * pager, because initViewPager needs mTabLayout and mViewPager. Each fragment gets its own Bundle
 * holding its level under LUNCHER_TYPE_KEY, which the fragment reads when it attaches.
 */
package com.soldevik.mall.merch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.soldevik.mall.R
import com.soldevik.mall.distribution.MyPagerAdapter

import java.util.ArrayList

class MerchOrderTabActivity : AppCompatActivity() {

    lateinit var context: Context
    lateinit var mTabLayout: TabLayout
    lateinit var mViewPager: ViewPager
    var mTeamFragment: MerchOrderFragment? = null
    var mTeamFragment2: MerchOrderFragment? = null
    var mTeamFragment3: MerchOrderFragment? = null
    var mTeamFragment4: MerchOrderFragment? = null
    lateinit var mList: MutableList<Fragment>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        initView()
        initViewPager()
        initListener()
    }

    private fun initListener() {
    }

    private fun initView() {
        setContentView(R.layout.activity_distribution_order)
        val toolbar = findViewById<View>(R.id.toolbar_activity_distribution_order)
        (toolbar.findViewById<ImageView>(R.id.iv_layout_toolbar)).setOnClickListener { onBackPressed() }
        mTabLayout = findViewById(R.id.tabLayout_activity_distribution_order)
        mViewPager = findViewById(R.id.viewPager_activity_distribution_order)
    }

    private fun initViewPager() {

        Bundle().run {
            putString(MerchOrderFragment.LUNCHER_TYPE_KEY, MerchOrderFragment.LUNCHER_TYPE_1)
            mTeamFragment = MerchOrderFragment.newInstance(R.layout.fragment_team, this)
        }
        Bundle().run {
            putString(MerchOrderFragment.LUNCHER_TYPE_KEY, MerchOrderFragment.LUNCHER_TYPE_2)
            mTeamFragment2 = MerchOrderFragment.newInstance(R.layout.fragment_team, this)
        }
        Bundle().run {
            putString(MerchOrderFragment.LUNCHER_TYPE_KEY, MerchOrderFragment.LUNCHER_TYPE_3)
            mTeamFragment3 = MerchOrderFragment.newInstance(R.layout.fragment_team, this)
        }

        mList = ArrayList()
        mTeamFragment?.let {
            mList.add(it)
        }
        mTeamFragment2?.let {
            mList.add(it)
        }
        mTeamFragment3?.let {
            mList.add(it)
        }
        // The limit equals the page count, so all three fragments stay alive across tab switches
        // and keep their loaded orders instead of refreshing again.
        mViewPager.offscreenPageLimit = mList.size
        mViewPager.adapter = MyPagerAdapter(supportFragmentManager, mList)
        // setupWithViewPager builds the tabs from the pager adapter, so the titles below must be
        // set after it. The three titles follow the list order of levels 1, 2 and 3.
        mTabLayout.setupWithViewPager(mViewPager)
        mTabLayout.getTabAt(0)?.text = "直推订单"
        mTabLayout.getTabAt(1)?.text = "二级订单"
        mTabLayout.getTabAt(2)?.text = "三级订单"

        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // Opens on the first tab without a scroll animation.
        mViewPager.setCurrentItem(0, false)

    }
}
