/*
 * Registration chooser: initViews sets the title, the back arrow and a header image whose height
 * is 65% of the screen width, and initDatas opens the phone or username registration screen and
 * finishes this one.
 */
package com.soldevik.applibrary.ui.activity.registered

import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.soldevik.applibrary.R
import com.soldevik.applibrary.ui.activity.usernameregistered.RegisteredNameKotlinActivity
import com.soldevik.applibrary.utils.ScreenSizeUtils
import com.soldevik.mainlibrary.basekotlin.BaseActivity

class RegisteredKotlinActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_regisered_kotlin
    }

    override fun initViews() {
        findViewById<TextView>(R.id.base_title_tv).text = "注册";
        findViewById<ImageView>(R.id.base_back_iv).setOnClickListener { finish() }
        val layoutParams = findViewById<ImageView>(R.id.background_iv).layoutParams
        val width = ScreenSizeUtils.getScreenWidth(mContext)
        // For example, a screen 1080 pixels wide gives 702; toInt drops any fraction.
        val theight = (width * 0.65).toInt()
        layoutParams.height = theight
        findViewById<ImageView>(R.id.background_iv).layoutParams = layoutParams
    }

    override fun initDatas() {
        findViewById<CardView>(R.id.phone_cardView).setOnClickListener {
            startActivity(RegisteredPhoneKotlinActivity::class.java)
            // Because this screen finishes here, going back from the chosen form does not return
            // to the chooser.
            finish()
        }
        findViewById<CardView>(R.id.username_cardView).setOnClickListener {
            startActivity(RegisteredNameKotlinActivity::class.java)
            finish()
        }
    }
}
