/*
 * Binds each InvoiceBean to a holder_invoice row. The title is always shown, and the tax-code line
 * appears only when the bean has a code.
 */
package com.soldevik.mall.shop.service

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R

class InvoiceAdapter(
    layoutResId: Int,
    data: MutableList<InvoiceBean>
) : BaseQuickAdapter<InvoiceBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: InvoiceBean) {
        //名称
        holder.getView<TextView>(R.id.tv_holder_invoice_name).text = bean.inv_title
        //税号
        if (TextUtils.isEmpty(bean.inv_code)) {
            // Visibility is set in both branches because recycled rows keep the state of their
            // previous item.
            holder.getView<TextView>(R.id.tv_holder_invoice_code).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_holder_invoice_code).text = "税号：${bean.inv_code}"
            holder.getView<TextView>(R.id.tv_holder_invoice_code).visibility = View.VISIBLE
        }

    }

}
