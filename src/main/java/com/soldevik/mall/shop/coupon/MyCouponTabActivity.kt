/*
 * Shows the user's coupons as four tabs, each a MyCouponTabFragment that differs only in the
 * status string it sends with its coupon request. onCreate has to run initView before
 * initViewPager, because the pager setup uses the ViewPager and TabLayout looked up there. The
 * text on the right of the toolbar opens CouponKotlinActivity.
 */
package com.soldevik.mall.shop.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.soldevik.applibrary.ui.activity.coupon.CouponKotlinActivity
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityCouponMyBinding
import com.soldevik.mall.distribution.MyPagerAdapter

class MyCouponTabActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityCouponMyBinding
    lateinit var context: Context
    /**
     * The four fragment fields hold the pages in tab order, which is not the order of their status
     * codes.
     */
    var mCouponFragment: MyCouponTabFragment? = null
    var mCouponFragment2: MyCouponTabFragment? = null
    var  mCouponFragment3: MyCouponTabFragment? = null
    var  mCouponFragment4: MyCouponTabFragment? = null
    lateinit var mList: MutableList<Fragment>

    lateinit var mViewPager: ViewPager
    lateinit var mTabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_my)
        // Kept for the Intent built in the toolbar click handler set up in initListener.
        context = this

        initView()
        initViewPager()
        initListener()
    }

    private fun initView() {
        mBinding.toolbarActivityMyCoupon.findViewById<TextView>(R.id.iv_toolbar_title).setText("我的优惠券")
        mBinding.toolbarActivityMyCoupon.findViewById<ImageView>(R.id.iv_toolbar_back)
            .setOnClickListener { finish() }
        mTabLayout = findViewById(R.id.tabLayout_activity_myCoupon)
        mViewPager = findViewById(R.id.viewPager_activity_myCoupon)
    }

    private fun initViewPager() {
        // Tabs and status codes pair as 0→LUNCHER_TYPE_0, 1→"2", 2→"1" and 3→"3". Keep the tab
        // titles set further down in step with this order if it changes.
        var bundle = Bundle()
        bundle.putString(MyCouponTabFragment.LUNCHER_TYPE_KEY, MyCouponTabFragment.LUNCHER_TYPE_0)
        mCouponFragment = MyCouponTabFragment.newInstance(R.layout.fragment_coupon, bundle)
        var bundle2 = Bundle()
        bundle2.putString(MyCouponTabFragment.LUNCHER_TYPE_KEY, MyCouponTabFragment.LUNCHER_TYPE_2)
        mCouponFragment2 = MyCouponTabFragment.newInstance(R.layout.fragment_coupon, bundle2)
        var bundle3 = Bundle()
        bundle3.putString(MyCouponTabFragment.LUNCHER_TYPE_KEY, MyCouponTabFragment.LUNCHER_TYPE_1)
        mCouponFragment3 = MyCouponTabFragment.newInstance(R.layout.fragment_coupon, bundle3)

        var bundle4 = Bundle()
        bundle4.putString(MyCouponTabFragment.LUNCHER_TYPE_KEY, MyCouponTabFragment.LUNCHER_TYPE_3)
        mCouponFragment4 = MyCouponTabFragment.newInstance(R.layout.fragment_coupon, bundle4)
        mList = ArrayList()
        mCouponFragment?.let { mList.add(it) }
        mCouponFragment2?.let { mList.add(it) }
        mCouponFragment3?.let { mList.add(it) }
        mCouponFragment4?.let { mList.add(it) }


        // A limit equal to the page count keeps all four pages alive from the start. Each page's
        // fragment then refreshes itself as soon as its view is created.
        mViewPager.offscreenPageLimit = mList.size
        mViewPager.adapter = MyPagerAdapter(supportFragmentManager, mList)
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles have to be set
        // after this call. getTabAt returns null for a missing index, hence the safe calls.
        mTabLayout.setupWithViewPager(mViewPager)
        mTabLayout.getTabAt(0)?.setText("全部")
        mTabLayout.getTabAt(1)?.setText("已使用")
        mTabLayout.getTabAt(2)?.setText("未使用")
        mTabLayout.getTabAt(3)?.setText("已过期")
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // Selects the first tab without a scroll animation.
        mViewPager.setCurrentItem(0, false)
    }

    private fun initListener() {
        mBinding.toolbarActivityMyCoupon.findViewById<TextView>(R.id.tv_toolbar_right)
            .setOnClickListener { startActivity(Intent(context, CouponKotlinActivity::class.java)) }
    }
}
