/*
 * Opens at app launch, sets a transparent light status bar and asks SplashViewModel for a launch
 * decision. Each observed result value is passed to launcher, which maps the code to AdActivity,
 * to GuideActivity with a PROTOCOL extra, or to MainActivity, and then finishes the splash screen.
 */
package com.soldevik.mall.launcher

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.garvenia.baselibrary.constant.LauncherDataUtil
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarBackground
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig
import com.soldevik.mall.R

//应用启动界面的 Activity
class SplashActivity : AppCompatActivity() {
    private lateinit var mViewModel: SplashViewModel
   private val TAG = javaClass.simpleName

    /**
     * Codes 1, 2 and 4 reach GuideActivity with PROTOCOL 0, 2 and 1 respectively, while 3 opens
     * the advert.
     */
    val REQUEST_CODE_GUIDE = 1//引导界面
    val REQUEST_CODE_GUIDE_AND_PROTOCOL = 2//引导界面+用户协议界面
    val REQUEST_CODE_AD = 3//广告界面
    val REQUEST_CODE_PROTOCOL = 4//用户协议界面
    /**
     * 0 has no branch of its own in launcher and is handled by the final else, which opens
     * MainActivity.
     */
    var REQUEST_CODE_MAIN = 0//进入主界面
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initStatusBar()
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes; init is called before the result is observed.
        mViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        mViewModel.init()
        mViewModel.result.observe(this) {
            launcher(it)
        }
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

    private fun launcher(resultCode: Int) {
        // A result of -1 resets both the ad and the guide status to "0" before opening
        // MainActivity.
        if (resultCode == -1) {
            LauncherDataUtil.setAdStatus("0")
            LauncherDataUtil.setGuideStatus("0")
            startActivity(Intent(this, MainActivity::class.java))
        } else if (resultCode == REQUEST_CODE_AD) {
            startActivity(Intent(this, AdActivity::class.java))
        } else if (resultCode == REQUEST_CODE_GUIDE) {//跳转到引导界面
            val intent = Intent(this, GuideActivity::class.java)
            intent.putExtra("PROTOCOL", 0)
            startActivity(intent)
        } else if (resultCode == REQUEST_CODE_PROTOCOL) {//进入应用内协议界面
            val intent = Intent(this, GuideActivity::class.java)
            intent.putExtra("PROTOCOL", 1)
            startActivity(intent)
        } else if (resultCode == REQUEST_CODE_GUIDE_AND_PROTOCOL) {//进入应用内协议界面，在进入引导界面
            val intent = Intent(this, GuideActivity::class.java)
            intent.putExtra("PROTOCOL", 2)
            startActivity(intent)
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Every branch ends here, so the splash screen never stays under the screen it opened.
        finish()
    }
}
