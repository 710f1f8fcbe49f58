/*
 * Binds a phone number through an SMS code. One button asks SendBindPhoneCodeTask to send a code
 * and starts a TimerCountHelp countdown on that same button; another submits the phone and code
 * through BindPhoneTask and finishes on success. A text watcher on both fields recomputes both
 * buttons' enabled states on every edit. The timer is created in initDatas and stopped in
 * onDestroy.
 */
package com.soldevik.activity.security

import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garvenia.baselibrary.constant.CoreCons
import com.garvenia.baselibrary.model.TimerCountHelp
import com.garvenia.baselibrary.model.adapter.TextWatchHelp
import com.soldevik.mainlibrary.basekotlin.BaseActivity
import com.soldevik.mall.R
import com.soldevik.task.core.BindPhoneTask
import com.soldevik.task.core.SendBindPhoneCodeTask

class BindPhoneAct : BaseActivity() {
    /**
     * Null until initDatas runs, hence the safe calls in sendSmsCode and onDestroy.
     */
    private var timeHelp: TimerCountHelp? = null

    override fun getLayoutId(): Int = R.layout.act_bind_phone
    override fun initViews() {
        findViewById<TextView>(R.id._tv_name).text = "绑定手机"
        initListener()
    }

    override fun initDatas() {
        timeHelp = TimerCountHelp(findViewById<TextView>(R.id.get_sms_code_tv), CoreCons.SNED_CODE_TIME, "剩余%s秒", "获取验证码")
    }

    private fun initListener() {
        findViewById<TextView>(R.id.get_sms_code_tv).setOnClickListener { sendSmsCode() }
        findViewById<TextView>(R.id.commit_bind_phone_tv).setOnClickListener { commitBind() }
        findViewById<EditText>(R.id.phone_et).addTextChangedListener(MyTextWatch())
        // Each field gets its own MyTextWatch, but every instance re-reads both fields instead of
        // using the edited text, so either edit updates both buttons.
        findViewById<EditText>(R.id.sms_code_et).addTextChangedListener(MyTextWatch())
        findViewById<ImageView>(R.id._iv_back).setOnClickListener { finish() }
    }

    private fun sendSmsCode() {
        val phone = findViewById<EditText>(R.id.phone_et).text.toString()
        object : SendBindPhoneCodeTask(phone) {

        }.onPostExecute()
        timeHelp?.start()
    }

    private fun commitBind() {
        val phone = findViewById<EditText>(R.id.phone_et).text.toString()
        val code = findViewById<EditText>(R.id.sms_code_et).text.toString()
        object : BindPhoneTask(phone, code) {
            override fun doSuccess() {
                finish()
            }
        }.onPostExecute()
    }

    override fun onDestroy() {
        super.onDestroy()
        timeHelp?.cancel()
        timeHelp?.onFinish()
    }


    private inner class MyTextWatch : TextWatchHelp() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)

            val phone = findViewById<EditText>(R.id.phone_et).text.toString()
            val code = findViewById<EditText>(R.id.sms_code_et).text.toString()

            // Keeps the button's own isClickable state as a condition, so typing cannot re-enable
            // it while that flag is false. Otherwise the phone must be exactly 11 characters, so a
            // 10-digit entry leaves the button disabled.
            findViewById<TextView>(R.id.get_sms_code_tv).isEnabled =
                    findViewById<TextView>(R.id.get_sms_code_tv).isClickable && (phone.isNotEmpty() && phone.length == 11)

            findViewById<TextView>(R.id.commit_bind_phone_tv).isEnabled =
                    (phone.isNotEmpty() && phone.length == 11)
                            && (code.isNotEmpty() && code.length == CoreCons.CODE_LENGTH)
        }

    }
}
