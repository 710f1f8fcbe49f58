/*
 * Lets the user enter a recipient and a message body and send them through setMsg with the stored
 * token. The button handler checks both fields before initRequest runs. A reply with code 0 closes
 * the screen, and any other code shows the server's msg and keeps the form filled in.
 */
package com.soldevik.mall.me

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitUser
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityEditMsgBinding

class EditMsgActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityEditMsgBinding
    lateinit var context: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_msg)
        context = this
        initView()
        initListener()
    }

    internal fun initView() {
        mBinding.toolbarActivityEditMsg.findViewById<TextView>(R.id.tv_include_title_title).setText("发布消息")
        mBinding.toolbarActivityEditMsg.findViewById<ImageView>(R.id.iv_include_title_back)
            .setOnClickListener { finish() }
    }

    private fun initListener() {
        mBinding.btnActivityEditMsg.setOnClickListener {
            // The checks run in order, so only the first empty field is reported;
            // TextUtils.isEmpty treats whitespace-only input as filled, and such input is sent as
            // typed.
            if (TextUtils.isEmpty(mBinding.editActivityEditMsg.text.toString())) {
                ToastUtils.show("请输入发送对象")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mBinding.editActivityEditMsgContent.text.toString())) {
                ToastUtils.show("请输入发送内容")
                return@setOnClickListener
            }
            initRequest()
        }
    }

    fun initRequest() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitUser::class.java)
            .setMsg(
                AppDataUtil.getToken(),
                mBinding.editActivityEditMsg.text.toString(),
                mBinding.editActivityEditMsgContent.text.toString(),
                "0"
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val commonBean = CommonBean(it.string())
                // Only code 0 counts as sent, and finish() closes the form with no confirmation
                // toast.
                if (commonBean.code == 0) {
                    finish()
                } else {
                    ToastUtils.show(commonBean.msg)
                }
            }, {
                // Network and parse failures are logged and shown as a toast. The form stays open,
                // so the user can resend.
                AppLogUtil.e(it.message)
                ToastUtils.show("发送失败")
            })
    }
}
