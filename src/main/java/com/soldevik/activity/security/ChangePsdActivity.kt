/*
 * Lets the user set a new login or payment password after identity verification. initView reads
 * IT_TYPE_SEND_CODE into changeType and shapes both input fields for that mode. MyTextWatch
 * enables the commit button only when the two entries match and have a usable length.
 * requestChageLoginPsd then sends the new password, with the IT_CODE_LAST_TIME value, through the
 * task that matches changeType, and a successful task closes the screen. Any other changeType
 * keeps the default layout, and commit then sends nothing.
 */
package com.soldevik.activity.security

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garvenia.baselibrary.model.adapter.TextWatchHelp
import com.soldevik.mall.R
import com.soldevik.mall.base.BaseActivity
import com.soldevik.task.security.ChangeLoginPsdTask
import com.soldevik.task.security.ChangePayPsdTask

class ChangePsdActivity : BaseActivity() {

    /**
     * Holds the mode from the launching intent; it stays empty when the extra is missing, and then
     * no branch in initView or requestChageLoginPsd runs.
     */
    private var changeType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initContentView() {
        setContentView(com.soldevik.mall.R.layout.activity_amendpsw)
    }

    override fun initView() {
        changeType = intent.getStringExtra("IT_TYPE_SEND_CODE") ?: ""
        if (changeType == "modify_pwd") { //登录密码
            findViewById<TextView>(R.id._tv_name).text = "登录密码"
            findViewById<TextView>(R.id.hint_title_tv).text = "请设置您的登录密码"
            findViewById<EditText>(R.id.new_psd_et).hint = "6-20位字符，可由英文、数字及标点符号组成"
            // Login mode allows up to 20 text characters, which matches the upper bound checked in
            // MyTextWatch.
            findViewById<EditText>(R.id.new_psd_et).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            findViewById<EditText>(R.id.new_psd_et).filters = arrayOf(InputFilter.LengthFilter(20))
            findViewById<EditText>(R.id.again_psd_tv).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            findViewById<EditText>(R.id.again_psd_tv).filters = arrayOf(InputFilter.LengthFilter(20))
        } else if (changeType == "modify_paypwd") { //支付密码
            findViewById<TextView>(R.id._tv_name).text = "支付密码"
            findViewById<TextView>(R.id.hint_title_tv).text = "请设置您的支付密码"
            findViewById<EditText>(R.id.new_psd_et).hint = "请设置6位支付密码"
            // Payment mode caps input at 6 digits; with the 6..20 rule in MyTextWatch, commit
            // enables only at exactly 6 digits, for example 123456 typed in both fields.
            findViewById<EditText>(R.id.new_psd_et).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            findViewById<EditText>(R.id.new_psd_et).filters = arrayOf(InputFilter.LengthFilter(6))
            findViewById<EditText>(R.id.again_psd_tv).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            findViewById<EditText>(R.id.again_psd_tv).filters = arrayOf(InputFilter.LengthFilter(6))
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id._iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.commit_tv).setOnClickListener { requestChageLoginPsd() }

        // Both fields get a watcher, so editing either one re-evaluates the match between them.
        findViewById<EditText>(R.id.new_psd_et).addTextChangedListener(MyTextWatch())
        findViewById<EditText>(R.id.again_psd_tv).addTextChangedListener(MyTextWatch())
    }

    /**
     * 更改登录密码或支付密码
     */
    private fun requestChageLoginPsd() {
        // Value passed on from the verification screen; it is 0 if the extra is absent.
        val code = intent.getLongExtra("IT_CODE_LAST_TIME", 0)
        val newPwd = findViewById<EditText>(R.id.new_psd_et).text.toString()
        //修改登录密码
        if (changeType == "modify_pwd") {
            // Only new_psd_et is sent; again_psd_tv serves only as the confirmation that
            // MyTextWatch already compared.
            object : ChangeLoginPsdTask(code, newPwd) {
                override fun doSuccess() {
                    finish()
                }
            }.onPostExecute()
        } else if (changeType == "modify_paypwd") {

            object : ChangePayPsdTask(code, newPwd) {
                override fun doSuccess() {
                    finish()
                }
            }.onPostExecute()
        }
    }

    /**
     * Reads both fields on every change instead of using s, because the result depends on the
     * pair.
     */
    inner class MyTextWatch : TextWatchHelp() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            val password1 = findViewById<EditText>(R.id.new_psd_et).text.toString()
            val password2 = findViewById<EditText>(R.id.again_psd_tv).text.toString()
            // Example: abc12 in both fields stays disabled (length 5), abc123 against abc124 stays
            // disabled (mismatch), and abc123 in both enables.
            findViewById<TextView>(R.id.commit_tv).isEnabled = password1.isNotEmpty() && password1 == password2 && (password1.length in 6..20)
        }
    }

}
