/*
 * Binds each GoodsBean of the combination to one row of the activity's list: price and shop_price
 * go into two text views, the name into the title, and the image is loaded through
 * AppGlideImageLoader.
 */
package com.soldevik.mall.shop.combination

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.applibrary.bean.GoodsBean
import com.soldevik.mall.R

class DiscountCombinationAdapter (layoutResId: Int, data: MutableList<GoodsBean>?) : BaseQuickAdapter<GoodsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, bean: GoodsBean) {
        // price goes to the view named price and shop_price to the one named discount; appending
        // an empty string makes each one a String.
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_combination_price).text = bean?.price.toString() + ""
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_combination_discount).text = bean?.shop_price.toString() + ""
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_combination_title).text = bean?.name
        // The image loads only when image is non-null; the recycled view is cleared first.
        (baseViewHolder.getView<View>(R.id.iv_holder_discount_combination_avatar) as ImageView).setImageDrawable(null)
        bean?.image?.let {
            AppGlideImageLoader.instance.load(
                context, it,
                baseViewHolder.getView<View>(R.id.iv_holder_discount_combination_avatar) as ImageView
            );
        }
    }
}
