/*
 * Shows the wealth ranking list with pull-to-refresh. onCreate builds the views, then the adapter,
 * then the listener. A refresh resets pageInfo and calls initRequest, whose response either
 * replaces the shared mList on the first page or is appended to it. pageInfo advances only when
 * rows arrive. The adapter holds the same mList, so each change is followed by
 * notifyDataSetChanged. Both the success and the error path finish the refresh and load-more
 * indicators.
 */
package com.soldevik.mall.distribution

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
import com.soldevik.mall.databinding.ActivityWealthRankingBinding

import org.json.JSONObject

class WealthRankingRefreshActivity : AppCompatActivity() {
    lateinit var mBinding : ActivityWealthRankingBinding
    lateinit var context: Context

    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Decides replace versus append in initRequest: it is reset on refresh and advanced by
     * nextPage after each non-empty response.
     */
    var pageInfo = PageInfo()
    lateinit var mAdapter: WealthRankingAdapter
    /**
     * Same list object handed to the adapter in initAdapter; it is changed in place and never
     * reassigned afterwards.
     */
    lateinit var mList: MutableList<WealthRankingBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_wealth_ranking)
        context = this

        initView()
        initAdapter()
        // initListener needs mRefreshLayout, which initView sets through initRefreshLayout, so it
        // must come after initView.
        initListener()
    }

    private fun initListener() {

        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            /**
             * 刷新
             */
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to the first page makes the next response replace the list instead of
                // being appended.
                pageInfo.reset()
                initRequest()
            }

            /**
             * 加载更多
             */
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // There is no reset here, so once past the first page the response is appended.
                initRequest()
            }
        })

    }


    internal fun initView() {
        mBinding.toolbarActivityWealthRanking.findViewById<TextView>(R.id.tv_common_toolbar_title).text = "富豪榜"
        mBinding.toolbarActivityWealthRanking.findViewById<ImageView>(R.id.iv_common_toolbar_back).setOnClickListener{
            finish()
        }

        initRefreshLayout()
    }

    private fun initRefreshLayout(){
        mRefreshLayout = mBinding.refreshlayoutActivityWealthRanking

        //禁用加载更多
        mRefreshLayout.setEnableLoadMore(false)
        // With load more disabled here and on the line above, only refresh starts a request in
        // this code.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        //自动刷新
        mRefreshLayout.autoRefresh()
    }

    private fun initAdapter(){
        mBinding.rcActivityWealthRanking.setHasFixedSize(true)
        mBinding.rcActivityWealthRanking.layoutManager = LinearLayoutManager(this)
        mList = ArrayList()
        mAdapter = WealthRankingAdapter(R.layout.holder_wealth_ranking,mList)

        //加载动画
        mAdapter.animationEnable = true
        //加载动画（渐入形式）
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        //加载适配器
        mBinding.rcActivityWealthRanking.adapter = mAdapter
    }



    /**
     * 请求排行榜数据
     */
    fun initRequest() {
        // Sends only the stored token; pageInfo decides how the result is merged, not what is
        // fetched.
        RetrofitClient.getInstance().getRetrofit().create(RetrofitDistrbution::class.java).getDistrbutionWealthRanking(AppDataUtil.getToken())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val dto = CommonBean(it.string())
                if(dto.code == 0){
                    // data must be a JSON object string. A parse failure here throws inside onNext
                    // and goes to the error consumer, which logs it and stops the indicators.
                    val data = JSONObject(dto.data)
                    //加载排行榜数据
                    val newList: MutableList<WealthRankingBean> =  AppJsonUtil.parseStringToList(data.optString("list"), WealthRankingBean::class.java)
                    // An empty result does not advance the page and shows a toast; on the first
                    // page it also empties the list.
                    if (pageInfo.isFirstPage()) {
                        mList.clear()
                        if(newList!!.size > 0){
                            mList.addAll(newList)
                            // Example: a refresh returning 10 rows leaves mList at 10 and moves
                            // past the first page, so a later call returning 5 rows appends them
                            // for 15.
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        }else{
                            mAdapter.notifyDataSetChanged()
                            ToastUtils.show("没有更多数据")
                        }
                    } else {
                        if(newList!!.size > 0){
                            mList.addAll(newList)
                            pageInfo.nextPage()
                            mAdapter.notifyDataSetChanged()
                        }else{
                            ToastUtils.show("没有更多数据")
                        }
                    }
                }else{
                    // A nonzero code shows the server message and leaves mList and pageInfo
                    // unchanged.
                    ToastUtils.show(dto.msg)
                }

                //完成加载
                mRefreshLayout.finishLoadMore()
                //完成刷新
                mRefreshLayout.finishRefresh()
            }, {
                // Errors leave the list as it was, and the indicators are still finished so the
                // spinner does not hang.
                AppLogUtil.e(it.message)
                //完成加载
                mRefreshLayout.finishLoadMore()
                //完成刷新
                mRefreshLayout.finishRefresh()
            })

    }
}
