/*
 * Shows a paged list of invoice headers loaded from the shop API. The user can pick one to return
 * it to the caller, delete one after a confirmation dialog, or open the add screen. onCreate sets
 * up views, the adapter and listeners in that order, then autoRefresh starts the first load
 * through the refresh listener into initRequest. Each successful response runs onPageChange before
 * its rows are appended, so the shared pageInfo advances and a first page clears mList. mList is
 * the same list the adapter holds, so it is changed in place and each change is followed by
 * notifyDataSetChanged.
 */
package com.soldevik.mall.shop.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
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
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityInvoiceBinding

class InvoiceActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityInvoiceBinding

    var pageInfo: PageInfo = PageInfo()

    lateinit var mContext: Context

    /**
     * Request code for the add screen; only a RESULT_OK reply carrying this code triggers a reload
     * in onActivityResult.
     */
    var REQUEST_CODE_UPDATE = 1001

    /**
     * Backing list handed to InvoiceAdapter; the activity adds, clears and removes rows directly
     * on it.
     */
    lateinit var mList: MutableList<InvoiceBean>

    lateinit var mAdapter: InvoiceAdapter

    lateinit var mRefreshLayout: SmartRefreshLayout

    /**
     * Id of the header the caller currently has selected; an empty string means none is selected.
     */
    var mId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_invoice)
        mContext = this
        // The caller must put an "id" string extra; without it the !! throws a
        // NullPointerException here.
        mId = intent.getStringExtra("id")!!
        // initView must run first because initAdapter and initListener both use mRefreshLayout,
        // which initView assigns.
        initView()
        initAdapter()
        initListener()
        // Starts the first load through the onRefresh callback registered in initListener.
        mRefreshLayout.autoRefresh()
    }

    private fun initListener() {
        mBinding.btnActivityInvoice.setOnClickListener {
            val intent = Intent(mContext, InvoiceAddActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_UPDATE)
        }

        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more reuses pageInfo as it was advanced by the last successful response.
                initRequest()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh resets pageInfo before requesting, unlike load-more, which keeps its
                // current page.
                pageInfo.reset()
                initRequest()
            }

        })
    }

    override fun onBackPressed() {
        // check() is false only when a selected id exists and no loaded row has it, for example
        // after that row was deleted; the caller then gets RESULT_OK with no data intent.
        // Otherwise no result is set here.
        if (!check()) {
            setResult(RESULT_OK)
        }

        super.onBackPressed()
    }

    /**判断当前选中的抬头是否仍在列表中（未选中时视为是）*/
    private fun check(): Boolean {
        if (TextUtils.isEmpty(mId)) {
            return true
        } else {
            // Only loaded rows are scanned, so a selected header on a page not yet loaded counts
            // as missing.
            mList.forEach {
                if (it.inv_id == mId) {
                    return true
                }
            }
        }
        return false
    }

    internal fun initView() {
        mBinding.toolbarActivityInvoice.findViewById<TextView>(R.id.tv_toolbar_title).text =
            "我的抬头"
        mBinding.toolbarActivityInvoice.findViewById<ImageView>(R.id.iv_toolbar_back)
            .setOnClickListener { onBackPressed() }
        mRefreshLayout = mBinding.refreshlayoutActivityInvoice
    }

    private fun initAdapter() {
        mBinding.rcActivityInvoice.setHasFixedSize(true)
        mBinding.rcActivityInvoice.layoutManager = LinearLayoutManager(this)
        mList = arrayListOf()
        mAdapter = InvoiceAdapter(R.layout.holder_invoice, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // Picking a row returns its id and title to the caller and closes the screen.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.putExtra("id", mList[position].inv_id)
            intent.putExtra("title", mList[position].inv_title)
            setResult(RESULT_OK, intent)
            finish()
        }
        // A long press opens the delete confirmation; returning true consumes the event.
        mAdapter.setOnItemLongClickListener { _, _, position ->
            showTip(position)
            return@setOnItemLongClickListener true
        }
        mBinding.rcActivityInvoice.adapter = mAdapter


        // Load-more fires automatically near the end of the list, but not when the rows do not
        // fill the screen.
        mRefreshLayout.setEnableAutoLoadMore(true)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        //取消局部刷新动画
        val animator = mBinding.rcActivityInvoice.itemAnimator
        if (animator != null && animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
    }

    fun requestDel(position: Int, id: String) {
        RetrofitClient.getInstance().getRetrofit().create(
            RetrofitShop::class.java
        )
            .delInvoice(AppDataUtil.getToken(), id)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ body ->
                val jsonData = CommonBean<Any>(body.string())
                // On code 0 the row is dropped locally without refetching; any other code shows
                // the server message.
                if (jsonData.code == 0) {
                    mList.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.show(jsonData.msg)
                }
            }) { throwable -> AppLogUtil.e(throwable.message) }
    }

    /**
     * Serves both refresh and load-more, sending the stored token and the page and size from
     * pageInfo as strings.
     */
    fun initRequest() {
        RetrofitClient.getInstance().getRetrofit().create(
            RetrofitShop::class.java
        )
            .getInvoiceList(
                AppDataUtil.getToken(),
                "" + pageInfo.page,
                "" + pageInfo.size
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ body ->
                mRefreshLayout.finishRefresh()
                // Both finish calls are needed because this response may answer either a refresh
                // or a load-more.
                mRefreshLayout.finishLoadMore()
                val jsonData = CommonBean<Any>(body.string())
                if (jsonData.code == 0) {
                    // Runs before rows are added, so on a first-page reply mList is cleared before
                    // the new rows go in.
                    onPageChange(jsonData)
                    val data =
                        JsonParser.parseString(jsonData.data).asJsonObject["invoice_list"]
                    var list: List<InvoiceBean>? = null
                    // If invoice_list is not an array, list stays null and the empty branch below
                    // is taken.
                    if (data.isJsonArray) {
                        list = AppJsonUtil.parseStringToList(
                            data.asJsonArray.toString(),
                            InvoiceBean::class.java
                        )
                    }
                    // On an empty first page, onPageChange has already cleared mList, so this
                    // notify shows an empty list together with the no-more-data toast.
                    if (list == null || list.size == 0) {
                        mAdapter.notifyDataSetChanged()
                        ToastUtils.show("没有更多数据")
                    } else {
                        mList.addAll(list)
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    ToastUtils.show(jsonData.msg)
                }
            }) { throwable ->
                AppLogUtil.e(throwable.message)
                // On failure the spinners stop and pageInfo is not advanced, so the next load-more
                // asks for the same page again.
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            }
    }

    private fun onPageChange(jsonData: CommonBean<Any>) {
        if (pageInfo.isFirstPage) {
            // Re-enables load-more in case an earlier last page turned it off.
            mRefreshLayout.resetNoMoreData()
            mList.clear()

            //更新分页
            val paged = JsonParser.parseString(jsonData.data).asJsonObject.getAsJsonObject("paged")
            // page_total from the response's paged object is read only on the first page and kept
            // for the later pages.
            pageInfo.maxPage = paged["page_total"].asInt
        }
        pageInfo.nextPage()
        // The footer switches to no-more-data when pageInfo.loadMore is false after advancing.
        mRefreshLayout.setNoMoreData(!pageInfo.loadMore)
    }

    fun showTip(position: Int) {
        val builder =
            AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tips, null)
        // The cancel button is made visible explicitly for this two-button confirmation.
        view.findViewById<TextView>(R.id.btn_dialog_common_tips_cancel).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_dialog_common_tips_content).text = "确定删除？"
        builder.setView(view)
        val dialog = builder.create()
        view.findViewById<Button>(R.id.btn_dialog_common_tips_ok).setOnClickListener {
            // The id is read when OK is pressed, using the position captured at the long press.
            val id = mList[position].inv_id
            requestDel(position, id)
            dialog.dismiss()
        }
        view.findViewById<Button>(R.id.btn_dialog_common_tips_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && REQUEST_CODE_UPDATE == requestCode) {
            // A successful return from the add screen reloads through onRefresh, which resets
            // paging.
            mRefreshLayout.autoRefresh()
        }
    }
}
