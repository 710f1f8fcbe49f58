/*
 * Shows the user's red-envelope list in a RecyclerView inside a pull-to-refresh layout. onCreate
 * reads the token, creates one MyRedEnvelopeTask that holds the token, page and withdrawal state,
 * and runs it once. Refresh resets the page to 1 and load-more increments it; both reuse that same
 * task and pass it the new page. Each success stops the refresh animation, then replaces the
 * adapter data on page 1 or appends to it on any later page.
 */
package com.soldevik.mall

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.utils.SmartRefreshLayoutUtil
import com.soldevik.activity.li.task.center.MyRedEnvelopeTask
import com.soldevik.applibrary.api.MyRedEnvelopeResp
import com.soldevik.mall.adapter.MyRedEnvelopeAdapter
import com.soldevik.mall.base.BaseActivity
import java.util.ArrayList

class MyRedEnvelopeActivity : BaseActivity(), OnRefreshLoadMoreListener, View.OnClickListener {
    private var task: MyRedEnvelopeTask? = null
    private var key: String = ""
    private var curpage = 1
    private var withdrawalState = "0"

    var adapter: MyRedEnvelopeAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        key = AppDataUtil.getToken()

        // Creates the task and sends the first request; later pages reuse this task instead of
        // building new ones.
        requestRedEnvelopeList()
    }

    override fun initContentView() {
        setContentView(R.layout.act_my_red_envelope_list)
    }

    override fun initView() {
        findViewById<TextView>(R.id._tv_name).text = "我的红包"
        initRv()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id._iv_back).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshLoadMoreListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id._iv_back -> finish()
        }
    }

    private fun initRv() {
        val mLinearLayoutManager = LinearLayoutManager(this)
        val mRefreshDataAdapter = MyRedEnvelopeAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.red_envelope_rv).layoutManager = mLinearLayoutManager
        adapter = mRefreshDataAdapter
        findViewById<RecyclerView>(R.id.red_envelope_rv).adapter = mRefreshDataAdapter
    }

    private fun requestRedEnvelopeList() {
        task = object : MyRedEnvelopeTask(key, curpage, withdrawalState) {
            override fun doPostSuccess(resultBean: MyRedEnvelopeResp) {
                SmartRefreshLayoutUtil.stopSmrefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh))
                // If initRv has not set the adapter, the result is dropped.
                adapter?.let {
                    // the task's own page number decides between replacing and appending
                    when (curpage) {
                        // Example: page 1 replaces the whole list, while page 3, reached after two
                        // load-more calls, appends to it.
                        1 -> it.replaceData(resultBean.datas)
                        else -> it.addData(resultBean.datas)
                    }
                }
            }
        }
        task!!.onPostExecute()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request so that the task asks for the next page.
        curpage++
        task?.onPostExecute(curpage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        curpage = 1
        // Starting again from page 1 makes the success handler replace the list rather than append
        // to it.
        task?.onPostExecute(curpage)
    }


}
