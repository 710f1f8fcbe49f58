/*
 * Binds each DistributionOrderBean to a list row. It fills the name, status, order number,
 * formatted order time and commission, then loads or clears the member avatar. Finally it builds a
 * nested RecyclerView that shows the order's goods through OrderGoodsAdapter. Because every value
 * is set on each bind, a recycled row never keeps data from a previous order.
 */
package com.soldevik.mall.distribution

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.mall.R

class DistributionOrderAdapter(layoutResId: Int, data: MutableList<DistributionOrderBean>?) :
    BaseQuickAdapter<DistributionOrderBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, distributionOrderBean: DistributionOrderBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_distribution_order_name).text =
            distributionOrderBean.member_name
        baseViewHolder.getView<TextView>(R.id.tv_holder_distribution_order_status).text =
            distributionOrderBean.state_desc
        baseViewHolder.getView<TextView>(R.id.tv_holder_distribution_order_number).text =
            "订单编号：" + distributionOrderBean.order_sn
        // add_time must be non-null and contain only digits. Otherwise the !! throws a
        // NullPointerException, or toLong throws a NumberFormatException, while the row is being
        // bound.
        baseViewHolder.getView<TextView>(R.id.tv_holder_distribution_order_time).text = "下单时间：" +
                TimeStampsUtil.Companion.dateFormatSecond(
                    "yyyy-MM-dd HH:mm:ss",
                    distributionOrderBean.add_time!!.toLong()
                )
        baseViewHolder.getView<TextView>(R.id.tv_holder_distribution_order_commission).text =
            "预计佣金：" + distributionOrderBean.commission
        // When there is no avatar, the avatar is cleared (with any load still running), so a
        // recycled row does not keep the previous member's avatar.
        distributionOrderBean.member_avatar?.let {
            AppGlideImageLoader.instance
                .load(
                    context,
                    it,
                    baseViewHolder.getView<ImageView>(R.id.iv_holder_distribution_order_avatar)
                )
        } ?: Glide.with(context).clear(baseViewHolder.getView<ImageView>(R.id.iv_holder_distribution_order_avatar))
        // A new layout manager and a new adapter are created on every bind. This ties a recycled
        // row's inner list to the current order's goods.
        val rcOrderGoods = baseViewHolder.getView<RecyclerView>(R.id.rc_holder_distribution_order_goods)
        rcOrderGoods.setHasFixedSize(true)
        rcOrderGoods.layoutManager = LinearLayoutManager(context)
        val OrderGoodsAdapter = OrderGoodsAdapter(R.layout.holder_distribution_goods, distributionOrderBean.goods)
        rcOrderGoods.adapter = OrderGoodsAdapter
    }
}
