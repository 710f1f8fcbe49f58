/*
 * Binds PointBean rows to the layout passed in, showing the formatted add time, the description,
 * and the amount with an expense or income label.
 */
package com.soldevik.mall.me

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.mall.R

class PointAdapter(layoutResId: Int, data: MutableList<PointBean>) : BaseQuickAdapter<PointBean, BaseViewHolder>(
    layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, bean: PointBean) {
        // A null pl_addtime throws at `!!`, and non-numeric text fails in toLong.
        baseViewHolder.getView<TextView>(R.id.tv_holder_currency_time)
            .text = TimeStampsUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", bean.pl_addtime!!.toLong())
        baseViewHolder.getView<TextView>(R.id.tv_holder_currency_desc).text = bean.pl_desc
        // The label follows the sign; a null pl_points is appended as the text "null".
        baseViewHolder.getView<TextView>(R.id.tv_holder_currency_status).text = (if ((bean.pl_points?.toDoubleOrNull() ?: 0.0) < 0) "支出：" else "收入：") + bean.pl_points
    }
}
