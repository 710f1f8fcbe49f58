/*
 * Lets the user enter an email address and request a bind code for it. The send button is enabled
 * only while the text passes AppStringUtil.checkEmail, and a successful SendBindEmailCodeTask
 * closes the screen.
 */
package com.soldevik.activity.security

import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garvenia.baselibrary.model.adapter.TextWatchHelp
import com.garvenia.baselibrary.utils.AppStringUtil
import com.soldevik.mainlibrary.basekotlin.BaseActivity
import com.soldevik.mall.R
import com.soldevik.task.core.SendBindEmailCodeTask

class BindEmailAct : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.act_bind_email
    override fun initViews() {
        findViewById<TextView>(R.id._tv_name).text = "绑定邮箱"
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.commit_send_email_tv).setOnClickListener { sendEmailCode() }
        findViewById<EditText>(R.id.email_et).addTextChangedListener(MyTextWatch())
        findViewById<ImageView>(R.id._iv_back).setOnClickListener { finish() }
    }

    /**
     * Reads the field at click time rather than caching it, so it sends whatever text the watcher
     * last checked; doSuccess finishes the activity.
     */
    private fun sendEmailCode() {
        val email = findViewById<EditText>(R.id.email_et).text.toString()
        object : SendBindEmailCodeTask(email){
            override fun doSuccess() {
                finish()
            }
        }.onPostExecute()
    }

    override fun initDatas() {
    }

    private inner class MyTextWatch : TextWatchHelp() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            val email = findViewById<EditText>(R.id.email_et).text.toString()
            // The isNotEmpty check short-circuits, so an empty field disables the button without
            // calling checkEmail.
            findViewById<TextView>(R.id.commit_send_email_tv).isEnabled =
                    email.isNotEmpty() && AppStringUtil.checkEmail(email)
        }
    }
}
