/*
 * Binds each CurrencyBean to a holder_currency row, showing a formatted time, the remark and a
 * price label that depends on the price's sign.
 */
package com.soldevik.mall.me

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.mall.R

class CurrencyAdapter(layoutResId: Int, data: MutableList<CurrencyBean>) :
    BaseQuickAdapter<CurrencyBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, bean: CurrencyBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_currency_time).setText(
            TimeStampsUtil.dateFormatSecond(
                "yyyy-MM-dd HH:mm:ss",
                bean.add_time!!.toLong()
            )
        )
        baseViewHolder.getView<TextView>(R.id.tv_holder_currency_desc).setText(bean.remark)
        // The label follows the sign (as in WalletAdapter), followed by the price text exactly as received.
        baseViewHolder.getView<TextView>(R.id.tv_holder_currency_status).setText((if ((bean.price?.toDoubleOrNull() ?: 0.0) < 0) "支出：" else "收入：") + bean.price)
    }
}
