/*
 * Binds each GoodsSimplifyBean to a store list row. convert sets the name and the price with a ￥
 * prefix. It loads goods_image through AppGlideImageLoader, or clears the image view when there is
 * no image.
 */
package com.soldevik.mall.store

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class StoreGoodsAdapter(
    layoutResId: Int,
    data: MutableList<GoodsSimplifyBean>
) : BaseQuickAdapter<GoodsSimplifyBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, bean: GoodsSimplifyBean) {
        //名称
        baseViewHolder.getView<TextView>(R.id.tv_holder_store_goods).text =
            bean.goods_name
        //价格
        baseViewHolder.getView<TextView>(R.id.tv_holder_store_price).text =
            "￥${bean.goods_price}"
        //图片
        bean.goods_image?.let {
            // Loads only when goods_image is non-null; otherwise the image view is cleared.
            AppGlideImageLoader.instance.load(
                context,
                it,
                baseViewHolder.getView(R.id.iv_holder_store_goods)
            )
        }
        // Clearing on null keeps a recycled row from showing the previous item's picture.
        if (bean.goods_image == null) {
            baseViewHolder.getView<ImageView>(R.id.iv_holder_store_goods).setImageDrawable(null)
        }
    }
}
