/*
 * Shows flagship goods in either a grid or a linear layout, with the choice made by one shared
 * companion value rather than by each item. The init block registers both layouts, getItemViewType
 * returns VIEW_TYPE for every position, and convert fills the matching set of views with name,
 * price, sales count and image.
 */
package com.soldevik.mall.shop

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class GoodsFilterAdapter(data: MutableList<FlagShipGoodsBean>?) :
    BaseMultiItemQuickAdapter<FlagShipGoodsBean, BaseViewHolder>(data) {

    companion object {
        // Layout type used for every item: 0 = grid, 1 = linear
        var VIEW_TYPE = FlagShipGoodsBean.VIEW_TYPE_LINEARLAYOUT
    }

    init {
        addItemType(FlagShipGoodsBean.VIEW_TYPE_GRIDLAYOUT, R.layout.holder_flag_ship_grid)
        addItemType(FlagShipGoodsBean.VIEW_TYPE_LINEARLAYOUT, R.layout.holder_flag_ship_linear)
    }

    /**
     * Replaces the per-item itemType lookup, so FlagShipGoodsBean's itemType of -1 plays no part
     * in choosing a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun convert(holder: BaseViewHolder, item: FlagShipGoodsBean) {
        val viewType = holder.itemViewType
        if (viewType == FlagShipGoodsBean.VIEW_TYPE_LINEARLAYOUT) {
            holder.getView<TextView>(R.id.tv_holder_flag_ship_h_title).text = item.goods_name
            holder.getView<TextView>(R.id.tv_holder_flag_ship_h_discount_price).text = "￥${item.goods_price}"
            holder.getView<TextView>(R.id.tv_holder_flag_ship_h_count).text = "销量：${item.goods_salenum}"
            // With no image URL, the ImageView's Glide request is cleared so a recycled row does
            // not keep another item's picture.
            item.goods_image_url?.let {
                AppGlideImageLoader.instance.load(context, it, holder.getView<ImageView>(R.id.iv_holder_flag_ship_h))
            } ?: Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_holder_flag_ship_h))
        } else {
            holder.getView<TextView>(R.id.tv_holder_flag_ship_title).text = item.goods_name
            holder.getView<TextView>(R.id.tv_holder_flag_ship_discount_price).text = "￥${item.goods_price}"
            holder.getView<TextView>(R.id.tv_holder_flag_ship_count).text = "销量：${item.goods_salenum}"
            item.goods_image_url?.let {
                AppGlideImageLoader.instance.load(context, it, holder.getView<ImageView>(R.id.iv_holder_flag_ship))
            } ?: Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_holder_flag_ship))
        }
    }
}
