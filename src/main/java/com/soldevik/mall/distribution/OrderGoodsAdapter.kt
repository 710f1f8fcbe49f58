package com.soldevik.mall.distribution

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

/**
 * Binds one DistributionGoodsBean per row into holder_wealth-style goods rows.
 */
class OrderGoodsAdapter(layoutResId: Int, data: MutableList<DistributionGoodsBean>?) :
    BaseQuickAdapter<DistributionGoodsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, bean: DistributionGoodsBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_goods_name).text = bean.goods_name
        baseViewHolder.getView<TextView>(R.id.tv_holder_goods_price).text =
            "￥" + bean.goods_price
        baseViewHolder.getView<TextView>(R.id.tv_holder_goods_count).text ="x${bean.goods_num}"
        // No image load is made when goods_image is null.
        bean.goods_image?.let {
            AppGlideImageLoader.instance.load(
                context, it, baseViewHolder.getView<ImageView>(R.id.iv_holder_goods_avatar)
            )
        }
    }
}
