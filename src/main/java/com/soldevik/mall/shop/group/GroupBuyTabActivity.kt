/*
 * Shows the group-buy screen: a toolbar whose right text opens MyGroupBuyRefreshActivity, a
 * banner, and three tabs, each backed by a GroupBuyTabRefreshFragment that differs only in its
 * luncher_Type argument "1", "2" or "3". onCreate must call initView before initViewPager and
 * initListener, because those two use mTabLayout and mViewPager, which initView assigns. Banner
 * data comes from a network request. Its items are added to mBannerList in the success callback,
 * and only then is the banner adapter built and started.
 */
package com.soldevik.mall.shop.group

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
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityGroupBuyBinding
import com.soldevik.mall.distribution.MyPagerAdapter
import com.soldevik.mall.shop.snapup.BannerBean

class GroupBuyTabActivity : AppCompatActivity(){

    lateinit var mBinding: ActivityGroupBuyBinding
    lateinit var mContext: Context

    lateinit var mTabLayout: TabLayout
    lateinit var mViewPager: ViewPager
    /**
     * Each slot is filled in initViewPager, and mList then holds the fragments in tab order.
     */
    var mTeamFragment: GroupBuyTabRefreshFragment? = null
    var mTeamFragment2: GroupBuyTabRefreshFragment? = null
    var mTeamFragment3: GroupBuyTabRefreshFragment? = null
    lateinit var mList: MutableList<Fragment>
    /**
     * Titles and backgrounds are indexed by tab position. The list needs at least as many entries
     * as there are tabs, because the styling loop reads mTabTitle[i] for each tab.
     */
    lateinit var mTabTitle: MutableList<TabBean>

    lateinit var mBannerList: MutableList<BannerBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_group_buy)
        mContext = this

        // Created before the request is sent, so the success callback can append to it.
        mBannerList = mutableListOf()

        initView()
        initViewPager()
        initListener()
        // 获取banner 数据
        initRequestBanner()

    }

    /**
     * Runs only after a non-empty banner response. The adapter starts with an empty list, and
     * setDatas then supplies the collected mBannerList.
     */
    private fun initBanner() {
        mBinding.bannerActivityGroupBuy.adapter = BannerImageLoader(mutableListOf())
        mBinding.bannerActivityGroupBuy.setDatas(mBannerList)
        mBinding.bannerActivityGroupBuy.start()
    }


    private fun initView() {
        mBinding.toolbarActivityGroupBuy.findViewById<TextView>(R.id._tx_right).visibility = View.VISIBLE
        mBinding.toolbarActivityGroupBuy.findViewById<TextView>(R.id._tx_right).text = "拼团列表"
        mBinding.toolbarActivityGroupBuy.findViewById<TextView>(R.id._tx_right).setOnClickListener {
            startActivity(Intent(mContext,MyGroupBuyRefreshActivity::class.java))
        }
        mBinding.toolbarActivityGroupBuy.findViewById<TextView>(R.id._tx_center).text = "拼团购"
        mBinding.toolbarActivityGroupBuy.findViewById<ImageView>(R.id._iv_lift).setOnClickListener {
            finish()
        }
        // Both views must be assigned here, before initViewPager and initListener read them.
        mTabLayout = mBinding.tabLayoutActivityGroupBuy
        mViewPager = mBinding.viewPagerActivityGroupBuy
    }

    private fun initViewPager() {
        // 初始化标题
        mTabTitle = mutableListOf()
        mTabTitle.add(TabBean("正在进行",R.drawable.sl_tab_group_buy_head))
        mTabTitle.add(TabBean("即将开始",R.drawable.sl_tab_group_buy_body))
        mTabTitle.add(TabBean("已经结束",R.drawable.sl_tab_group_buy_foot))


        // Each fragment gets its own Bundle. The values "1", "2" and "3" are added in the same
        // order as the three titles above.
        val bundle = Bundle()
        bundle.putString("luncher_Type", "1")
        this.mTeamFragment = GroupBuyTabRefreshFragment.newInstance(R.layout.fragment_refresh_common, bundle)
        val bundle2 = Bundle()
        bundle2.putString("luncher_Type", "2")
        this.mTeamFragment2 = GroupBuyTabRefreshFragment.newInstance(R.layout.fragment_refresh_common, bundle2)
        val bundle3 = Bundle()
        bundle3.putString("luncher_Type", "3")
        this.mTeamFragment3 = GroupBuyTabRefreshFragment.newInstance(R.layout.fragment_refresh_common, bundle3)
        this.mList = ArrayList()
        if (this.mTeamFragment != null) {
            this.mList.add(this.mTeamFragment!!)
        }
        if (this.mTeamFragment2 != null) {
            this.mList.add(this.mTeamFragment2!!)
        }
        if (this.mTeamFragment3 != null) {
            this.mList.add(this.mTeamFragment3!!)
        }

        // 做预加载
        mViewPager.offscreenPageLimit = mList.size
        // 初始化 viewpager Adapter
        mViewPager.adapter = MyPagerAdapter(supportFragmentManager, mList)
        // 分配 tab 和 pager
        mTabLayout.setupWithViewPager(mViewPager)
        // 修改 tab 自定义样式
        var tag = mTabLayout.tabCount
        // setupWithViewPager created one tab per adapter page, so tabCount is 3 here and i indexes
        // both the tabs and mTabTitle.
        for (i in 0 until tag) {
            val tabAt = mTabLayout.getTabAt(i)
            tabAt!!.setCustomView(R.layout.layout_tab_group_buy)
            // 拿到自定义的 view
            val customView: View = tabAt.customView!!

            // The custom layout replaces the default tab content. Its TextView's selected flag is
            // what initListener toggles later.
            customView.setBackgroundResource(mTabTitle[i].getBackgroundResource())
            customView.findViewById<TextView>(R.id.tv_tab_group_buy).text = mTabTitle[i].getTitle()
        }
        // 设置 ViewPager 监听
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))

        // 默认值
        mViewPager.setCurrentItem(0, false)
    }

    /**
     * Needs the custom tab views from initViewPager, because both callbacks dereference
     * tab.customView with !!.
     */
    private fun initListener() {
        // 设置选中监听
        mTabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            // Reselecting a tab changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab!!.customView
                customView!!.findViewById<TextView>(R.id.tv_tab_group_buy).isSelected = false
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                //点击的
                val customView = tab!!.customView
                customView!!.findViewById<TextView>(R.id.tv_tab_group_buy).isSelected = true

            }
        })
    }



    /**
     * Requests the banners with the user token and the fixed argument "267". The success lambda
     * fills mBannerList and builds the banner, and the error lambda only logs.
     */
    fun initRequestBanner(){
        RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getBanner(AppDataUtil.getToken(),"267")
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // The raw body text is wrapped in CommonBean. Code 0 counts as success, and any
                // other code shows the server's msg as a toast.
                var bean = CommonBean<String>(it.string())
                if (bean.code == 0){
                    var temp = JsonParser.parseString(bean.data)
                    // If data is not a JSON array or is an empty array, initBanner is never called
                    // and no banner is shown.
                    if (temp.isJsonArray && temp.asJsonArray.size() > 0){
                        var list = temp.asJsonArray
                        for (item in list){
                            // From each array element only the img_list field is kept. It is
                            // written back to JSON text and parsed into one BannerBean, so three
                            // elements yield three banner entries.
                            mBannerList.add(AppJsonUtil.parseStringToBean(item.asJsonObject.get("img_list").toString(),BannerBean::class.java))
                        }
                        initBanner()
                    }
                } else {
                    ToastUtils.show(bean.msg)
                }
            },
                {
                    // Failures produce only a log line and no toast, so the banner stays unset.
                    AppLogUtil.e(it.message)
                })

    }

}
