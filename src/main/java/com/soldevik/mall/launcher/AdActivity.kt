/*
 * Shows a splash advert and then moves on to MainActivity, either when a short timer ends or when
 * the user taps the countdown view. onCreate sets a transparent light status bar, loads the stored
 * advert image (or a bundled drawable when none is stored) and starts both the view's own
 * countdown and a CountDownTimer. Both exits start MainActivity and finish this activity, so the
 * advert is not left on the back stack.
 */
package com.soldevik.mall.launcher

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.garvenia.baselibrary.constant.LauncherDataUtil
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarBackground
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig
import com.soldevik.mall.CountDownView
import com.soldevik.mall.R
import com.soldevik.mall.protocol.GeneralTipWindow
import com.soldevik.mall.protocol.UserProtocolEndWindow
import com.soldevik.mall.protocol.UserProtocolNextWindow
import com.soldevik.mall.protocol.UserProtocolStepOneWindow

/**
 * 广告界面
 */
class AdActivity : AppCompatActivity() {
    private var downView: CountDownView? = null
    private var oneWindow: UserProtocolStepOneWindow? = null
    private var nextWindow: GeneralTipWindow? = null
    private var endWindow: GeneralTipWindow? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad)
        initStatusBar()
        val imgView: ImageView = findViewById(R.id.open_img)
        downView = findViewById(R.id.count_down)
        // The tap-to-skip listener is attached only when the layout provides the countdown view,
        // yet startCountDownTimer and skip still use it with !!, so a missing view throws there.
        if (downView != null) {
            downView!!.setOnClickListener { skip() }
        }
        oneWindow = UserProtocolStepOneWindow()
        nextWindow = UserProtocolNextWindow()
        endWindow = UserProtocolEndWindow()
        if (TextUtils.isEmpty(LauncherDataUtil.getAdData())) {
            Glide.with(this)
                    .load(R.drawable.splash_bk)
                    .into(imgView)
        } else {
            Glide.with(this)
                    .load(LauncherDataUtil.getAdData())
                    .into(imgView)
        }
        startCountDownTimer()
    }

    protected fun initStatusBar() {
        val background = BarBackground.newInstance()
            .color(Color.TRANSPARENT)
        val config = BarConfig.newInstance()
            .fitWindow(false)
            .background(background)
            .light(true)
        UltimateBarX.with(this)
            .config(config)
            .applyStatusBar()
    }

    private fun startCountDownTimer() {
        downView!!.startCountDownTimer()
        // The timer runs 5 * 420 = 2100 ms with a 700 ms interval; onTick does nothing, so its
        // only effect is onFinish after 2100 ms.
        val timer: CountDownTimer = object : CountDownTimer((5 * 420).toLong(), 700L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (isFinishing) return // already skipped
                val intent = Intent(this@AdActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
        timer.start()
    }

    private fun skip() {
        // Stops the view's countdown before leaving; the timer keeps running, and its isFinishing
        // check in onFinish prevents a second launch of MainActivity.
        downView!!.remoteCountDown()
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }
}
