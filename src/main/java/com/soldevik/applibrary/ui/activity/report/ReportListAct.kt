/*
 * Shows the user's reports as three swipeable tabs. initDatas reads the tab titles from a string
 * array and builds three ReportAllFragment pages, each with its position as the "type" argument.
 * It then attaches a pager adapter and links the TabLayout to the ViewPager. Titles and fragments
 * must both be set before initTabLayout, because the adapter reads both fields.
 */
package com.soldevik.applibrary.ui.activity.report

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.soldevik.applibrary.R
import com.soldevik.applibrary.ui.fragment.report.ReportAllFragment
import com.soldevik.mainlibrary.basekotlin.BaseActivity

/**
 * 我的举报
 */
class ReportListAct : BaseActivity() {

    /**
     * Filled once in initFragment, and the list index equals the tab position.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * getCount uses this array's length, so it must have as many entries as fragments has pages.
     */
    private var titleArr:Array<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.act_payment_complain
    }

    override fun initViews() {
        findViewById<TextView>(R.id.base_title_tv).text = "我的举报"
    }

    override fun initDatas() {
        titleArr = resources.getStringArray(R.array.report_title)
        initFragment()
        initTabLayout()
    }

    override fun initViewListener() {
        findViewById<ImageView>(R.id.base_back_iv).setOnClickListener { finish() }
    }

    /**
     * Each fragment gets its own position as "type", so page 2 carries type 2.
     */
    private fun initFragment(){
        val args0 = Bundle()
        args0.putInt("type", 0)
        val fragment0 = ReportAllFragment.getInstance(args0)

        val args1 = Bundle()
        args1.putInt("type", 1)
        val fragment1 = ReportAllFragment.getInstance(args1)

        val args2 = Bundle()
        args2.putInt("type", 2)
        val fragment2 = ReportAllFragment.getInstance(args2)

        fragments = arrayListOf(fragment0,fragment1,fragment2)
    }


    private fun initTabLayout() {
        val fm = supportFragmentManager
        val contentAdapter = PaymentComplainAdapter(fm)
        findViewById<ViewPager>(R.id.pc_content_vp).adapter = contentAdapter
        findViewById<TabLayout>(R.id.pc_title_tl).setupWithViewPager(findViewById<ViewPager>(R.id.pc_content_vp))
        // A limit of 3 with three pages keeps both non-visible pages alive, so switching tabs does
        // not rebuild them.
        findViewById<ViewPager>(R.id.pc_content_vp).offscreenPageLimit = fragments!!.size
    }

    private inner class PaymentComplainAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return fragments!![position]
        }

        override fun getCount(): Int {
            // A null title array gives zero pages, which is the case before initDatas has run.
            return if (titleArr == null) 0 else titleArr!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (titleArr == null) "" else titleArr!![position]
        }
    }
}
