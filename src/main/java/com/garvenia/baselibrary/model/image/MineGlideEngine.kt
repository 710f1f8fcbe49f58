/*
 * Gives the Matisse picker its image loading through Glide.
 */
package com.garvenia.baselibrary.model.image

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhihu.matisse.engine.ImageEngine

/**
 * The picker's image loading, done by Glide.
 */
class MineGlideEngine : ImageEngine {
    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        // override makes Glide decode at resizeX by resizeY pixels instead of full size.
        Glide.with(context).load(uri).override(resizeX, resizeY).into(imageView)
    }
}
