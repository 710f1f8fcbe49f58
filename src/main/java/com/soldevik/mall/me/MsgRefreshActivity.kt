/*
 * Shows one of three kinds of message list, picked by an int intent extra, and pulls its content
 * from the server through a pull-to-refresh layout. onCreate builds the toolbar, refresh layout
 * and adapter, wires the listeners, then calls autoRefresh, so the first load goes through
 * onRefresh. Each request goes to initRequest. It checks the response code and calls onPageChange,
 * which decides from pageInfo whether to clear the list and reread the page total. Then it appends
 * the parsed messages. mList is shared with MyMsgAdapter, so the activity changes the list itself
 * and then notifies the adapter.
 */
package com.soldevik.mall.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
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
import com.soldevik.applibrary.api.RetrofitUser
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityMyMsgBinding
import io.reactivex.rxjava3.core.Flowable
import java.io.Serializable
import okhttp3.ResponseBody

/**
 * 描述：消息通知 消息列表
 *
 */

class MsgRefreshActivity : AppCompatActivity() {

    /**
     * KEY_TYPE names the intent extra, and the three values pick the toolbar title and the
     * endpoint used for each request.
     */
    companion object {
        const val KEY_TYPE: String = "TYPE"
        //站内消息、公共消息、系统消息
        const val VALUE_1: Int = 0x0
        const val VALUE_2: Int = 0x1
        const val VALUE_3: Int = 0x2
    }

    /**
     * These lateinit fields are assigned by the init helpers called from onCreate, so reading one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityMyMsgBinding
    lateinit var mList: MutableList<MsgBean>
    lateinit var mAdapter: MyMsgAdapter

    //刷新
    lateinit var mRefreshLayout: SmartRefreshLayout

    //数据
    var pageInfo = PageInfo()

    // 站内消息 公共消息 系统消息
    var mType: Int = 0x0

    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_msg)

        // A missing extra falls back to VALUE_1, while any int other than 0, 1 or 2 matches no
        // branch, so no title is set and no request is sent.
        mType = intent.getIntExtra(KEY_TYPE, VALUE_1)

        context = this
        // The order matters: initView assigns mRefreshLayout and initAdapter creates mAdapter, and
        // initListener needs both, and autoRefresh comes last so the listener is already in place.
        initView()

        initAdapter()

        initListener()

        mRefreshLayout.autoRefresh()
    }


    /**
     * 显示控件监听
     */
    private fun initListener() {
        // Both callbacks pick the same endpoint for the type, and the request takes only the
        // token.
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                when (mType) {
                    VALUE_1 -> initRequest(RetrofitClient.getInstance().getRetrofit().create(RetrofitUser::class.java).getMsg2(AppDataUtil.getToken()))
                    VALUE_2 -> initRequest(RetrofitClient.getInstance().getRetrofit().create(RetrofitUser::class.java).getMsg(AppDataUtil.getToken()))
                    VALUE_3 -> initRequest(RetrofitClient.getInstance().getRetrofit().create(RetrofitUser::class.java).getSystemMsg(AppDataUtil.getToken()))
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // pageInfo is reset before the request because onPageChange later checks
                // isFirstPage() to decide whether to clear the list and reread the page total.
                pageInfo.reset()
                when (mType) {
                    VALUE_1 -> initRequest(RetrofitClient.getInstance().getRetrofit().create(RetrofitUser::class.java).getMsg2(AppDataUtil.getToken()))
                    VALUE_2 -> initRequest(RetrofitClient.getInstance().getRetrofit().create(RetrofitUser::class.java).getMsg(AppDataUtil.getToken()))
                    VALUE_3 -> initRequest(RetrofitClient.getInstance().getRetrofit().create(RetrofitUser::class.java).getSystemMsg(AppDataUtil.getToken()))
                }
            }
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            run {
                // The item is marked read only in memory, and only the exact string "1" counts as
                // read, and notifyItemChanged rebinds the row so the adapter hides its unread dot.
                if ("1" != mList[position].message_open) {
                    mList[position].message_open = "1"
                    mAdapter.notifyItemChanged(position)
                }
                startActivity(Intent(context, MsgDetailActivity::class.java)
                    .apply {
                        // The tapped MsgBean reaches MsgDetailActivity through the "MSG" extra.
                        putExtra("MSG", mList[position] as Serializable?)
                    })
            }
        }
    }


    /**
     * 初始化控件
     */
    internal fun initView() {
        // VALUE_1 also gets a visible right-hand toolbar action that opens EditMsgActivity.
        when (mType) {
            VALUE_1 -> {
                //站内消息
                mBinding.toolbarActivityMyMsg.findViewById<TextView>(R.id._tx_title).text = "站内消息"
                mBinding.toolbarActivityMyMsg.findViewById<TextView>(R.id._tx_right).text = "发布消息"
                mBinding.toolbarActivityMyMsg.findViewById<TextView>(R.id._tx_right).visibility= View.VISIBLE
                mBinding.toolbarActivityMyMsg.findViewById<TextView>(R.id._tx_right).setOnClickListener {
                    startActivity(Intent(context, EditMsgActivity::class.java))
                }
            }
            VALUE_2 -> {
                //公共消息
                mBinding.toolbarActivityMyMsg.findViewById<TextView>(R.id._tx_title).text = "公共消息"
            }
            VALUE_3 -> {
                //系统消息
                mBinding.toolbarActivityMyMsg.findViewById<TextView>(R.id._tx_title).text = "系统消息"
            }
        }

        mBinding.toolbarActivityMyMsg.findViewById<ImageView>(R.id._image_left).setOnClickListener {
            finish()
        }

        // This runs last, so mRefreshLayout is assigned before onCreate calls initListener.
        initRefreshLayout()
    }


    // 初始化刷新控件
    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityMyMsg
        mRefreshLayout.setEnableRefresh(true)
        // Load more is switched off, so the user can start a load only by pulling to refresh.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }


    /**
     * 初始化适配器
     * */
    private fun initAdapter() {
        val mRecyclerView = mBinding.rcActivityMyMsg
        //设置固定大小
        mRecyclerView.setHasFixedSize(true)
        //创建线性布局
        val mLayoutManager = LinearLayoutManager(this)
        //给RecyclerView设置布局管理器
        mRecyclerView.layoutManager = mLayoutManager

        // The adapter is built on this same list instance, so the later addAll and clear calls on
        // mList change what it shows once it is notified.
        mList = ArrayList()
        mAdapter = MyMsgAdapter(mList)

        mAdapter!!.animationEnable = true
        mAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mRecyclerView.adapter = mAdapter
    }


    /**
     * 网络请求
     */
    @SuppressLint("CheckResult")
    fun initRequest(flowable: Flowable<ResponseBody>) {
        flowable.compose(RxScheduler.Flo_io_main())
            .subscribe(
                {
                    // Both indicators are finished whichever action started the request, before
                    // the body is checked.
                    mRefreshLayout.finishLoadMore()
                    mRefreshLayout.finishRefresh()
                    val mBean = CommonBean<Any>(it.string())
                    // A non-zero code shows the server's msg and leaves the list unchanged.
                    if (mBean.code != 0) {
                        ToastUtils.show(mBean.msg)
                        return@subscribe
                    }
                    // onPageChange runs before the items are parsed, so a first-page response
                    // clears the old rows first. An empty first page therefore ends with an empty
                    // list and the no-more-data toast.
                    onPageChange(mBean)
                    val data = JsonParser.parseString(mBean.data).asJsonObject

                    // The data object must hold a "message_array". An exception thrown in this
                    // callback is sent by RxJava to the error callback below, which logs it.
                    val mLists: List<MsgBean>? = AppJsonUtil.parseStringToList(data.getAsJsonArray("message_array").toString(),
                        MsgBean::class.java)
                    if (mLists == null || mLists.size == 0) {
                        mAdapter.notifyDataSetChanged()
                        ToastUtils.show("没有更多数据")
                        return@subscribe
                    }

                    mList.addAll(mLists)
                    mAdapter.notifyDataSetChanged()
                },
                {
                    // On failure the message is logged, the indicators stop, and the list keeps
                    // its current rows.
                    AppLogUtil.e(it.message)
                    mRefreshLayout.finishLoadMore()
                    mRefreshLayout.finishRefresh()
                })
    }


    /**
     * On the first page this clears the list and takes the maximum page from
     * data.paged.page_total. Every response then advances pageInfo, and getLoadMore decides
     * whether the layout is marked as having no more data.
     */
    private fun onPageChange(jsonData: CommonBean<Any>) {
        if (pageInfo.isFirstPage()) {
            mRefreshLayout.resetNoMoreData()
            mList.clear()
            //数据来了
            val data = JsonParser.parseString(jsonData.data).asJsonObject
            val pageData = data.getAsJsonObject("paged")
            pageInfo.setMaxPage(pageData.get("page_total").asInt)
        }

        pageInfo.nextPage()
        val loadMore = pageInfo.getLoadMore()
        // setNoMoreData(true) is applied when getLoadMore returns false.
        mRefreshLayout.setNoMoreData(!loadMore)
    }
}
