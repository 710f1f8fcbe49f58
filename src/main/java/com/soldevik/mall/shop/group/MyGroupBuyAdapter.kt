/*
 * Binds each GroupBuyBean to a row of the user's group buys. The group number, order number, start
 * date, store name and goods name go into text views, and the activity price gets a yuan sign. The
 * goods image and store logo load through the shared Glide image loader.
 */
package com.soldevik.mall.shop.group

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class MyGroupBuyAdapter(layoutResId: Int, data: MutableList<GroupBuyBean>) :
    BaseQuickAdapter<GroupBuyBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Every view is set on each bind, so a recycled row keeps nothing from its previous item.
     */
    override fun convert(baseViewHolder: BaseViewHolder, bean: GroupBuyBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_group_buy_number).text =
            "团号：${bean.SpellGroup_ID}"
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_group_buy_order_number).text =
            "订单编号：${bean.Order_sn}"
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_group_buy_create).text =
            "创建者"
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_group_buy_time).text =
            bean.SpellGroup_startDate
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_group_buy_store).text =
            bean.store_name
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_group_buy_goods).text =
            bean.goods_name

        // For example, an activity_price of 9.9 shows as ￥9.9.
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_group_buy_pirce).text ="￥${bean.activity_price}"
        // Loading is skipped when the URL is null, and the recycled view is cleared first. The
        // same applies to the store logo below.
        baseViewHolder.getView<ImageView>(R.id.iv_holder_my_group_buy).setImageDrawable(null)
        bean.goods_image?.let {
            AppGlideImageLoader.instance.load(
                context, it,
                baseViewHolder.getView<ImageView>(R.id.iv_holder_my_group_buy)
            )
        }

        baseViewHolder.getView<ImageView>(R.id.iv_holder_my_group_buy_avatar).setImageDrawable(null)
        bean.store_logo?.let {
            AppGlideImageLoader.instance.load(
                context, it,
                baseViewHolder.getView<ImageView>(R.id.iv_holder_my_group_buy_avatar)
            )
        }
    }
}
