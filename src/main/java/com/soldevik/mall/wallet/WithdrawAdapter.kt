/*
 * Binds one distribution order per row. Member name, order state, order number, time and
 * commission go straight into text views, the avatar loads through AppGlideImageLoader, and the
 * order's goods fill a nested list.
 */
package com.soldevik.mall.wallet

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R
import com.soldevik.mall.distribution.DistributionOrderBean
import com.soldevik.mall.distribution.OrderGoodsAdapter

class WithdrawAdapter constructor(layoutId: Int, data: MutableList<DistributionOrderBean>) :
    BaseQuickAdapter<DistributionOrderBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: DistributionOrderBean) {
        //具体信息
        helper.getView<TextView>(R.id.tv_holder_distribution_order_name).text =
            item.member_name

        helper.getView<TextView>(R.id.tv_holder_distribution_order_status).text =
            item.order_state
        helper.getView<TextView>(R.id.tv_holder_distribution_order_number).text =
            item.order_sn

        helper.getView<TextView>(R.id.tv_holder_distribution_order_time).text =
            item.add_time

        helper.getView<TextView>(R.id.tv_holder_distribution_order_commission).text =
            item.commission


        // Without member_avatar the avatar is cleared (with any load still running), so a
        // recycled row does not keep the previous member's avatar.
        item.member_avatar?.let {
            AppGlideImageLoader.instance.load(
                context,
                it,
                helper.getView<ImageView>(R.id.iv_holder_distribution_order_avatar)
            )
        } ?: Glide.with(context).clear(helper.getView<ImageView>(R.id.iv_holder_distribution_order_avatar))

        // Each bind gives the nested RecyclerView a new LinearLayoutManager and a new
        // OrderGoodsAdapter over item.goods, replacing whatever a recycled row held before.
        // setHasFixedSize tells it that item changes do not resize the list view itself.
        helper.getView<RecyclerView>(R.id.rc_holder_distribution_order_goods).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@WithdrawAdapter.context)
            adapter =
                OrderGoodsAdapter(R.layout.holder_distribution_goods, item.goods)
        }
    }
}
