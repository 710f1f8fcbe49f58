/*
 * Binds GetReportResp items to the same item_payment_complain layout used for complaints. The
 * complaint-named view ids therefore hold report fields here, and the complain_theme_tv row shows
 * the report type. The numeric inform_state is turned into status text by getStatus. The cancel
 * and detail buttons pass inform_id to an OnReportListener, which does nothing until one is set
 * through setOnReportListener.
 */
package com.soldevik.applibrary.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.applibrary.R
import com.soldevik.applibrary.bean.GetReportResp

class ReportAdapter(data: MutableList<GetReportResp>) :
    BaseQuickAdapter<GetReportResp, BaseViewHolder>(
        R.layout.item_payment_complain,
        data
    ) {

    private var onReportListener: OnReportListener? = null
    override fun convert(helper: BaseViewHolder, item: GetReportResp) {
        Glide.with(context).load(item?.inform_goods_image).into(helper.getView<ImageView>(R.id.content_iv))
        helper.setText(R.id.title_tv, item?.inform_goods_name)
        helper.setText(R.id.store_name_tv, "商家：${item?.inform_store_name}")
        helper.setText(R.id.complain_theme_tv, "举报类型：${item?.inform_subject_type_name}")
        helper.setText(R.id.complain_content_tv, "举报主题：${item?.inform_subject_content}")
        helper.setText(
            R.id.time_tv,
            "举报时间：${TimeStampsUtil.dateFormat("yyyy-MM-dd", item.inform_datetime)}"
        )
        helper.setText(R.id.status_tv, "处理状态：${getStatus(item.inform_state)}")

        // Handlers are reattached on each bind because rows are recycled, so the id passed is
        // always the currently bound item's inform_id.
        helper.getView<TextView>(R.id.cancle_tv).setOnClickListener {
            onReportListener?.onCancelReport(item.inform_id)
        }
        helper.getView<TextView>(R.id.look_detail_tv).setOnClickListener {
            onReportListener?.onShowDetail(item.inform_id)
        }


    }

    fun setOnReportListener(onReportListener: OnReportListener) {
        this.onReportListener = onReportListener
    }

    private fun getStatus(state: Int): String {
        // 1 maps to unprocessed and 2 to processed. Any other code, such as 0 or 3, shows as
        // unknown.
        return when (state) {
            1 -> "未处理"
            2 -> "已处理"
            else -> "未知"
        }
    }

    interface OnReportListener {
        public fun onCancelReport(complainId: String)
        public fun onShowDetail(complainId: String)
    }

}
