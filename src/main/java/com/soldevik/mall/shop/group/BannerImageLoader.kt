/*
 * Turns banner carousel items into full-size image pages. Each page is a new ImageView that fills
 * its parent and is stretched with FIT_XY, and binding loads its picture through the shared image
 * loader. An item may be a BannerBean, whose nested adv_content picture is used instead of the
 * top-level adv_pic, or else a plain String used directly as the image source.
 */
package com.soldevik.mall.shop.group

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.youth.banner.adapter.BannerAdapter
import com.soldevik.mall.shop.snapup.BannerBean

class BannerImageLoader(data: List<Any>) : BannerAdapter<Any, BannerImageLoader.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: Any, position: Int, size: Int) {
        if (data is BannerBean) {
            // When adv_content is present, its adv_pic is used even if null; the top-level adv_pic
            // is then not tried and nothing is loaded.
            if (data.adv_content != null) {
                data.adv_content?.adv_pic?.let {
                    AppGlideImageLoader.instance.load(holder.imageView.context, it, holder.imageView)
                }
            } else {
                data.adv_pic?.let {
                    AppGlideImageLoader.instance.load(holder.imageView.context, it,  holder.imageView)
                }
            }
        } else {
            // Any item that is not a BannerBean must be a String, or this cast throws
            // ClassCastException.
            data as String
            AppGlideImageLoader.instance.load(holder.imageView.context, data, holder.imageView)
        }
    }

    class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
