/*
 * Phone-number registration screen: onCreate binds the layout and wires up the back arrow, the
 * send-code link, the submit button, a 60-second resend countdown and the clickable agreement text
 * on the checkbox. Tapping send code checks the phone field and calls getCode. A successful reply
 * disables the link and starts the countdown, and onFinish enables it again. Tapping submit runs
 * checkList and calls commit only if every check passes, and a successful commit closes the
 * screen. Both requests parse the JSON reply with JsonParseHelp and, on failure, toast the
 * server's message field when it is a string.
 */
package com.soldevik.applibrary.ui.activity.registered

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.garvenia.baselibrary.utils.StringFormatUtil
import com.soldevik.applibrary.R
import com.soldevik.applibrary.api.RetrofitBuilder
import com.soldevik.applibrary.api.RetrofitLogin
import com.soldevik.applibrary.databinding.ActivityRegisterKtBinding

import okhttp3.ResponseBody

/**
 * 手机号注册
 */
class RegisterKtActivity : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate; every click handler and network callback reads the form
     * fields and buttons through it.
     */
    lateinit var mBinding: ActivityRegisterKtBinding
    /**
     * Created in onCreate and started only from a successful getCode reply; onDestroy cancels it.
     */
    lateinit var mCountDownTimer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_register_kt) as ActivityRegisterKtBinding
        mBinding.titleI.findViewById<ImageView>(R.id.base_back_iv).setOnClickListener {
            onBackPressed()
        }
        // The send-code link starts enabled. It is disabled only after a successful code request,
        // and the countdown's onFinish enables it again.
        mBinding.tvActivityRegisterSendCode.isEnabled = true
        mBinding.tvActivityRegisterSendCode.setOnClickListener {
            if (TextUtils.isEmpty(mBinding.editActivityRegisterPhone.text)) {
                ToastUtils.show("请输入手机号码")
                return@setOnClickListener

            }
            // Only the length is checked: exactly 11 characters passes, while 10 or 12 shows the
            // error toast and sends no request.
            if (mBinding.editActivityRegisterPhone.text.length != 11) {
                ToastUtils.show("请输入正确手机号码")
                return@setOnClickListener
            }

            getCode(mBinding.editActivityRegisterPhone.text.toString())
        }
        mBinding.btnEditActivityRegister.setOnClickListener {
            if (checkList()) {
                // Arguments are matched by position, so commit's username receives the phone
                // field, account_name receives the username field and code receives the referral
                // code field.
                commit(
                    mBinding.editActivityRegisterCode.text.toString(),
                    mBinding.editActivityRegisterPhone.text.toString(),
                    mBinding.editActivityRegisterPwd.text.toString(),
                    mBinding.editActivityRegisterUsername.text.toString(),
                    mBinding.editActivityRegisterAgainPwd.text.toString(),
                    mBinding.editActivityRegisterReferralCode.text.toString()
                )
            }
        }
        // 60,000 ms in total with a 1,000 ms interval, so the link text counts down from about 59S
        // toward 0S before onFinish runs.
        mCountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                // Integer division drops the remainder, so 59,400 ms left shows as 59S.
                mBinding.tvActivityRegisterSendCode.text =
                    String.format("%dS", (millisUntilFinished.toInt() / 1000))
            }

            override fun onFinish() {
                mBinding.tvActivityRegisterSendCode.isEnabled = true
                mBinding.tvActivityRegisterSendCode.text = "重发验证码"
            }
        }
        // Both spans open the same routed screen and differ only in the ProtocolType extra, 2 here
        // and 1 in the next span.
        val listener1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance()
                    .build("/asd/ProtocolActivity")
                    .withInt("ProtocolType", 2).navigation()

            }
        }
        val listener2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance()
                    .build("/asd/ProtocolActivity")
                    .withInt("ProtocolType", 1).navigation()
            }
        }
        // The listener and link-text arrays are kept in the same order, so index 0 holds the first
        // span and the first phrase.
        val listeners = arrayOf(listener1, listener2)
        val linkStrings = arrayOf("平台服务协议", "隐私政策")

        findViewById<CheckBox>(R.id.checkbox_register_protocol).text =
            StringFormatUtil.protocol(
                "我已阅读平台服务协议和隐私政策",
                linkStrings,
                listeners
            )
        // Without LinkMovementMethod, the ClickableSpan ranges in the checkbox label would not
        // receive taps.
        findViewById<CheckBox>(R.id.checkbox_register_protocol).movementMethod =
            LinkMovementMethod.getInstance()


    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so each tap
     * shows at most one message; true means commit may run. Empty password and confirmation fields
     * are rejected before the two are compared, and the agreement box is checked last.
     */
    fun checkList(): Boolean {
        if (TextUtils.isEmpty(mBinding.editActivityRegisterUsername.text)) {
            ToastUtils.show("请输入用户名")
            return false
        }
        if (TextUtils.isEmpty(mBinding.editActivityRegisterPhone.text)) {
            ToastUtils.show("请输入手机号码")
            return false
        }
        if (mBinding.editActivityRegisterPhone.text.length != 11) {
            ToastUtils.show("请输入正确手机号码")
            return false
        }
        if (TextUtils.isEmpty(mBinding.editActivityRegisterCode.text)) {
            ToastUtils.show("请输入验证码")
            return false

        }
        if (TextUtils.isEmpty(mBinding.editActivityRegisterPwd.text)) {
            ToastUtils.show("请输入密码")
            return false

        }
        if (TextUtils.isEmpty(mBinding.editActivityRegisterAgainPwd.text)) {
            ToastUtils.show("请再次输入密码")
            return false

        }
        // Compares the plain strings, so a trailing space in only one field counts as a mismatch.
        if (mBinding.editActivityRegisterAgainPwd.text.toString() != mBinding.editActivityRegisterPwd.text.toString()) {
            ToastUtils.show("两次密码输入不匹配")
            return false
        }
        if (!findViewById<CheckBox>(R.id.checkbox_register_protocol).isChecked) {
            ToastUtils.show("请勾选 我已阅读平台服务协议和隐私政策")
            return false
        }
        return true
    }

    /**
     * 获取验证码
     */
    fun getCode(phoneNumber: String) {
        // Sends the phone number with the fixed prefix 00086 and the locale string zh_cn.
        RetrofitClient.getInstance().getRetrofit()
            .create(RetrofitLogin::class.java)
            .onPostPhoneCode("00086" + phoneNumber, "zh_cn")
            .compose(RxScheduler.Flo_io_main<ResponseBody>())
            .subscribe({ responseBody: ResponseBody ->

                var el: JsonElement =
                    JsonParser.parseReader(responseBody.charStream())
                // On success the send link is locked and the countdown starts; on failure the link
                // stays enabled, so the user can retry at once.
                val isSuc = JsonParseHelp.Code.getCodeIsSuc(el)
                if (isSuc) {
                    ToastUtils.show("发送成功")
                    mBinding.tvActivityRegisterSendCode.isEnabled = false
                    mBinding.btnEditActivityRegister.isEnabled = true
                    mCountDownTimer.start()
                } else {
                    // The server message is shown only when the body is a JSON object whose
                    // message field is a primitive; any other failed body shows nothing.
                    if (el.isJsonObject) {
                        val jsonObject: JsonObject = el.asJsonObject
                        if (jsonObject.has("message")) {
                            val msg =
                                jsonObject.get("message")
                            if (msg.isJsonPrimitive) {
                                ToastUtils.show(msg.asString)
                            }
                        }
                    }
                }
            }, { throwable: Throwable ->
                ToastUtils.show(throwable.message)
            })

    }

    /**
     * 最后提交
     */
    fun commit(
        vercode: String, username: String, password: String,
        account_name: String, password_confirm: String, code: String
    ) {
        // Sends, in this positional order, the code, the fixed flag Ismobilereg, the phone number
        // with the prefix 00086, the password, the account name, the referral code and the
        // confirmation.
        RetrofitBuilder.build()
            .onRegistrationPhoneSubmission2(
                vercode,
                "Ismobilereg",
                "00086" + username,
                password,
                account_name,
                code,
                password_confirm
            )
            .compose(RxScheduler.Flo_io_main<ResponseBody>())
            .subscribe({ responseBody: ResponseBody ->
                var el: JsonElement =
                    JsonParser.parseReader(responseBody.charStream())
                val isSuc = JsonParseHelp.Code.getCodeIsSuc(el)
                if (isSuc) {
                    ToastUtils.show("注册成功")
                    // Finishing on success closes this screen; a failed reply leaves the form as
                    // it is so the user can correct it.
                    this.finish()
                } else {

                    // Uses the same message extraction as getCode.
                    if (el.isJsonObject) {
                        val jsonObject: JsonObject = el.asJsonObject
                        if (jsonObject.has("message")) {
                            val msg =
                                jsonObject.get("message")
                            if (msg.isJsonPrimitive) {
                                ToastUtils.show(msg.asString)
                            }
                        }
                    }
                }

            }, { throwable: Throwable ->
                ToastUtils.show(throwable.message)
            })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that onTick and onFinish no longer write to this activity's views
        // after it is destroyed.
        mCountDownTimer.cancel()

    }
}
