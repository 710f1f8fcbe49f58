// The view property that the removed Kotlin Android Extensions plugin generated for layout
// activity_goods_video (GoodsVideoActivity imports it): the activity's findViewById.
package kotlinx.android.synthetic.main.activity_goods_video

import android.app.Activity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.soldevik.applibrary.R

val Activity.standardGSYVideoPlayer: StandardGSYVideoPlayer get() = findViewById(R.id.standardGSYVideoPlayer)
