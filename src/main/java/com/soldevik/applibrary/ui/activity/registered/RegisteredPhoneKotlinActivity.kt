/*
 * Builds a seven-row registration form in a RecyclerView, checks the entered values when the
 * submit row fires its callback, and hands valid input to RegisteredPhonePresenter. initDatas
 * fills mDatasList by row index, and the commit and click callbacks read those same indices back
 * (1 phone, 2 code, 3 password, 4 confirmation), so row order is part of the contract. The
 * send-code callback starts a 60-second CountDownTimer on the tapped TextView and asks the
 * presenter to send a code, while showError and onDestroys cancel that timer. On commitSuccess the
 * phone and password are saved and a success dialog is shown.
 */
package com.soldevik.applibrary.ui.activity.registered

import android.graphics.Rect
import android.os.CountDownTimer
import android.widget.TextView

import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.utils.OnClickLstenerInterface
import com.garvenia.baselibrary.utils.SystemUtil
import com.soldevik.activity.li.basekotlin.BaseMVPListActivity
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R
import com.soldevik.applibrary.ui.activity.findpassword.FindPassWordUIBean
import com.soldevik.applibrary.ui.activity.findpassword.RegisteredPhoneUIAdapter
import com.soldevik.applibrary.ui.dailogfragment.SuccessDialogFragment

class RegisteredPhoneKotlinActivity : BaseMVPListActivity<RegisteredPhoneContract.View,
        RegisteredPhonePresenter, FindPassWordUIBean>(), RegisteredPhoneContract.View {

    /**
     * Shared between the send-code click, showError and onDestroys so any of them can stop the
     * countdown; null when no timer has been created or after it was cancelled.
     */
    var mCountDownTimer: CountDownTimer? = null
    /**
     * The send-code TextView last tapped, kept so showError can restore its label, opacity and
     * clickability.
     */
    var textview: TextView? = null
    override fun getLayoutId(): Int = R.layout.recycler_layout

    override fun initViews() {
        super.initViews()
        setStatusBar(1)
    }

    override fun initDatas() {
        // Builds exactly seven rows; the index picks which fields of FindPassWordUIBean a row
        // fills, and the validation in setAdapter relies on these positions.
        for (index in 0 until 7) {
            val bean = FindPassWordUIBean()

            when (index) {
                0 -> {
                    bean.centerBarTitle = "注册"
                    bean.outStr = "注册"
                }
                1 -> {
                    bean.phoneTitle = "手机号码"
                    bean.phoneEditHint = "请输入手机号码"
                    bean.phoneCode = "发送验证码"
                }
                2 -> {
                    bean.title = "验证码"
                    bean.editHint = "请输入验证码"
                }
                3 -> {
                    bean.title = "设置密码"
                    bean.editHint = "请输入6-16位字符数字组合密码"
                }
                4 -> {
                    bean.title = "确认密码"
                    bean.editHint = "请再次输入密码"
                }
                5 -> {
                    bean.title = "同意协议"
                    bean.outStr = "同意协议"
                }
                6 -> {
                    bean.bottomStr = "确认提交"
                    bean.outStr = "确认提交"
                }
            }
            mDatasList.add(bean)
        }
        // Runs after the loop so all seven rows are already in mDatasList.
        appendDatas()
    }


    override fun setAdapter(): BaseRecyAdapter<FindPassWordUIBean> {
        val adapter = RegisteredPhoneUIAdapter(mContext)
        // Checks run in order and stop at the first failure with a toast: empty fields, then
        // password length, then matching confirmation, then the agreement checkbox; the presenter
        // is called only when all pass.
        adapter.mOnCommitInterface = OnClickLstenerInterface.OnCommitInterfaces setMOnCommitInterface@{ mList, _ ->
            for (index in mList.indices) {
                // Row 1 keeps the phone number in phoneEditOutStr, not outStr, so it is checked on
                // its own and named by phoneTitle in the message.
                if (index == 1) {
                    if (mList[1].phoneEditOutStr.isNullOrEmpty()) {
                        showToast("${mList[index].phoneTitle}不能为空！")
                        return@setMOnCommitInterface
                    }
                } else {
                    // Every other row, including the title, agreement and submit rows, must have a
                    // non-empty outStr; those three were given a fixed outStr in initDatas so they
                    // pass.
                    if (mList[index].outStr.isNullOrEmpty()) {
                        showToast("${mList[index].title}不能为空！")
                        return@setMOnCommitInterface
                    }
                }
            }

            // Both bounds are inclusive: a 6- or 16-character password passes, while 5 or 17
            // characters fail.
            if (mList[3].outStr.length < 6
                    || mList[3].outStr.length > 16) {
                showToast("密码长度只能处于6位与16位之间")
                return@setMOnCommitInterface
            }

            if (mList[3].outStr != mList[4].outStr) {
                showToast("两次密码输入不匹配")
                return@setMOnCommitInterface
            }

            // The agreement state is read from the adapter's iscbox flag, not from the list rows.
            if (!adapter.iscbox) {
                showToast("还未同意协议")
                return@setMOnCommitInterface
            }
            // The non-null assertions rely on the loop above having rejected empty values; the
            // phone number is passed both as username and as account_name.
            mPresenter?.commit(mList[2].outStr!!, mList[1].phoneEditOutStr!!, mList[3].outStr!!
                    , mList[1].phoneEditOutStr!!, mList[4].outStr!!)
        }


        // 各个按钮点击事件
        adapter.mOnClickInterface = OnClickLstenerInterface.OnCommitInterfaces { listObj, view ->
            if (listObj[1].phoneEditOutStr != null
                    && listObj[1].phoneEditOutStr != "") {
                // The tapped view is cast to TextView and made unclickable so a code cannot be
                // requested again during the countdown.
                textview = view as TextView?
                textview?.isClickable = false

                // Counts down 60 seconds with one tick per second; onFinish restores the original
                // label, clickability and full opacity.
                mCountDownTimer = object : CountDownTimer(60000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Shows whole seconds left, for example 59400 ms remaining gives 59S.
                        textview?.text = String.format("%dS", millisUntilFinished.toInt() / 1000)
                        textview?.alpha = 0.5f
                    }

                    override fun onFinish() {
                        textview?.isClickable = true
                        textview?.text = "发送验证码"
                        textview?.alpha = 1f
                    }
                }
                mCountDownTimer?.start()
                // The request goes out after the timer starts; if it fails, showError resets the
                // button and cancels the timer.
                mPresenter?.onPostPhoneSureCode(listObj[1].phoneEditOutStr)
            } else {
                ToastUtils.show("请输入手机号")
            }
        }
        return adapter
    }

    override fun addItemDecoration(): BaseItemDecoration? {
        // Spacing per row: the first row gets no extra space, the last row a 32dp top margin and
        // the rest a 23dp top margin, and all but the first get 30dp on the left and right.
        return object : BaseItemDecoration(mContext) {
            override fun configExtraSpace(itemPosition: Int, size: Int, outRect: Rect) {
                when {
                    // the first item keeps its spacing unchanged
                    itemPosition == 0 -> {
                    }
                    itemPosition == size - 1 || itemPosition == 0 -> {
                        outRect.top = SystemUtil.dp2px(mContext, 32f)
                        outRect.left = SystemUtil.dp2px(mContext, 30f)
                        outRect.right = SystemUtil.dp2px(mContext, 30f)
                    }
                    else -> {
                        outRect.left = SystemUtil.dp2px(mContext, 30f)
                        outRect.right = SystemUtil.dp2px(mContext, 30f)
                        outRect.top = SystemUtil.dp2px(mContext, 23f)
                    }
                }
            }

            override fun doRule(itemPosition: Int, outRect: Rect) {
                // The bottom margin copies the top, so a middle row gets 23dp above and below.
                outRect.bottom = outRect.top
            }
        }
    }


    override fun getRecyclerViewId(): Int = R.id.recycler_view

    /**
     * Reads the phone and password back from rows 1 and 3 of mDatasList, the same rows the commit
     * callback validated.
     */
    override fun commitSuccess() {
        val mDatas = mDatasList[1].phoneEditOutStr
        val mDatasP = mDatasList[3].outStr
        //注册成功后保存帐号密码
        AppDataUtil.saveLoginData(mDatas, mDatasP)

        SuccessDialogFragment().newInstance("注册成功", true).let {
            it?.show(this.supportFragmentManager, "SuccessDialog")
        }
    }

    override fun onDestroys() {
        // Cancelling stops onTick and onFinish from touching the TextView after the activity is
        // torn down.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * Besides the base error display, puts the send-code button back in its idle state and stops
     * the timer, so after a failed request the user can ask for a code again at once.
     */
    override fun showError(msg: String) {
        super.showError(msg)
        textview?.isClickable = true
        textview?.text = "发送验证码"
        textview?.alpha = 1f
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }
}
