/*
 * Plays a video with a cover image in the layout's standardGSYVideoPlayer. initExtra requires both
 * the VideoUri and ImageUri extras and throws when either is null or empty, and initViews relies
 * on the lateinit fields it sets. The player is resumed, paused and released alongside the
 * activity's own lifecycle callbacks.
 */
package com.soldevik.applibrary.ui.activity

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.soldevik.applibrary.R
import com.soldevik.mainlibrary.basekotlin.BaseActivity
import kotlinx.android.synthetic.main.activity_goods_video.*

class GoodsVideoActivity : BaseActivity() {
    lateinit var videoUri: String
    lateinit var imageUri: String

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_video
    }

    override fun initDatas() {

    }

    override fun initExtra() {
        super.initExtra()
        if (intent.getStringExtra("VideoUri").isNullOrEmpty() ||
            intent.getStringExtra("ImageUri").isNullOrEmpty()
        ) {
            // The Throwable carries the activity's class name, so a crash log shows which screen
            // was opened without its extras.
            throw Throwable("getStringExtraNull${this.localClassName}")
        } else {
            videoUri = intent.getStringExtra("VideoUri").toString()
            imageUri = intent.getStringExtra("ImageUri").toString()
        }
    }

    override fun initViews() {
        setStatusBar("#000000")
        //增加封面
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Glide loads the cover only when mContext is non-null. Otherwise the thumbnail view stays
        // blank.
        mContext?.let { context ->
            Glide.with(context).load(imageUri).into(imageView)
        }

        standardGSYVideoPlayer.thumbImageView = imageView
        standardGSYVideoPlayer.setUp(videoUri, true, "")
        standardGSYVideoPlayer.titleTextView.visibility = View.VISIBLE
//是否可以滑动调整
        standardGSYVideoPlayer.setIsTouchWiget(true)
//设置自动横竖屏
        standardGSYVideoPlayer.setRotateViewAuto(false)
        standardGSYVideoPlayer.setLockLand(false);
        standardGSYVideoPlayer.setShowFullAnimation(false);
        standardGSYVideoPlayer.setNeedLockFull(true);
        // The player's own back button is routed to the activity's back handling.
        standardGSYVideoPlayer.backButton.setOnClickListener {
            this.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        standardGSYVideoPlayer.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        standardGSYVideoPlayer.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // On destroy the player is released and its child views are detached.
        standardGSYVideoPlayer?.let {
            standardGSYVideoPlayer.release()
            standardGSYVideoPlayer.removeAllViews()
        }
    }
}
