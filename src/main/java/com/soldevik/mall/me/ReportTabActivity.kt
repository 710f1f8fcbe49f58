/*
 * Hosts the "my reports" screen as three tabs of the same report list, filtered as all, untreated
 * and treated. onCreate binds the layout, then runs initView, initViewPager and initListener in
 * that order. initView captures the tab and pager views that initViewPager later wires to a
 * MyPagerAdapter. Each tab is a ReportTabRefreshFragment that receives its filter through its
 * arguments Bundle. The toolbar's right-hand text opens the full report list.
 */
package com.soldevik.mall.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.soldevik.applibrary.ui.activity.report.ReportListAct
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityWithdrawTabBinding
import com.soldevik.mall.distribution.MyPagerAdapter

/**
 * 我的举报
 */
class ReportTabActivity : AppCompatActivity() {

    lateinit var context: Context
    lateinit var mBinding: ActivityWithdrawTabBinding

    lateinit var mTabLayout: TabLayout
    lateinit var mViewPager: ViewPager

    /**
     * Created in initViewPager, each with its own Bundle; they stay null until then, which the let
     * calls below guard against.
     */
    var mTeamFragment: ReportTabRefreshFragment? = null
    var mTeamFragment2: ReportTabRefreshFragment? = null
    var mTeamFragment3: ReportTabRefreshFragment? = null

    lateinit var mList: MutableList<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every view used later comes from mBinding, so binding must come before the three init
        // calls.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_tab)

        context = this

        initView()
        initViewPager()
        initListener()
    }

    private fun initView() {
        // The right-hand toolbar text is hidden by default in this layout's toolbar, so it is made
        // visible here and given a click target in initListener.
        mBinding.toolbarActivityWithdrawTab.findViewById<TextView>(R.id.tv_toolbar_right).visibility = View.VISIBLE
        mBinding.toolbarActivityWithdrawTab.findViewById<TextView>(R.id.tv_toolbar_right).text= "举报列表"
        mBinding.toolbarActivityWithdrawTab.findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener {
            this.finish()
        }
        mTabLayout = mBinding.tabLayoutActivityWithdraw
        mViewPager = mBinding.viewPagerActivityWithdraw
    }

    private fun initViewPager() {
        // 使用 luncher_Type 键区分页面显示的类型
        var bundle = Bundle()
        bundle.putString(ReportTabRefreshFragment.KEY_LUNCHER_TYPE, ReportTabRefreshFragment.LUNCHER_TYPE_ALL)
        mTeamFragment = ReportTabRefreshFragment.newInstance(R.layout.fragment_refresh_common, bundle)

        bundle = Bundle()
        bundle.putString(ReportTabRefreshFragment.KEY_LUNCHER_TYPE, ReportTabRefreshFragment.LUNCHER_TYPE_UNTREATED)
        mTeamFragment2 = ReportTabRefreshFragment.newInstance(R.layout.fragment_refresh_common, bundle)

        bundle = Bundle()
        bundle.putString(ReportTabRefreshFragment.KEY_LUNCHER_TYPE, ReportTabRefreshFragment.LUNCHER_TYPE_TREATED)
        mTeamFragment3 = ReportTabRefreshFragment.newInstance(R.layout.fragment_refresh_common, bundle)

        mList = ArrayList()
        mTeamFragment?.let { mList.add(it) }
        mTeamFragment2?.let { mList.add(it) }
        mTeamFragment3?.let { mList.add(it) }

        // With three pages, a limit of 3 keeps every page created, so all three fragments load
        // their first page when the screen opens and keep their lists while the user swipes.
        mViewPager.offscreenPageLimit = mList.size

        mViewPager.adapter = MyPagerAdapter(supportFragmentManager, mList)

        mTabLayout.setupWithViewPager(mViewPager)
        // setupWithViewPager creates one tab per adapter page, so these indexes line up with the
        // order fragments were added to mList: all, untreated, treated.
        mTabLayout.getTabAt(0)?.text = "全部"
        mTabLayout.getTabAt(1)?.text = "未处理"
        mTabLayout.getTabAt(2)?.text = "已处理"

        // 注册一个监听器，当查看的标签发生变化时，选项卡布局正在调整
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))

        // 设置当前显示的项。 true 为平滑过渡。
        mViewPager.setCurrentItem(0, false)
    }

    private fun initListener() {
        // The listener goes on the view that initView made visible.
        mBinding.toolbarActivityWithdrawTab.findViewById<TextView>(R.id.tv_toolbar_right).setOnClickListener {
            startActivity(Intent(this, ReportListAct::class.java))
        }
    }

}
