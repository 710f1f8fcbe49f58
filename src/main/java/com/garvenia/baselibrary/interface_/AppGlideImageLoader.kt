/*
 * Provides one shared image loader that fills an ImageView with Glide from a URL string, a Bitmap
 * or a Uri. Each load uses Glide's default options, with the request tied to the given context.
 */
package com.garvenia.baselibrary.interface_

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 默认Glide的使用
 */
class AppGlideImageLoader private constructor() : BaseImageLoader() {
    companion object {
        /**
         * The private constructor and this synchronized lazy property mean the single instance is
         * created on first access, even if several threads reach it at once.
         */
        val instance: AppGlideImageLoader by lazy (LazyThreadSafetyMode.SYNCHRONIZED){ AppGlideImageLoader() }
    }


    override fun load(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    override fun load(context: Context, bitmap: Bitmap, imageView: ImageView) {
        Glide.with(context)
            .load(bitmap)
            .into(imageView)
    }

    override fun load(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context)
            .load(uri)
            .into(imageView)
    }

}
