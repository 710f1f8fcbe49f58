/*
 * Binds each AdvisoryBean to a list row, filling the type, formatted add time and content text
 * views of the layout passed to the constructor.
 */
package com.soldevik.mall.shop.service

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.mall.R

class AdvisoryAdapter(layoutResId: Int, data: MutableList<AdvisoryBean>) :
    BaseQuickAdapter<AdvisoryBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Runs for each bound row, so the row layout must contain all three text view IDs looked up
     * here.
     */
    override fun convert(holder: BaseViewHolder, bean: AdvisoryBean) {
        holder.getView<TextView>(R.id.tv_holder_advisory_type).text = bean.type_name
        holder.getView<TextView>(R.id.tv_holder_advisory_time).text =
            TimeStampsUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", bean.mc_addtime)
        holder.getView<TextView>(R.id.tv_holder_advisory_content).text = bean.mc_content

    }
}
