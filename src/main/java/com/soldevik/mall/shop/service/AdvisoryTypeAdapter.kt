/*
 * Lists advisory types as single-choice rows: the row whose position equals mPosition gets a check
 * image and every other row has none. Clicking a row moves the mark to it.
 */
package com.soldevik.mall.shop.service

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R

class AdvisoryTypeAdapter(layoutResId: Int, data: MutableList<AdvisoryTypeBean>) :
    BaseQuickAdapter<AdvisoryTypeBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Index of the selected row; starting at 0 makes the first type appear chosen before any
     * click.
     */
    var mPosition = 0
    override fun convert(holder: BaseViewHolder, bean: AdvisoryTypeBean) {
        holder.getView<TextView>(R.id.tv_holder_advisory).text = bean.mct_name
        if (holder.layoutPosition == mPosition) {
            holder.getView<ImageView>(R.id.iv_holder_advisory)
                .setImageResource(R.drawable.goods_listchoose)
        } else {
            // Clearing is needed because a recycled holder may still show the mark from another
            // row.
            holder.getView<ImageView>(R.id.iv_holder_advisory).setImageDrawable(null)
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        mPosition = position
        // Redraws every row so the previously selected one loses its mark.
        notifyDataSetChanged()
    }
}
