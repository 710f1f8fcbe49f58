/*
 * Binds one merchant order per list row. The store name and status text go in as given. Amount,
 * order number and payment name are each passed with their own string resource through
 * StringFormat.format. Each row also holds a nested vertical list of the order's goods, fed by an
 * OrderGoodsAdapter built from that order's goods on every bind.
 */
package com.soldevik.mall.merch

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R
import com.soldevik.mall.distribution.DistributionOrderBean
import com.soldevik.mall.distribution.OrderGoodsAdapter
import com.soldevik.mall.utils.StringFormat

class MerchOrderAdapter(layoutResId: Int, data: MutableList<DistributionOrderBean>?) :
    BaseQuickAdapter<DistributionOrderBean, BaseViewHolder>(layoutResId, data) {


    /**
     * Runs on every bind, including when a recycled holder is reused for another order, so every
     * view here is set again each time.
     */
    override fun convert(baseViewHolder: BaseViewHolder, distributionOrderBean: DistributionOrderBean) {

        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_order_store).text = distributionOrderBean.store_name
        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_order_amount).text = StringFormat.format(context, R.string.str_order_amount, distributionOrderBean.order_amount)
        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_order_number).text = StringFormat.format(context, R.string.str_order_number, distributionOrderBean.order_sn)
        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_order_payment).text = StringFormat.format(context, R.string.str_order_payment, distributionOrderBean.payment_name)
        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_order_status).text = distributionOrderBean.state_desc

        val accountBean = baseViewHolder.getView<RecyclerView>(R.id.rc_holder_merch_order_goods);
        accountBean.setHasFixedSize(true)
        // Once set, the layout manager stays with the holder's view, so only the first bind of a
        // holder creates one and later binds reuse it.
        if (accountBean.layoutManager == null) {
            accountBean.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Recycled holders must show the goods of the order bound now
        accountBean.adapter = OrderGoodsAdapter(R.layout.holder_distribution_goods, distributionOrderBean.goods)

    }

}
