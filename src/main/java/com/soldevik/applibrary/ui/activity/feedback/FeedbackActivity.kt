/*
 * Screen where the user types feedback and submits it. initViews sets the title and finds the back
 * icon, and initDatas then sets up the back click, the text watcher and the submit click. The
 * submit button is enabled only after more than ten characters are typed. The presenter's reply,
 * whether success or failure, is shown as a toast and then the screen closes.
 */
package com.soldevik.applibrary.ui.activity.feedback

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.model.adapter.TextWatchHelp
import com.soldevik.applibrary.R
import com.soldevik.mainlibrary.basekotlin.BaseMVPActivity

/**
 * 意见反馈
 */
class FeedbackActivity : BaseMVPActivity<FeedbackContract.View,FeedBackPresenter>(),FeedbackContract.View{
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }
    /**
     * Assigned in initViews and used in initDatas. If initDatas ran first, the safe call would
     * skip setting up the back click.
     */
    private var backIv: ImageView? = null
    override fun initViewListener() {

    }

    override fun initViews() {
        val baseTitlTv: TextView = findViewById<TextView>(R.id.base_title_tv)
        backIv = findViewById<ImageView>(R.id.base_back_iv)
        baseTitlTv.text="意见反馈"
    }

    override fun initDatas() {
        backIv?.setOnClickListener(View.OnClickListener { finish() })
        val edit=findViewById<EditText>(R.id.opinion_edit)
        edit.addTextChangedListener(MyTextWatch())
        val commitTv=findViewById<TextView>(R.id.commit_tv)
        commitTv.setOnClickListener({
            // Sends the login token from AppDataUtil with the current text. The EditText is looked
            // up again here, not taken from the local edit variable.
            mPresenter?.commitInformation(AppDataUtil.getToken(),findViewById<EditText>(R.id.opinion_edit).text.toString())
        })

    }

    override fun commitInformationSuccess(msg: String) {
        // An empty message skips the toast. The screen still finishes for either outcome.
        if (msg.isNotEmpty()){
            showToast(msg)
        }
        finish()
    }

    private inner class MyTextWatch : TextWatchHelp() {
        override fun afterTextChanged(s: Editable?) {
            // More than ten characters are required: a 10-character entry keeps the button
            // disabled, and an 11-character entry enables it.
            findViewById<TextView>(R.id.commit_tv).isEnabled=(!TextUtils.isEmpty(s.toString())&&s.toString().length>10)
            super.afterTextChanged(s)
        }
    }
}
