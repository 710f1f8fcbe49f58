/*
 * Adds a withdrawal account for the logged-in member. The launch extra picks the kind, 1 for a
 * bank card and anything else for Alipay, and onCreate reads it before initView lays out the
 * title, hints and bank row. A button press checks the fields in order and stops at the first
 * empty one with a toast. Only a complete form reaches initRequest, which posts the token, the
 * kind as text and the trimmed fields. A success answer toasts and closes the screen; otherwise
 * the form stays open.
 */
package com.soldevik.mall.wallet

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityBankcardBinding

/**
 * @Describe：添加提现账户. Extra LUNCHER_TYPE (int): 1 adds a bank card (name, card number, bank
 * name), 2 an Alipay account (name, account; the bank row is hidden).
 */
class BankCardActivity : AppCompatActivity() {

    companion object {
        const val KEY_LUNCHER_TYPE = "LUNCHER_TYPE"
    }

    lateinit var mBinding: ActivityBankcardBinding
    lateinit var mContext: Context
    /**
     * 1 is a bank card; every other value takes the Alipay path in each check below.
     */
    private var mType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to 1, a bank card.
        mType = intent.getIntExtra(KEY_LUNCHER_TYPE, 1)
        mContext = this
        initView()
        initListener()
    }

    internal fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bankcard)
        mBinding.toolbarActivityBankcard.findViewById<TextView>(R.id.tv_common_toolbar_title).text =
            if (mType == 1) "添加银行卡" else "添加支付宝账号"
        mBinding.toolbarActivityBankcard.findViewById<ImageView>(R.id.iv_common_toolbar_back).setOnClickListener { finish() }
        if (mType != 1) {
            mBinding.llActivityBankcardBankname.visibility = View.GONE
            mBinding.editActivityBankcardNumber.hint = "请输入支付宝账号"
        } else {
            mBinding.editActivityBankcardNumber.hint = "请输入银行卡号"
        }
    }

    private fun initListener() {
        mBinding.btnActivityBankcard.setOnClickListener {
            // Trimmed first, so a field of only spaces counts as empty.
            if (TextUtils.isEmpty(mBinding.editActivityBankcardName.text.toString().trim())) {
                ToastUtils.show("请输入真实姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mBinding.editActivityBankcardNumber.text.toString().trim())) {
                ToastUtils.show(if (mType == 1) "请输入银行卡号" else "请输入支付宝账号")
                return@setOnClickListener
            }
            // Only a bank card needs the bank name; for Alipay its row is hidden and null is sent.
            if (mType == 1 && TextUtils.isEmpty(mBinding.editActivityBankcardBankname.text.toString().trim())) {
                ToastUtils.show("请输入银行名称")
                return@setOnClickListener
            }
            initRequest()
        }
    }

    fun initRequest() {
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .addBankCard(
                AppDataUtil.getToken(),
                mType.toString(),
                mBinding.editActivityBankcardName.text.toString().trim(),
                mBinding.editActivityBankcardNumber.text.toString().trim(),
                if (mType == 1) mBinding.editActivityBankcardBankname.text.toString().trim() else null
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val commonBean = CommonBean(it.string())
                // Only code 0 counts as success; any other code shows the server's msg and keeps
                // the form.
                if (commonBean.code == 0) {
                    ToastUtils.show("添加成功")
                    finish()
                    // finish does not end this lambda, so return keeps the msg toast from also
                    // showing.
                    return@subscribe
                }
                ToastUtils.show(commonBean.msg)
            }) {
                // A request that fails outright is logged, and the form stays open for another
                // try.
                AppLogUtil.e(it.message)
                ToastUtils.show("添加失败，请稍后重试")
            }
    }
}
