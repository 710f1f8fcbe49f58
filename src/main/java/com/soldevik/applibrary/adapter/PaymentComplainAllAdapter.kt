/*
 * Binds PaymentComplainResp items to item_payment_complain rows. Each row gets a Glide-loaded
 * goods image, labelled store, theme, content and status text, and the complaint time formatted as
 * yyyy-MM-dd. The cancel and detail buttons both pass the item's complainId to a single
 * OnComplainListener set through setOnCancelComplainListener. Until a listener is set, taps do
 * nothing.
 */
package com.soldevik.applibrary.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.applibrary.R
import com.soldevik.applibrary.bean.PaymentComplainResp

class PaymentComplainAllAdapter(data: MutableList<PaymentComplainResp>) :
    BaseQuickAdapter<PaymentComplainResp, BaseViewHolder>(
        R.layout.item_payment_complain,
        data
    ) {

    /**
     * One listener serves every row. It is null until set, and the safe call turns taps into
     * no-ops.
     */
    private var onComplainListener: OnComplainListener? = null
    override fun convert(helper: BaseViewHolder, item: PaymentComplainResp) {
        Glide.with(context).load(item?.goodImgUrl).into(helper.getView<ImageView>(R.id.content_iv))
        helper.setText(R.id.title_tv, item?.goodsName)
        helper.setText(R.id.store_name_tv, "商家：${item?.storeName}")
        helper.setText(R.id.complain_theme_tv, "投诉主题：${item?.complainTheme}")
        helper.setText(R.id.complain_content_tv, "投诉内容：${item?.complainContent}")
        helper.setText(R.id.time_tv, "举报时间：${TimeStampsUtil.dateFormat("yyyy-MM-dd", item.complainTime)}")
        helper.setText(R.id.status_tv, "处理状态：${item?.stateDesc}")

        // Click handlers are reattached on every bind because row views are recycled, so each tap
        // reports the item currently shown.
        helper.getView<TextView>(R.id.cancle_tv).setOnClickListener {
            onComplainListener?.onCancelComplain(item?.complainId)
        }
        helper.getView<TextView>(R.id.look_detail_tv).setOnClickListener {
            onComplainListener?.onShowDetail(item?.complainId)
        }


    }

    fun setOnCancelComplainListener(onComplainListener: OnComplainListener) {
        this.onComplainListener = onComplainListener
    }

    interface OnComplainListener {
        public fun onCancelComplain(complainId: String?)
        public fun onShowDetail(complainId: String?)
    }

}
