/*
 * Shows a paged, refreshable list of vouchers fetched with status 3 and lets the user select and
 * delete them. The base list activity calls getPageDatas for each page, and appendDatas adds the
 * parsed rows to the adapter. A select-all checkbox sets sel on every loaded row. The clear button
 * gathers the selected rows, stores their count in deletesize and sends one delete request per
 * voucher. deleteDatas counts each reply in deletenumber, and once the count reaches deletesize it
 * clears the list and reloads from page 1.
 */
package com.soldevik.applibrary.ui.activity.coupon

import android.graphics.Rect
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.garvenia.baselibrary.basekotlin.BaseMVPSmartListActivity
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.GsonUtil
import com.garvenia.baselibrary.utils.SystemUtil
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R
import com.soldevik.applibrary.api.RetrofitBuilder
import com.soldevik.applibrary.bean.VouchersBean
import org.json.JSONObject

/**
 * 功能介绍：我的/失效券/kotlin/Activity
 */

class CouponKotlinActivity : BaseMVPSmartListActivity<CouponContract.View, CouponPresenter, VouchersBean.DatasBean.VoucherListBean>(), CouponContract.View {
    var overring_checkbox: CheckBox? = null
    var clear_btn: Button? = null
    override fun initViews() {
        super.initViews()
        setStatusBar(0)
        initToolBar("失效卷")
        overring_checkbox = findViewById(R.id.overring_checkbox);
        clear_btn = findViewById(R.id.clear_btn);
        // Only rows already in the adapter are changed, and the whole list is redrawn afterwards.
        overring_checkbox?.setOnCheckedChangeListener({ buttonView, isChecked ->
            if (isChecked) {
                for (overringChild1J in  mAdapter?.mDatas!!) {
                    overringChild1J.sel = true
                }
            } else {
                for (overringChild1J1 in  mAdapter?.mDatas!!) {
                    overringChild1J1.sel = false
                }
            }
            mAdapter?.notifyDataSetChanged()
        })
        clear_btn?.setOnClickListener({
            var delectList: ArrayList<VouchersBean.DatasBean.VoucherListBean> = arrayListOf()
            for (m in mAdapter?.mDatas!!) {
                if (m.sel) {
                    delectList.add(m)
                }
            }
            // With nothing selected, a toast is shown and no request or counter change happens.
            if (delectList.size==0) {
                showToast("请选择需要删除的优惠券")
                return@setOnClickListener
            }
            // Set before any request is sent, so each reply is compared with the full batch size.
            // With three vouchers selected, the reload runs only after the third reply.
            deletesize=delectList.size
            for (m in delectList) {
                deleteDatas(m.voucher_id)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_expired
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_smart_view
    }

    override fun getSmartLayoutId(): Int {
        return R.id.smartlayout
    }

    override fun setLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    override fun addItemDecoration(): BaseItemDecoration? {
        return object : BaseItemDecoration(mContext) {

            override fun configExtraSpace(position: Int, childCount: Int, outRect: Rect) {
                // Adds 20dp below each item whose position differs from the adapter's item count.
                if (position != mAdapter.itemCount) {
                    outRect.bottom = SystemUtil.dp2px(mContext, 20f)
                }
            }

            override fun doRule(position: Int, outRect: Rect) {
                // Copies the right inset into the left, so both sides get the same margin.
                outRect.left = outRect.right
            }

        }
    }


    override fun setAdapter(): BaseRecyAdapter<VouchersBean.DatasBean.VoucherListBean> {
        return CouponUIAdapter(mContext)
    }

    override fun getPageDatas(mCurrentPage: Int) {
        super.getPageDatas(mCurrentPage)
        // The token comes from AppDataUtil, the status is 3 and the page number is sent as a
        // string.
        RetrofitBuilder.build().onvoucher_list(AppDataUtil.getToken(), "3", mCurrentPage.toString())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // getJSONObject and getJSONArray throw JSONException when datas or voucher_list is
                // missing.
                val countDownJObject = JSONObject(it?.string()).getJSONObject("datas")
                val paraListJson = GsonUtil.paraListJson(countDownJObject.getJSONArray("voucher_list").toString(), VouchersBean.DatasBean.VoucherListBean::class.java)
                appendDatas(paraListJson)
                AppLogUtil.d("失效券数量", "${paraListJson.size} ${getMDatasList().size}")
            }, {
                showToast(it.message.toString())
            })

    }

    /**
     * Number of delete requests in the current batch, written by the clear button.
     */
    var deletesize: Int = 0
    /**
     * Replies received so far in the batch, counting successes and failures, and reset to 0 when
     * the batch finishes.
     */
    var deletenumber: Int = 0
    fun deleteDatas(voucherid: String) {
        RetrofitBuilder.build().onvoucher_delete(AppDataUtil.getToken(), voucherid)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val JSONObject = JSONObject(it?.string())
                // Any datas value other than the success text is shown as a toast, yet the reply
                // still counts toward the batch.
                if (JSONObject.getString("datas")!="操作成功"){
                    showToast(JSONObject.getString("datas"))
                }
                deletenumber++
                if (deletesize==deletenumber){
                    deletenumber=0
                    // Empties the rows, re-enables paging and fetches page 1, so deleted vouchers
                    // drop out of the list.
                    clearData()
                    setHaveMore(true)
                    getPageDatas(1)
                    showToast("删除成功")
                }
            }, {
                showToast(it.message.toString())
                AppLogUtil.d("删除失效券", it.message.toString())
                // Failed requests also count, so one failure does not block the reload for the
                // rest of the batch.
                deletenumber++
                if (deletesize==deletenumber){
                    deletenumber=0
                    clearData()
                    setHaveMore(true)
                    getPageDatas(1)
                }
            })
    }



}
