/*
 * Binds one goods row in a list: it shows the name, the price with a "￥" in front and the quantity
 * with an "x" in front, so goods_num 3 shows "x3". The image is loaded through AppGlideImageLoader
 * only when goods_image is set.
 */
package com.soldevik.mall.distribution

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class OrderGoodsAdapter(layoutResId: Int, data: MutableList<DistributionGoodsBean>?) :
    BaseQuickAdapter<DistributionGoodsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, bean: DistributionGoodsBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_goods_name).text = bean.goods_name
        baseViewHolder.getView<TextView>(R.id.tv_holder_goods_price).text =
            "￥" + bean.goods_price
        baseViewHolder.getView<TextView>(R.id.tv_holder_goods_count).text ="x${bean.goods_num}"
        // No image load is made when goods_image is null; the row's image is cleared instead.
        val goodsImage = bean.goods_image
        if (goodsImage != null) {
            AppGlideImageLoader.instance.load(
                context, goodsImage, baseViewHolder.getView<ImageView>(R.id.iv_holder_goods_avatar)
            )
        } else {
            // Row views get reused, so without this clear a row that has no image could still show
            // the image of the last item bound to that holder.
            Glide.with(context).clear(baseViewHolder.getView<ImageView>(R.id.iv_holder_goods_avatar))
        }
    }
}
