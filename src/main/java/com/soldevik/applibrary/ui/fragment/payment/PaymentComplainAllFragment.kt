/*
 * Shows one paged, pull-to-refresh list of payment complaints, filtered by the integer type taken
 * from the fragment arguments. initDatas registers on EventBus and then builds the request task,
 * the adapter and the listeners, in that order. The task's results become rows: page index 1
 * replaces the list and later pages append to it. Cancelling a complaint asks for confirmation,
 * runs a cancel task, reloads this list and posts bus events so that lists of the related types
 * reload through onEvent. The bus registration lasts until onDestroy.
 */
package com.soldevik.applibrary.ui.fragment.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.garvenia.baselibrary.bus.BusMsgIntEvent
import com.garvenia.baselibrary.dialog.fragmentdialog.BaseTipDialogFragment
import com.garvenia.baselibrary.dialog.fragmentdialog.DialogWindowHelp
import com.garvenia.baselibrary.utils.SmartRefreshLayoutUtil
import com.soldevik.applibrary.R
import com.soldevik.applibrary.adapter.PaymentComplainAllAdapter
import com.soldevik.applibrary.bean.GetPaymentComplainResp
import com.soldevik.applibrary.bean.PaymentComplainResp
import com.soldevik.applibrary.task.payment.CancelPaymentComplainTask
import com.soldevik.applibrary.task.payment.GetPaymentComplainTask
import com.soldevik.applibrary.ui.activity.payment.complain.PaymentComplainDetailAct
import com.soldevik.mainlibrary.basekotlin.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//支付投诉——全部
open class PaymentComplainAllFragment : BaseFragment(){

    /**
     * Null until initAdapter runs. Calls through it before then do nothing.
     */
    private var adapter: PaymentComplainAllAdapter? = null
    /**
     * Holds the paging state. Refresh, load-more and resume all go through this one object.
     */
    private var task: GetPaymentComplainTask? = null
    /**
     * Selects which complaints the task fetches. It is also matched against incoming bus messages.
     */
    private var type: Int = 0

    companion object{

        /**
         * With null args, requireArguments in initDatas will throw.
         */
        fun  getInstance(args: Bundle?): PaymentComplainAllFragment {
            val fragment = PaymentComplainAllFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_payment_complain
    }

    override fun initViews(view: View) {

    }

    override fun onResume() {
        super.onResume()
        // Runs the request again every time the fragment resumes, as long as initRequest has
        // already created the task.
        if (task!=null)  task!!.onPostExecute()
    }

    override fun initDatas() {
        // Defaults to 0 when the bundle lacks a "type" key.
        type = requireArguments().getInt("type", 0)
        initBus()
        initRequest()
        initAdapter()
        // Must come after initAdapter, because the cancel listener is attached through adapter?.
        // and would be skipped while the adapter is null.
        initListener()
    }

    //初始化EventBus
    private fun initBus() {
        // The check keeps a repeated initDatas call from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    //初始化事件
    private fun initListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.fpc_refresh_layout).setOnRefreshListener { onRefresh() }
        // Load-more goes straight to the task. Pull-to-refresh goes through onRefresh, which also
        // clears the no-more-data flag.
        requireView().findViewById<SmartRefreshLayout>(R.id.fpc_refresh_layout).setOnLoadMoreListener { task?.onPostLoadMoreExecute() }
        adapter?.setOnCancelComplainListener(CancelComplain())
    }

    //初始化适配器
    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        adapter = PaymentComplainAllAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.fpc_recyclerview).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.fpc_recyclerview).adapter = adapter
    }

    //初始化请求
    private fun initRequest() {
        task = object : GetPaymentComplainTask(type) {
            override fun doSuccess(result: GetPaymentComplainResp, isNeedLoadMore: Boolean) {
                SmartRefreshLayoutUtil.stopSmrefresh(view?.findViewById<SmartRefreshLayout>(R.id.fpc_refresh_layout))
                // isNeedLoadMore is passed through unchanged as the layout's no-more-data setting.
                SmartRefreshLayoutUtil.setNoMoreData(view?.findViewById<SmartRefreshLayout>(R.id.fpc_refresh_layout), isNeedLoadMore)
                val list = formatData(result)
                // For example, the first page (index 1) replaces all rows and page 2 appends to
                // them. A null task counts as index 0, so its results would be appended.
                if ((task?.getIndex() ?: 0) == 1) adapter?.replaceData(list)
                else adapter?.addData(list)
            }
        }
    }

    //格式化数据
    private fun formatData(result: GetPaymentComplainResp): ArrayList<PaymentComplainResp> {
        val list = ArrayList<PaymentComplainResp>()
        // Complaints are paired with goods by position, and goods_list sets the count. list needs
        // at least as many entries, otherwise indexing throws, and any extra complaints are
        // skipped.
        for (i in 0 until result.goods_list.size){
            val goods = result.goods_list[i]
            val complain = result.list[i]
            val goods_name = goods.goods_name
            val accused_name = complain.accused_name
            val complain_id = complain.complain_id
            val complain_subject_content = complain.complain_subject_content
            val complain_content = complain.complain_content
            val complain_datetime = complain.complain_datetime
            val complain_state_desc = complain.complain_state_desc
            val goods_image = goods.goods_image
            list.add(PaymentComplainResp(goods_name, accused_name, complain_id,
                    complain_subject_content, complain_content, complain_datetime,
                    complain_state_desc, goods_image))
        }
        return list
    }

    //取消投诉
    private fun cancelComplain(complain_id: String) {
        // A fresh task is created for each cancel. It shadows the paging task field only inside
        // this method.
        val task = object : CancelPaymentComplainTask(complain_id){
            override fun doSuccess() {
                // Reloads this list, then tells the lists postEventMsg names to reload too.
                onRefresh()
                postEventMsg()
            }

        }
        task.onPostExecute()
    }

    //发送消息
    private fun postEventMsg() {
        // msg carries the list type to refresh. Type 0 targets types 1 and 2, types 1 and 2 target
        // type 0, and other type values post nothing.
        when(type){
            0 -> {
                // The third argument, -1, is not read by onEvent.
                EventBus.getDefault().post(BusMsgIntEvent("BUS_RESRESH_COMPLAIN_LIST", 1, -1))
                EventBus.getDefault().post(BusMsgIntEvent("BUS_RESRESH_COMPLAIN_LIST", 2, -1))
            }
            1 -> EventBus.getDefault().post(BusMsgIntEvent("BUS_RESRESH_COMPLAIN_LIST", 0, -1))
            2 -> EventBus.getDefault().post(BusMsgIntEvent("BUS_RESRESH_COMPLAIN_LIST", 0, -1))
        }
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusMsgIntEvent){
        // For example, cancelling in a type 0 list posts msg 1 and msg 2, and only the fragments
        // whose type is 1 or 2 reload.
        if (event.event == "BUS_RESRESH_COMPLAIN_LIST"
                && event.msg == type){
            onRefresh()
        }
    }

    //刷新
    private fun onRefresh() {
        // view may be null here, since bus events can still arrive after the view is destroyed and
        // before onDestroy unregisters.
        view?.findViewById<SmartRefreshLayout?>(R.id.fpc_refresh_layout)?.setNoMoreData(false)
        task?.onPostRefreshExecute()
    }

    //取消投诉监听
    private inner class CancelComplain : PaymentComplainAllAdapter.OnComplainListener {
        override fun onCancelComplain(complainId: String?) {
            val dialog = DialogWindowHelp("是否取消此投诉?")
            // The dialog is shown before its listeners are attached. The right button starts the
            // cancel and does not dismiss the dialog itself.
            dialog.show(childFragmentManager, "PaymentComplainAllAdapter_CancleComplain")
            dialog.addListener(BaseTipDialogFragment.OnLeftClickListener { dialog.dismiss() },
                    BaseTipDialogFragment.OnRighClickListener { cancelComplain(complainId.orEmpty()) })
        }

        override fun onShowDetail(complainId: String?) {
            val intent = Intent(mContext, PaymentComplainDetailAct::class.java)
            // The id is passed even when null.
            intent.putExtra("IT_PAYMENT_COMPLAIN_ID", complainId)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
