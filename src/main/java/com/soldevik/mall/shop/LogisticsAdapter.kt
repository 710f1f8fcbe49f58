/*
 * Binds each LogisticsBean to a recycled row, writing its time and context into two TextViews.
 * Both are overwritten on every bind, so no text carries over from an earlier row.
 */
package com.soldevik.mall.shop

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R

class LogisticsAdapter(layoutResId: Int, data: MutableList<LogisticsBean>) :
    BaseQuickAdapter<LogisticsBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(baseViewHolder: BaseViewHolder, bean: LogisticsBean) {

        baseViewHolder.getView<TextView>(R.id.tv_holder_logistics_time).text = bean.time
        baseViewHolder.getView<TextView>(R.id.tv_holder_logistics_msg).text = bean.context

    }


}
