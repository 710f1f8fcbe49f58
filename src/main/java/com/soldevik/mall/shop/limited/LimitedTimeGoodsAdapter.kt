/*
 * Binds limited-time sale goods into rows: the join button's text and background, and the row's
 * clickability, follow the adapter-wide STATUS, while the rest of the row shows the name, sold
 * percentage, struck-through original price, sale price and image.
 */
package com.soldevik.mall.shop.limited

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class LimitedTimeGoodsAdapter(layoutResId: Int, data: MutableList<LimitedTimeGoodsBean>?) :
    BaseQuickAdapter<LimitedTimeGoodsBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Session state shared by every row: 0 shows the ended button and makes rows unclickable, and
     * any other value, including the default -1, shows the buy-now button. Rows pick up a change
     * only when they are bound again.
     */
    var STATUS = -1

    override fun convert(baseViewHolder: BaseViewHolder, bean: LimitedTimeGoodsBean) {
        if (STATUS == 0) {//结束
            baseViewHolder.itemView.setClickable(false)
            baseViewHolder.getView<TextView>(R.id.tv_holder_limited_time_join).setText("已结束")
            baseViewHolder.getView<TextView>(R.id.tv_holder_limited_time_join)
                .setBackgroundResource(R.drawable.sp_count_down_timer_end)
        } else {
            baseViewHolder.itemView.setClickable(true)
            baseViewHolder.getView<TextView>(R.id.tv_holder_limited_time_join).setText("马上抢")
            baseViewHolder.getView<TextView>(R.id.tv_holder_limited_time_join)
                .setBackgroundResource(R.drawable.sp_count_down_timer_start)
        }
        baseViewHolder.getView<TextView>(R.id.tv_holder_limited_time_title)
            .setText(bean.goods_name)
        baseViewHolder.getView<TextView>(R.id.tv_holder_limited_time_count)
            .setText("已抢：" + bean.sale_percentage + "%")
        baseViewHolder.getView<TextView>(R.id.tv_holder_limited_time_price)
            .setText("￥" + bean.goods_price)
        // The flag is OR-ed into the existing paint flags, so binding a recycled row again keeps
        // the strike-through set without dropping other flags.
        baseViewHolder.getView<TextView>(R.id.tv_holder_limited_time_price).getPaint()
            .let { it.setFlags(it.getFlags() or Paint.STRIKE_THRU_TEXT_FLAG) }
        baseViewHolder.getView<TextView>(R.id.tv_holder_limited_time_discount_price)
            .setText("￥" + bean.miaosha_price)
        val iv_url: String? = bean.goods_image
        // No image load is issued when goods_image is null; the recycled view is cleared first.
        baseViewHolder.getView<ImageView>(R.id.iv_holder_limited_time).setImageDrawable(null)
        if (iv_url != null) {
            AppGlideImageLoader.instance.load(
                context, iv_url,
                baseViewHolder.getView<ImageView>(R.id.iv_holder_limited_time)
            )
        }
    }
}
