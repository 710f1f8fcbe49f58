/*
 * Loads store rows for the token from AppDataUtil and lists them in a RecyclerView under a
 * pull-to-refresh layout with a titled toolbar. onCreate sets up the toolbar and starts an
 * automatic refresh, builds the adapter around mList, then installs the refresh listener. That
 * listener's onRefresh resets pageInfo and calls initRequest. initRequest parses the reply into
 * MerchStoreBean rows, writes them into mList and notifies the adapter, while pageInfo holds the
 * paging state that the listener and initRequest share.
 */
package com.soldevik.mall.merch

import android.content.Context
import android.os.Bundle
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
import com.soldevik.mall.databinding.ActivityMerchStoreBinding
import org.json.JSONObject

/**
 * 特招店铺
 */
class MerchStoreActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityMerchStoreBinding
    lateinit var mRefreshLayout:SmartRefreshLayout
    lateinit var mAdapter: MerchStoreAdapter
    /**
     * Handed to the adapter in initAdapter and never reassigned afterwards; initRequest edits it
     * in place and then calls notifyDataSetChanged.
     */
    lateinit var mList:MutableList<MerchStoreBean>
    lateinit var context: Context
    /**
     * Its page and size go into every query, and initRequest calls nextPage only after a reply
     * that brings rows.
     */
    var pageInfo:PageInfo = PageInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_merch_store)
        context = this
        initView()
        initAdapter()
        initListener()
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
    }

    internal fun initView() {
        mBinding.toolbarMerchStore.findViewById<TextView>(R.id.tv_title_bar_title).apply {
            text = "特招店铺"
        }
        mBinding.toolbarMerchStore.findViewById<ImageView>(R.id.img_title_bar_back).setOnClickListener {
            finish()
        }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityMerchStore
        // Load more stays off, also when the rows do not fill the screen, so pull refresh is the
        // way initRequest gets run.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // The refresh starts here, but the onRefresh that calls initRequest is installed later in
        // initListener.
        mRefreshLayout.autoRefresh()
    }

    private fun initAdapter() {
        mBinding.rcActivityMerchStore.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MerchStoreActivity)
            mList = ArrayList()
            mAdapter = MerchStoreAdapter(R.layout.holder_merch_store, mList)
            mAdapter.animationEnable = true
            mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            adapter = mAdapter
        }
    }

    /**
     * Requests one page with the token, page and size as strings, and null for the other four
     * arguments.
     */
    fun initRequest() {
        RetrofitClient.getInstance().retrofit.create(RetrofitDistrbution::class.java)
            .getMerchStore(AppDataUtil.getToken(),
                pageInfo.page.toString(),
                pageInfo.size.toString(),null,null,
                null,null,
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // A code of 0 marks success; data is then parsed as a JSON object whose list field
                // holds the rows.
                val bean: CommonBean<String> = CommonBean(it.string())
                if (bean.code==0){
                    val jsonObject = JSONObject(bean.data)
                    val list = AppJsonUtil.parseStringToList<MerchStoreBean>(
                        jsonObject.optString("list"),
                        MerchStoreBean::class.java
                    )
                    // A first page replaces the old rows, so an empty one empties the list and
                    // shows a toast. The page advances only after rows arrive, so an empty page is
                    // requested again next time.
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
                        // A later page is appended: with 10 rows shown and 4 in the reply, mList
                        // holds 14; an empty reply only shows the toast.
                        if (list.size>0){
                            mList.addAll(list)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        }else{
                            ToastUtils.show("没有更多数据")
                        }
                    }
                }else{
                    // On a non-zero code the server's msg is shown, and mList and pageInfo stay as
                    // they were.
                    ToastUtils.show(bean.msg)
                }
                // Both finish calls run after every reply, so the indicator stops whether a
                // refresh or a load more was running.
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            },{
                // A failed request only logs its message; rows and paging are left unchanged, and
                // the indicator is stopped below.
                AppLogUtil.e(it.message)
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            })
    }
}
