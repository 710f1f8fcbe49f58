/*
 * Offers two account pages in tabs. Each is a WithdrawTabRefreshFragment built from the same
 * fragment_withdraw layout, told apart only by the "luncher_Type" argument: "1" for the first tab
 * and "2" for the second. onCreate binds the layout, then initView looks up the tab layout and
 * pager that initViewPager needs, so that order must hold. WithdrawActivity opens this screen for
 * a result.
 */
package com.soldevik.mall.wallet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityWithdrawTabBinding
import com.soldevik.mall.distribution.MyPagerAdapter

import java.util.ArrayList

class WithdrawTabActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityWithdrawTabBinding
    var mTeamFragment: WithdrawTabRefreshFragment? = null
    var mTeamFragment2: WithdrawTabRefreshFragment? = null

    lateinit var context :Context
    lateinit var mList: MutableList<Fragment>
    lateinit var mViewPager: ViewPager
    lateinit var mTabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_withdraw_tab)
        context = this;
        initView()
        initViewPager()
        initListener()
    }

    private fun initListener() {

    }

    private fun initView() {

        mBinding.toolbarActivityWithdrawTab.findViewById<TextView>(R.id.tv_toolbar_sub_title).visibility = View.VISIBLE
        mBinding.toolbarActivityWithdrawTab.findViewById<TextView>(R.id.tv_toolbar_sub_title).text = "选择账户"
        mBinding.toolbarActivityWithdrawTab.findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener {
            finish()
        }

        mTabLayout = mBinding.tabLayoutActivityWithdraw
        mViewPager = mBinding.viewPagerActivityWithdraw
    }

    private fun initViewPager() {

        var bundle = Bundle()
        // Tab 0, labelled as the bank card tab below, gets type "1"; tab 1, the Alipay tab, gets
        // "2".
        bundle.putString("luncher_Type","1")
        mTeamFragment =
            WithdrawTabRefreshFragment
                .newInstance(R.layout.fragment_withdraw,bundle)

        var bundle2 = Bundle()
        bundle2.putString("luncher_Type","2")

        mTeamFragment2 =
            WithdrawTabRefreshFragment
                .newInstance(R.layout.fragment_withdraw,bundle2)

        mList = ArrayList()
        mTeamFragment?.let { mList.add(it) }
        mTeamFragment2?.let { mList.add(it) }
        // With the limit equal to the page count, here 2, the other page stays alive across tab
        // switches instead of being destroyed and recreated.
        mViewPager.offscreenPageLimit = mList.size
        mViewPager.adapter = MyPagerAdapter(supportFragmentManager, mList)
        mTabLayout.setupWithViewPager(mViewPager)
        // Titles are set after setupWithViewPager because that call creates the tabs from the
        // adapter; texts set earlier would be replaced.
        mTabLayout.getTabAt(0)?.setText("银行卡")
        mTabLayout.getTabAt(1)?.setText("支付宝")
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // Opens on the first tab without a scroll animation.
        mViewPager.setCurrentItem(0, false)
    }
}
