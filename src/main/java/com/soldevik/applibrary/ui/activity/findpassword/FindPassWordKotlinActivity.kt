/*
 * Drives a password-recovery screen that works by phone or by email, chosen by the intent's "type"
 * extra ("1" means phone, anything else email). initDatas fills a fixed six-row list that the
 * adapter renders, and both adapter callbacks then read rows by index, so row order matters: 1 is
 * the account field, 2 the code, 3 the new password, 4 the confirmation. The send-code click
 * starts a 60-second countdown on the tapped button and asks the presenter for a code, while
 * showError and onDestroys stop that timer. Submitting checks the rows and calls the phone or
 * email reset endpoint directly.
 */
package com.soldevik.applibrary.ui.activity.findpassword

import android.graphics.Rect
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.garvenia.baselibrary.http.BaseConsumer
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.SystemUtil
import com.soldevik.activity.li.basekotlin.BaseMVPListActivity
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R
import com.soldevik.applibrary.api.RetrofitBuilder
import com.soldevik.applibrary.ui.dailogfragment.SuccessDialogFragment

import org.json.JSONObject

class FindPassWordKotlinActivity : BaseMVPListActivity<FindPasswordContract.View, FindPassWordPresenter, FindPassWordUIBean>(), FindPasswordContract.View {

    /**
     * Compared only with "1", so null or any other value selects the email wording and endpoints.
     */
    var type: String? = null

    /**
     * The send-code button last tapped, kept so the countdown ticks, its finish and showError can
     * restyle it.
     */
    var textview: TextView? = null

    /**
     * Held so onDestroys and showError can cancel the running countdown.
     */
    var mCountDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.recycler_layout
    }


    override fun initViews() {
        super.initViews()

        setStatusBar(1)

        // Null when the extra is absent, which the rest of the class treats as email.
        type = intent.getStringExtra("type")
    }

    override fun initDatas() {

        // Builds exactly six rows, and the callbacks below index into this order, so inserting or
        // reordering rows shifts every datas[n] lookup.
        for (i in 0 until 6) {

            val findPassWordUIBean = FindPassWordUIBean()

            when (i) {

                0 -> {
                    findPassWordUIBean.centerBarTitle = "找回密码"
                }

                1 -> {

                    if (type == "1") {
                        findPassWordUIBean.phoneTitle = "手机号码"
                        findPassWordUIBean.phoneEditHint = "请输入手机号码"
                    } else {
                        findPassWordUIBean.phoneTitle = "邮箱号"
                        findPassWordUIBean.phoneEditHint = "请输入邮箱号"
                    }

                    findPassWordUIBean.phoneCode = "发送验证码"
                }

                2 -> {
                    findPassWordUIBean.title = "验证码"
                    findPassWordUIBean.editHint = if (type == "1") "请输入短信验证码" else "请输入邮箱验证码"
                }

                3 -> {
                    findPassWordUIBean.title = "新密码"
                    findPassWordUIBean.editHint = "请输入6-16位字符数字组合密码"
                }

                4 -> {
                    findPassWordUIBean.title = "确认密码"
                    findPassWordUIBean.editHint = "请再次输入密码"
                }

                5 -> {
                    findPassWordUIBean.bottomStr = "确认提交"
                }
            }

            mDatasList.add(findPassWordUIBean)
        }

        appendDatas()
    }


    override fun setAdapter(): BaseRecyAdapter<FindPassWordUIBean> {
        val findPassWordUIAdapter = FindPassWordUIAdapter(mContext)

        findPassWordUIAdapter.setMOnCommitInterface(object : FindPassWordUIAdapter.IOnCommitInterface<FindPassWordUIBean> {

            override fun onCommit(datas: List<FindPassWordUIBean>, bean: View) {


                when {
                    // The account row is checked first and on its own because its text lives in
                    // phoneEditOutStr rather than outStr.
                    TextUtils.isEmpty(datas[1].phoneEditOutStr) || datas[1].phoneEditOutStr == "" -> ToastUtils.show(if (type == "1") "请输入手机号" else "请输入邮箱号")

                    else -> {

                        for (i in datas.indices) {
                            // Skips the title row (0), the account row (1) and the submit row
                            // (last), so with six rows only indices 2 to 4 must be non-empty; the
                            // first empty one shows its title in a toast and stops the commit.
                            if (i != 0 && i != datas.size - 1 && i != 1) {
                                if (TextUtils.isEmpty(datas[i].outStr)) {
                                    showToast("${datas[i].title}不能为空！")
                                    return
                                }
                            }
                        }


                        when {

                            // Accepts lengths 6 through 16 inclusive; a 5- or 17-character
                            // password is rejected.
                            datas[3].outStr.length < 6 || datas[3].outStr.length > 16 -> showToast("密码长度只能处于6位与16位之间")

                            // Reached only when the length is valid, so at most one toast appears
                            // per tap.
                            datas[3].outStr != datas[4].outStr -> showToast("两次密码输入不匹配")

                            else -> when {
                                // Both flows pass the same argument order: code, account, new
                                // password, confirmation.
                                type == "1" -> {
                                    onFindpassword(datas[2].outStr, datas[1].phoneEditOutStr, datas[3].outStr, datas[4].outStr)
                                }

                                else -> {
                                    onFindpassword_email(datas[2].outStr, datas[1].phoneEditOutStr, datas[3].outStr, datas[4].outStr)
                                }
                            }
                        }
                    }
                }
            }
        })

        findPassWordUIAdapter.setMOnClickInterface(object : FindPassWordUIAdapter.IOnClickInterface<FindPassWordUIBean> {

            override fun onClick(datas: List<FindPassWordUIBean>, view: View) {

                when {
                    // The same account check as on commit, so no countdown starts while the field
                    // is empty.
                    TextUtils.isEmpty(datas[1].phoneEditOutStr) || datas[1].phoneEditOutStr == "" -> ToastUtils.show(if (type == "1") "请输入手机号" else "请输入邮箱号")

                    else -> {

                        // Stored so the timer callbacks and showError act on this same button.
                        textview = view as TextView?

                        textview?.setClickable(false)

                        // 60,000 ms in total with a tick every 1,000 ms; the button stays
                        // unclickable until onFinish or showError re-enables it.
                        mCountDownTimer = object : CountDownTimer(60000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {

                                // Integer division truncates, so 59,400 ms left shows "59S".
                                textview?.text = (String.format("%dS", (millisUntilFinished.toInt()) / 1000))
                                textview?.alpha = 0.5f

                            }

                            override fun onFinish() {

                                textview?.isClickable = true
                                textview?.text = ("发送验证码")
                                textview?.alpha = 1f

                            }

                        }.start()

                        // This local shadows the field, but its initializer still reads the field;
                        // it maps the flag to the "mobile"/"email" keys the presenter switches on.
                        val type = if (type == "1") "mobile" else "email"

                        mPresenter?.let {
                            // The countdown is already running before the code request is made.
                            it.onPostPhoneSureCode(datas[1].phoneEditOutStr, type)
                        }
                    }
                }
            }
        })

        return findPassWordUIAdapter
    }

    override fun setLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    }


    override fun addItemDecoration(): BaseItemDecoration {
        return object : BaseItemDecoration(mContext) {
            override fun configExtraSpace(position: Int, count: Int, rect: Rect) {

                // Row 0 (the title bar) gets no extra space; the last row (submit) gets 32dp above
                // it, every other row 23dp, and all of them 30dp side insets.
                when (position) {

                    0 -> {

                    }
                    else -> {

                        if (position == count - 1 || position == 0) {
                            rect.top = SystemUtil.dp2px(mContext, 32f)
                            rect.left = SystemUtil.dp2px(mContext, 30f)
                            rect.right = SystemUtil.dp2px(mContext, 30f)
                        } else {
                            rect.left = SystemUtil.dp2px(mContext, 30f)
                            rect.right = SystemUtil.dp2px(mContext, 30f)
                            rect.top = SystemUtil.dp2px(mContext, 23f)
                        }
                    }
                }
            }

            override fun doRule(position: Int, rect: Rect) {
                // Mirrors the top inset to the bottom, so a middle row ends up with 23dp above and
                // 23dp below.
                rect.bottom = rect.top
            }
        }
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun onDestroys() {
        // Stops further ticks from writing to the button after the screen is torn down.
        mCountDownTimer?.cancel()
        mCountDownTimer = null

    }

    override fun showSuccess(datas: JSONObject) {
        // Shows the same success dialog as the email flow's callback, but leaves the screen open.
        val mDialogFragment = SuccessDialogFragment().newInstance("修改成功")
        mDialogFragment?.show(supportFragmentManager, "SuccessDialog")
    }

    override fun showError(msg: String) {
        super.showError(msg)

        // Returns the button to its idle look and cancels the timer, so the user can request a new
        // code at once.
        textview?.isClickable = true
        textview?.text = ("发送验证码")
        textview?.alpha = 1f
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }


    fun onFindpassword(code: String, phoneNumber: String, password: String, password1: String) {

        // Passes the fixed string "android" as the second argument; an error shows as a toast, and
        // success shows a toast and then closes the screen.
        RetrofitBuilder.build().onfind_password(code, "android", phoneNumber, password, password1)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(object : BaseConsumer() {
                override fun error(error: String) {
                    showToast(error)
                }

                override fun success(datas: JSONObject) {
                    showToast("修改成功")
                    finish()
                }
            })
    }

    fun onFindpassword_email(code: String, email: String, password: String, password1: String) {

        RetrofitBuilder.build().onfind_password_email(code, "android", email, password, password1)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(object : BaseConsumer() {
                override fun error(error: String) {
                    showToast(error)
                }

                // Unlike the phone flow, success shows a dialog instead of a toast before
                // finishing.
                override fun success(datas: JSONObject) {

                    val mDialogFragment = SuccessDialogFragment().newInstance("修改成功")
                    mDialogFragment?.show(supportFragmentManager, "SuccessDialog")

                    finish()
                }
            })
    }
}
