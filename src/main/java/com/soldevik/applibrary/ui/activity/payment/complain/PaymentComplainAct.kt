/*
 * Shows payment complaints in three tabs: all, untreated and processed. Each tab is a
 * PaymentComplainAllFragment, and each is told its category through an int "type" bundle argument.
 * initDatas loads the tab titles from a string array, builds the fragment list and then attaches
 * the pager and tab layout. The inner adapter reads titleArr and fragments, so both must be set
 * before the pager's adapter is assigned. The number of tabs comes from the title array, not from
 * the fragment list.
 */
package com.soldevik.applibrary.ui.activity.payment.complain

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.soldevik.applibrary.R
import com.soldevik.applibrary.ui.fragment.payment.PaymentComplainAllFragment
import com.soldevik.mainlibrary.basekotlin.BaseActivity

class PaymentComplainAct:BaseActivity() {
    private var titleTv:TextView?=null
    private var backIv:ImageView?=null
    private var titleArr:Array<String>?=null
    private var fragments:ArrayList<Fragment>?=null

    companion object {
        /**
         * These are the values passed as "type" to the tab fragments, and they match the tab
         * positions 0, 1 and 2 built in initFragment.
         */
        const val PAYMEN_COMPLAIN_ALL = 0
        const val PAYMEN_COMPLAIN_UNTREATED = 1
        const val PAYMEN_COMPLAIN_PROCESSED = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.act_payment_complain
    }

    override fun initViews() {
        titleTv = findViewById(R.id.base_title_tv)
        backIv = findViewById(R.id.base_back_iv)
        titleTv?.text = "交易投诉"
    }

    override fun initDatas() {
        titleArr = resources.getStringArray(R.array.paymen_complain_title)
        initFragment()
        initTabLayout()
    }

    override fun initViewListener() {
        backIv?.setOnClickListener {
            finish()
        }
    }

    private fun initFragment(){
        val allBundle = Bundle()
        allBundle.putInt("type", PAYMEN_COMPLAIN_ALL)
        val allPaymenComplainFrag = PaymentComplainAllFragment.getInstance(allBundle)

        val untreatedBundle = Bundle()
        untreatedBundle.putInt("type", PAYMEN_COMPLAIN_UNTREATED)
        val untreatedPaymenComplainFrag = PaymentComplainAllFragment.getInstance(untreatedBundle)

        val processedBundle = Bundle()
        processedBundle.putInt("type", PAYMEN_COMPLAIN_PROCESSED)
        val processedPaymenComplainFrag = PaymentComplainAllFragment.getInstance(processedBundle)

        // The list order sets the tab order and is paired with titleArr by index: position 0 is
        // all, 1 is untreated and 2 is processed.
        fragments = arrayListOf(allPaymenComplainFrag, untreatedPaymenComplainFrag, processedPaymenComplainFrag)
    }

    private fun initTabLayout() {
        val fragAdapter = PaymentComplainAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.pc_content_vp).adapter = fragAdapter
        findViewById<TabLayout>(R.id.pc_title_tl).setupWithViewPager(findViewById(R.id.pc_content_vp))
        // Setting the limit to the fragment count (3) keeps every tab's fragment alive while
        // swiping instead of recreating it.
        findViewById<ViewPager>(R.id.pc_content_vp).offscreenPageLimit = fragments!!.size
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed, so a
     * fragment reaching onResume marks its tab becoming visible.
     */
    private inner class PaymentComplainAdapter(fm: FragmentManager): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return fragments!![position]
        }

        override fun getCount(): Int {
            // This returns 0 until the titles are loaded, so the pager asks for no pages before
            // initDatas has run.
            return if (titleArr == null) {
                0
            } else {
                titleArr!!.size
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (titleArr == null) {
                ""
            } else {
                titleArr!![position]
            }
        }
    }
}
