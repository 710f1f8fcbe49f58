/*
 * Shows the user's saved withdrawal accounts in a paged pull-to-refresh list, filtered by a launch
 * type that selects bank cards or the second account type. onAttach reads the type, then
 * onViewCreated wires the add button, refresh layout, adapter and listener, and starts an
 * automatic refresh that calls initRequest. mList is the same list object the adapter displays, so
 * responses change it in place. pageInfo holds the page to request next: a refresh resets it and
 * each non-empty page advances it. Tapping a row returns that account to the host activity, and a
 * child click inside a row deletes it on the server.
 */
package com.soldevik.mall.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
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
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import java.io.Serializable

/**
 * The layout id goes to the Fragment constructor, so the base class inflates it and onCreateView
 * needs no inflation of its own.
 */
class WithdrawTabRefreshFragment(contentLayoutId: Int = R.layout.fragment_withdraw) : Fragment(contentLayoutId) {
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mAdapter: BankCardAdapter
    /**
     * The adapter holds this same instance, so it must be cleared and filled in place rather than
     * reassigned.
     */
    lateinit var mList: MutableList<BankCardBean>
    var pageInfo = PageInfo()
    /**
     * Holds LUNCHER_TYPE_BANKCARD or LUNCHER_TYPE_ZHIFUBAO; it is sent as the request type and
     * parsed to an Int for BankCardActivity.
     */
    lateinit var mType: String

    companion object {
        const val KEY_LUNCHER_TYPE = "luncher_Type"// 跳转类型-例：银行卡，支付宝
        const val LUNCHER_TYPE_BANKCARD = "1"//银行卡
        const val LUNCHER_TYPE_ZHIFUBAO = "2"//支付宝

        /**
         * The bundle must not be null, because onAttach dereferences arguments with a non-null
         * assertion.
         */
        fun newInstance(contentLayoutId: Int, bundle: Bundle?): WithdrawTabRefreshFragment {
            AppLogUtil.d("TeamFragment newInstance")
            val fragment = WithdrawTabRefreshFragment(contentLayoutId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the key is absent, the bank card type "1" is used.
        mType = arguments!!.getString(KEY_LUNCHER_TYPE, LUNCHER_TYPE_BANKCARD)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.btn_fragment_withdraw).setOnClickListener {
            val intent = Intent(context, BankCardActivity::class.java)
            // For example, the type "2" is sent as the integer 2.
            intent.putExtra("LUNCHER_TYPE", Integer.parseInt(mType))
            startActivity(intent)
        }
        view.findViewById<Button>(R.id.btn_fragment_withdraw).text =
            if (LUNCHER_TYPE_BANKCARD == mType) "添加银行卡" else "添加支付宝账号"
        // initRefreshLayout must run before initListener and autoRefresh, which use
        // mRefreshLayout. initAdapter must run before the first response, which writes mList and
        // mAdapter.
        initRefreshLayout(view)
        initAdapter(view)
        initListener()
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting makes isFirstPage true, so the response replaces the list instead of
                // appending to it.
                pageInfo.reset()
                initRequest()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests the page that the last non-empty load advanced to.
                initRequest()
            }
        })
    }

    private fun initAdapter(view: View) {
       val mRecyclerView = view.findViewById<RecyclerView>(R.id.rc_fragment_withdraw).apply {
            layoutManager = LinearLayoutManager(this@WithdrawTabRefreshFragment.context)
        }

        mList = mutableListOf()
        mAdapter = BankCardAdapter(mList)
        mAdapter.run {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val intent = Intent()
                // Sends the chosen account back to the host activity as a Serializable extra with
                // RESULT_OK, then closes that activity.
                intent.putExtra("BALANCE_INFO", mList[position] as Serializable)
                (context as Activity).setResult(Activity.RESULT_OK,intent)
                (context as Activity).finish()
            }
        })
        mAdapter.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Rows without an id cannot be deleted, so the click is ignored for them.
                mList[position].id?.let { delRequest(it, position) }
            }
        })
    }
    private fun initRefreshLayout(view: View) {
        mRefreshLayout = view.findViewById(R.id.refreshlayout_fragment_withdraw)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
        // Load-more stays off while the items do not fill the view.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    fun initRequest(){
        RetrofitClient.getInstance().retrofit.create(
            RetrofitInterface::class.java
        )
            .getWithdraw(AppDataUtil.getToken(), mType, pageInfo.page.toString())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ body ->
                mRefreshLayout.finishRefresh()
                // Both indicators are finished because this one callback serves both refresh and
                // load-more.
                mRefreshLayout.finishLoadMore()
                val bean = CommonBean(body.string())
                if (bean.code == 0) {
                    // The data field is itself a JSON string whose object carries the page under
                    // "list".
                    val list = JsonParser.parseString(bean.data)
                        .asJsonObject["list"]

                    // A null or non-array list leaves the items and the page counter unchanged.
                    if (list.isJsonNull || !list.isJsonArray){
                        return@subscribe
                    }
                    // This local list shadows the field, so the field is reached through
                    // this.mList below.
                    val mList = AppJsonUtil.parseStringToList(list.toString(), BankCardBean::class.java)
                    // An empty page is treated as the end of the data; an empty first page empties
                    // the list.
                    if (mList == null || mList.size == 0){
                        if (pageInfo.isFirstPage){
                            this.mList.clear()
                            mAdapter.notifyDataSetChanged()
                        }
                        ToastUtils.show("没有更多数据")
                        return@subscribe
                    }
                    // For example, after a refresh the first page returns 10 items: the old rows
                    // are cleared, the 10 are added, and nextPage makes the next load-more ask for
                    // the following page.
                    if (pageInfo.isFirstPage){
                        this.mList.clear()
                    }
                    this.mList.addAll(mList)
                    pageInfo.nextPage()
                    mAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.show(bean.msg)
                }
            }) { throwable ->
                AppLogUtil.e(throwable.message)
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            }
    }

    fun delRequest(id:String, position:Int){
        RetrofitClient.getInstance().retrofit.create(
            RetrofitInterface::class.java
        )
            .delBankCard(AppDataUtil.getToken(), mType, id)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ body ->
                val bean = CommonBean(body.string())
                if (bean.code == 0) {
                    // Removes by the position captured when the row was clicked, then rebinds the
                    // whole list.
                    mList.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.show(bean.msg)
                }
            }) { throwable ->
                AppLogUtil.e(throwable.message)
                // A delete never starts a refresh, so these calls only close an indicator that is
                // already running.
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            }
    }
}
