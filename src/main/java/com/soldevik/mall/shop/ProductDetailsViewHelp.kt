/*
 * Fills a LinearLayout with one promotion row per RulesBean. Each row shows a title built from the
 * bean's threshold and discount, plus an image loaded with Glide.
 */
package com.soldevik.mall.shop

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.soldevik.mall.R

object ProductDetailsViewHelp {

    /**
     * 每条布局附加到新建的 FrameLayout 上, inflate 返回的是该 FrameLayout
     */
     fun addPromotionView(context: Context, layout: LinearLayout, list: List<RulesBean>) {
        // Clearing first makes repeated calls replace the rows rather than append to them; an
        // empty list leaves the layout empty.
        layout.removeAllViews()
        for (bean in list) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_promotions, FrameLayout(context))
            val title_tv = inflate.findViewById<TextView>(R.id.title_tv)
            val content_iv = inflate.findViewById<ImageView>(R.id.content_iv)
            // A price of 100 and a discount of 20 read "单笔订单满 100 元，立减 20 元，送礼品".
            title_tv.text = "单笔订单满 " + bean.price + " 元，立减 " + bean.discount + " 元，送礼品"
            Glide.with(context).load(bean.goods_image_url).into(content_iv)
            layout.addView(inflate)
        }
    }
}
