/*
 * Checks the user's identity with a code sent to a bound email or mobile before opening
 * ChangePsdActivity. onCreate fills infoArr from the GetBindStatusResp in the intent and shows it
 * in a spinner, and the spinner selection sets sendCodeType. requestSendSmsCode asks for a code
 * over that channel and starts the countdown on the send button. requestCommit checks the entered
 * code with VerifyIdentidyTask, and a positive returned time is passed with codeType to
 * ChangePsdActivity, which then replaces this screen.
 */
package com.soldevik.activity.security

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.constant.CoreCons
import com.garvenia.baselibrary.model.adapter.TextWatchHelp
import com.soldevik.mall.R
import com.soldevik.mall.base.BaseActivity
import com.soldevik.mall.bean.security.GetBindStatusResp
import com.garvenia.baselibrary.model.TimerCountHelp
import com.soldevik.task.core.SendSmsCodeTask
import com.soldevik.task.core.VerifyIdentidyTask

class CheckBindInfoAct : BaseActivity() {

    private var bindStatusResp: GetBindStatusResp.DatasBean? = null
    private var timeHelp: TimerCountHelp? = null
    /**
     * Spinner entries in the order email then mobile; MyItemSelected reads this list by the
     * selected position.
     */
    private val infoArr = mutableListOf<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initAdapter()
    }

    override fun initContentView() {
        setContentView(R.layout.act_check_bind_info)
    }

    override fun initView() {
        findViewById<TextView>(R.id._tv_name).text = getString(R.string.update_password)
    }


    private var sendCodeType = ""
    private var checkType = ""


    /**
     * Passed on unchanged as IT_TYPE_SEND_CODE so ChangePsdActivity knows which password to
     * change.
     */
    internal var codeType = ""

    fun initData() {
        // Verification always uses this check type, whichever password codeType names.
        checkType = "modify_pwd" //验证登陆密码
        bindStatusResp = intent.getParcelableExtra("IT_CHANGE_PASSWORD")
        // The !! throws if the extra is missing, so callers must always supply it.
        codeType = intent.getStringExtra("IT_TYPE_SEND_CODE")!!
        // Looks up send_sms_code_tv, so the layout from initContentView must already be set when
        // onCreate calls this.
        timeHelp = TimerCountHelp(findViewById<TextView>(R.id.send_sms_code_tv), CoreCons.SNED_CODE_TIME, "剩余%d秒", "发送验证码")
    }

    private fun initAdapter() {
        if (bindStatusResp?.member_email != null) {
            infoArr.add(bindStatusResp?.member_email!!)
            sendCodeType = "email"
        }
        // When both are bound, mobile overwrites email here and the next check restores email.
        if (bindStatusResp?.member_mobile != null) {
            infoArr.add(bindStatusResp?.member_mobile!!)
            sendCodeType = "mobile"
        }

        // Email is added first, so with two entries this default matches the spinner's first item.
        if (infoArr.size > 1) {
            sendCodeType = "email" //默认为邮箱
        }

        val spinnerAdapter = ArrayAdapter(mContext, R.layout.item_simple_adapter, infoArr)
        spinnerAdapter.setDropDownViewResource(R.layout.item_simple_adapter)
        findViewById<Spinner>(R.id.spinner_simple).adapter = spinnerAdapter
    }

    override fun initListener() {
        findViewById<ImageView>(R.id._iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.send_sms_code_tv).setOnClickListener { requestSendSmsCode() }
        findViewById<TextView>(R.id.commit_tv).setOnClickListener { requestCommit() }
        //监听验证码输入
        findViewById<EditText>(R.id.sms_code_et).addTextChangedListener(MyTextWatch())

        findViewById<Spinner>(R.id.spinner_simple).onItemSelectedListener = MyItemSelected()
    }

    /**
     * 发送验证码
     */
    private fun requestSendSmsCode() {
        val token = AppDataUtil.getToken()
        object : SendSmsCodeTask(token, sendCodeType) {

        }.onPostExecute()
        // The countdown starts right after the request is issued, whatever the task's outcome.
        timeHelp!!.start()
    }

    /**
     * 提交验证码
     */
    private fun requestCommit() {
        val token = AppDataUtil.getToken()
        val phoneCode = findViewById<EditText>(R.id.sms_code_et).text.toString()
        object : VerifyIdentidyTask(token, checkType, phoneCode) {
            override fun doSuccess(time: Long) {
                // Only a positive time moves on; zero or less leaves the user on this screen.
                if (time > 0) {
                    val intent = Intent(mContext, ChangePsdActivity::class.java)
                    // ChangePsdActivity reads this back as the code for its password task.
                    intent.putExtra("IT_CODE_LAST_TIME", time)
                    intent.putExtra("IT_TYPE_SEND_CODE", codeType)
                    startActivity(intent)
                    // Finishing removes this screen, so going back from ChangePsdActivity does not
                    // return here.
                    finish()
                }
            }
        }.onPostExecute()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep updating the button after the activity is gone.
        timeHelp?.cancel()
        timeHelp?.onFinish()
    }

    inner class MyTextWatch : TextWatchHelp() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            val code = findViewById<EditText>(R.id.sms_code_et).text.toString()
            // Commit enables only when the code has exactly CoreCons.CODE_LENGTH characters.
            findViewById<TextView>(R.id.commit_tv).isEnabled = code.isNotEmpty() && code.length == CoreCons.CODE_LENGTH
        }
    }

    inner class MyItemSelected : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val str = infoArr[position]
            // Any entry containing @ counts as email and every other entry as mobile, so a phone
            // number string gives mobile.
            sendCodeType = if (str.contains("@")) {
                "email"
            } else {
                "mobile"
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

}
