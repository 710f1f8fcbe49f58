/*
 * Lists team members for the token in a pull-to-refresh RecyclerView, scoped by an optional member
 * id taken from the launching Intent. Without that id the screen shows the first title, and
 * tapping a row opens this activity again carrying the row's member_id. With an id it shows the
 * second title and ignores taps. onCreate binds views, builds the adapter over mList, installs the
 * listeners and only then calls autoRefresh, whose onRefresh resets pageInfo and runs initRequest
 * to fill mList.
 */
package com.soldevik.mall.merch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitDistrbution
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityMerchTeamBinding
import org.json.JSONObject

/**
 * 特招商团队
 */
class MerchTeamActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityMerchTeamBinding
    lateinit var mRefreshLayout:SmartRefreshLayout
    lateinit var mAdapter: MerchTeamAdapter
    lateinit var mList:MutableList<MerchMemberBean>
    /**
     * Null or empty marks the first level; the title, the tap handling and the query all depend on
     * it.
     */
    var mMemberId:String?=null
    lateinit var context: Context
    var pageInfo:PageInfo = PageInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_merch_team)
        // getStringExtra gives null when the extra is absent, which is how a first-level screen is
        // started.
        mMemberId =intent.getStringExtra(LUNCHER_TYPE_KEY)
        context = this
        initView()
        initAdapter()
        initListener()
        // Called last, so mList, mAdapter and the refresh listener exist when the refresh runs
        // initRequest.
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset()
                initRequest()
            }
        })
        // Only the first level opens a new screen: the tapped row's member_id becomes the extra,
        // and position indexes mList, the list the adapter was built over.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (TextUtils.isEmpty(mMemberId)){
                Intent(context,MerchTeamActivity::class.java).apply {
                    putExtra(LUNCHER_TYPE_KEY,mList.get(position).member_id)
                    startActivity(this)
                }
            }
        }
    }

    internal fun initView() {
        if (TextUtils.isEmpty(mMemberId)){
            mBinding.toolbarMerchTeam.findViewById<TextView>(R.id.tv_title_bar_title).apply {
                text = "特招团队一"
            }
        }else{
            mBinding.toolbarMerchTeam.findViewById<TextView>(R.id.tv_title_bar_title).apply {
                text = "特招团队二"
            }
        }
        mBinding.toolbarMerchTeam.findViewById<ImageView>(R.id.img_title_bar_back).setOnClickListener {
            finish()
        }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityMerchTeam
        // Load more is off, also for a short list, so rows come in through pull refresh.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    private fun initAdapter() {
        mBinding.rcActivityMerchTeam.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MerchTeamActivity)
            mList = ArrayList()
            mAdapter = MerchTeamAdapter(R.layout.holder_merch_team, mList)
            mAdapter.animationEnable = true
            mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            adapter = mAdapter
        }
    }

    /**
     * Sends only the token and mMemberId; pageInfo is not part of the query and only decides
     * whether the reply replaces or extends mList.
     */
    fun initRequest() {
        RetrofitClient.getInstance().retrofit.create(RetrofitDistrbution::class.java)
            .getMerchTeam(AppDataUtil.getToken(),mMemberId)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val bean: CommonBean<String> = CommonBean(it.string())
                // A code of 0 marks success; data is parsed as a JSON object, and its member_list
                // field becomes MerchMemberBean rows.
                if (bean.code==0){
                    val jsonObject = JSONObject(bean.data)
                    val list = AppJsonUtil.parseStringToList<MerchMemberBean>(
                        jsonObject.optString("member_list"),
                        MerchMemberBean::class.java
                    )
                    // A first page replaces the rows, so an empty one empties the list. An empty
                    // result shows a toast, and the page does not advance.
                    if (pageInfo.isFirstPage) {
                        mList.clear()
                        if (list.size>0){
                            mList.addAll(list)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        }else{
                            mAdapter.notifyDataSetChanged()
                            ToastUtils.show("没有更多数据")
                        }
                    } else {
                        // A later reply is appended: 5 rows shown plus 3 received leaves 8 in
                        // mList; an empty reply only shows the toast.
                        if (list.size>0){
                            mList.addAll(list)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        }else{
                            ToastUtils.show("没有更多数据")
                        }
                    }
                }else{
                    // A non-zero code shows the server's msg and leaves rows and paging as they
                    // were.
                    ToastUtils.show(bean.msg)
                }
                // Both finish calls run after every reply, so the indicator stops whatever started
                // it.
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            },{
                // A failed request only logs the message before stopping the indicator.
                AppLogUtil.e(it.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            })
    }

    companion object{
        /**
         * Extra key read in onCreate and written when a first-level row opens the next screen.
         */
        const val LUNCHER_TYPE_KEY = "luncher_Type"
    }
}
