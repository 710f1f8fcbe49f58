/*
 * Binds each DiscountCombinationBean to a row showing its name, its cost_price with a ￥ sign and a
 * strikethrough, its price with a ￥ sign, and a picture taken from the first entry of its
 * goods_list.
 */
package com.soldevik.mall.shop.combination

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class DiscountCommbinationGoodsAdapter(layoutResId: Int, data: MutableList<DiscountCombinationBean>?) : BaseQuickAdapter<DiscountCombinationBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, bean: DiscountCombinationBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_combination_name).text = bean.name
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_combination_price).text = "￥" + bean.cost_price

        //中间划线
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_combination_price)
            .apply { paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_combination_discount_price).text = "￥" + bean.price
        // Clearing first keeps a recycled row from showing the previous combination's picture when
        // this one has no goods or no image url.
        Glide.with(context).clear(baseViewHolder.getView<View>(R.id.iv_holder_discount_combination_goods))
        bean.goods_list?.let {
            if (it.size > 0) {
                it[0].goods_image_url?.let { it1 ->
                    AppGlideImageLoader.instance.load(
                        context, it1,
                        baseViewHolder.getView<View>(R.id.iv_holder_discount_combination_goods) as ImageView
                    );
                }
            }
        }
    }
}
