/*
 * Shows a paged list of reports for the integer type passed in the fragment arguments, and lets
 * the user cancel a report or open its detail screen. GetReportTask, held in task, fetches the
 * pages. The refresh layout's pull and load-more gestures drive it, and its doSuccess override
 * stops the animation and feeds the adapter. A cancel goes through a confirmation dialog and
 * CancelReportTask. On success the fragment reloads itself and posts EventBus messages so
 * fragments of the other types reload too.
 */
package com.soldevik.applibrary.ui.fragment.report

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.garvenia.baselibrary.bus.BusMsgIntEvent
import com.garvenia.baselibrary.dialog.fragmentdialog.DialogWindowHelp
import com.garvenia.baselibrary.utils.SmartRefreshLayoutUtil
import com.soldevik.applibrary.R
import com.soldevik.applibrary.adapter.ReportAdapter
import com.soldevik.applibrary.bean.GetReportResp
import com.soldevik.applibrary.task.report.CancelReportTask
import com.soldevik.applibrary.task.report.GetReportTask
import com.soldevik.applibrary.ui.activity.report.ReportDetailAct
import com.soldevik.mainlibrary.basekotlin.BaseFragment

import kotlinx.android.synthetic.main.fg_payment_complain.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Function: 全部举报
 */
class ReportAllFragment : BaseFragment() {


    companion object {
        fun getInstance(args: Bundle?): ReportAllFragment {
            val fragment = ReportAllFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read from the argument key "type" (default 0), passed to GetReportTask, and compared with
     * the msg of incoming refresh events.
     */
    private var type = 0
    private var adapter: ReportAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fg_payment_complain
    }

    override fun initViews(view: View) {

    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, for example after returning from ReportDetailAct.
        // While task is still null the ?. call does nothing.
        task?.onPostExecute()
    }

    override fun initDatas() {
        // Order matters here. type is read before initRequest because the task is built with it.
        // initAdapter runs before initListener because the report listener is set through
        // adapter?, which would skip it while adapter is still null.
        type = requireArguments().getInt("type", 0)
        initBus()
        initRequest()
        initAdapter()
        initListener()
    }


    private fun initBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initListener() {
        fpc_refresh_layout.setOnRefreshListener { onRefresh() }
        fpc_refresh_layout.setOnLoadMoreListener {
            task?.onPostLoadMoreExecute()
        }
        adapter?.setOnReportListener(CancelReport())
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        adapter = ReportAdapter(ArrayList())
        fpc_recyclerview.layoutManager = manager
        fpc_recyclerview.adapter = adapter
    }

    private fun initRequest() {
        task = object : GetReportTask(type) {
            override fun doSuccess(result: List<GetReportResp>, isNeedLoadMore: Boolean) {
                SmartRefreshLayoutUtil.stopSmrefresh(fpc_refresh_layout)
                SmartRefreshLayoutUtil.setNoMoreData(fpc_refresh_layout, isNeedLoadMore)
                // When the task reports index 1, the rows replace the whole list. Any other index,
                // such as a later load-more page, appends them, so old rows are dropped only on
                // the first page.
                if (task?.getIndex() == 1) {
                    adapter?.replaceData(result)
                } else {
                    adapter?.addData(result)
                }
            }
        }
    }


    private inner class CancelReport : ReportAdapter.OnReportListener {
        override fun onCancelReport(complainId: String) {
            val dialog = DialogWindowHelp("是否取消此举报?")
            dialog.show(childFragmentManager, "PaymentComplainAllAdapter_CancelReport")
            // The first callback only closes the dialog. The second runs cancelComplain with the
            // clicked report's id.
            dialog.addListener({
                dialog.dismiss()
            }) {
                cancelComplain(complainId)
            }
        }

        override fun onShowDetail(complainId: String) {
            startActivity(Intent(mContext, ReportDetailAct::class.java).apply {
                putExtra("IT_PAYMENT_COMPLAIN_ID", complainId)
            })
        }

    }


    private fun cancelComplain(id: String) {
        object : CancelReportTask(id) {
            override fun doSuccess() {
                // This fragment's own list is reloaded directly, because postEventMsg never posts
                // this fragment's own type. The events then reload the other types' lists.
                onRefresh()
                postEventMsg()
            }
        }.onPostExecute()
    }

    /**
     * 发送刷新举报列表消息
     */
    internal fun postEventMsg() {
        // Type 0 posts msgs 1 and 2, and types 1 and 2 post msg 0; a type other than 0, 1 or 2
        // posts nothing.
        when (type) {
            0 -> {
                EventBus.getDefault().post(BusMsgIntEvent("BUS_RESRESH_COMPLAIN_LIST", 1, -1))
                EventBus.getDefault().post(BusMsgIntEvent("BUS_RESRESH_COMPLAIN_LIST", 2, -1))
            }
            1, 2 -> {
                EventBus.getDefault().post(BusMsgIntEvent("BUS_RESRESH_COMPLAIN_LIST", 0, -1))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusMsgIntEvent) {
        // Only an event whose msg equals this fragment's type triggers a reload. For example, a
        // cancel in a type-0 fragment posts msgs 1 and 2, which reloads the type-1 and type-2
        // fragments.
        if (event.event == "BUS_RESRESH_COMPLAIN_LIST" && event.msg == this.type) {
            onRefresh()
        }
    }

    internal fun onRefresh() {
        // Clears the no-more-data state first, so load more works again after an earlier page
        // ended the list.
        fpc_refresh_layout?.setNoMoreData(false)
        task?.onPostRefreshExecute()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops EventBus from delivering events to the destroyed fragment. The isRegistered check
        // mirrors the guarded register in initBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Null until initRequest assigns it during initDatas, which is why every use goes through ?.
     */
    private var task: GetReportTask? = null
}
