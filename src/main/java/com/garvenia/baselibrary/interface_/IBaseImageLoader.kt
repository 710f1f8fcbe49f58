/*
 * Declares the image-loading contract: three load overloads that put an image into an ImageView
 * from a URL string, a Bitmap or a Uri, given a Context. AppGlideImageLoader implements all three
 * with Glide.
 */
package com.garvenia.baselibrary.interface_

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

interface IBaseImageLoader {

    /**路径加载图片
     */
    fun load(context: Context, url: String, imageView: ImageView)

    /**bitmap加载图片
     */
    fun load(context: Context, bitmap: Bitmap, imageView: ImageView)

    /**Activity的uri加载图片
     */
    fun load(context: Context, uri: Uri, imageView: ImageView)
}
