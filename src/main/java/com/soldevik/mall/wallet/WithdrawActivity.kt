/*
 * Lets the user withdraw from a wallet balance passed in by the caller. It shows the balance, has
 * the user pick a payout account through WithdrawTabActivity, checks the entered amount and sends
 * the withdrawal over Retrofit with RxJava. The chosen account comes back through onActivityResult
 * and is kept in mCardId, which the submit handler requires before it calls initRequest. initView
 * must run before initListener because it creates mBinding, and the submit button stays disabled
 * while a request is in flight.
 */
package com.soldevik.mall.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityWithdrawBinding
import com.soldevik.mall.shop.coupon.CouponListAdapter

class WithdrawActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE_BANKCARD = 1000
        const val KEY_BALANCE = "BALANCE"
        const val RESULT_KEY = "BALANCE_INFO"
    }
    lateinit var mBinding: ActivityWithdrawBinding
    lateinit var mAdapter: CouponListAdapter
    lateinit var mList: List<CouponBean>
    lateinit var mContext: Context
    /**
     * Balance as text, never empty after onCreate: a missing or empty extra becomes "0", so any
     * amount above 0 is then refused.
     */
    private var mBalance: String? = null
    /**
     * Id of the payout account picked in WithdrawTabActivity; it stays null until a result
     * arrives, and while it is null submitting is blocked.
     */
    private var mCardId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBalance = intent.getStringExtra(KEY_BALANCE)

        if(TextUtils.isEmpty(mBalance)){
            mBalance = "0"
        }
        mContext = this

        // mBalance is set first because initView writes it into the balance view, and initView
        // creates the binding that initListener uses.
        initView()
        initListener()
    }

    private fun initListener() {

        // The checks run in order (empty amount, invalid or too large amount, no account), and the
        // first failure shows a toast and stops.
        mBinding.btnActivityWithdraw.setOnClickListener {
            if (TextUtils.isEmpty(mBinding.editActivityWithdrawAmount.text)) {
                ToastUtils.show("请输入提现金额")
                return@setOnClickListener
            }
            // The comparison is numeric, so an amount equal to the balance passes ("100.5" against
            // "100.50"). A larger amount, or one that is not a number, is refused.
            val amount = mBinding.editActivityWithdrawAmount.text.toString().toDoubleOrNull()
            if (amount == null || amount > mBalance!!.toDouble()) {
                ToastUtils.show("请输入正确提现金额")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mCardId)) {
                ToastUtils.show("请选择提现账户")
                return@setOnClickListener
            }
            // Disabling the button keeps repeated taps from sending a second withdrawal;
            // initRequest turns it back on after a failure, while a success closes the screen.
            mBinding.btnActivityWithdraw.isEnabled = false
            initRequest()
        }
    }

    internal fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw)

        mBinding.toolbarActivityWithdraw.findViewById<TextView>(R.id.tv_toolbar_sub_title).visibility = View.VISIBLE
        mBinding.toolbarActivityWithdraw.findViewById<TextView>(R.id.tv_toolbar_sub_title).text = "提现"
        mBinding.toolbarActivityWithdraw.findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener {
            finish()
        }

        mBinding.tvActivityWithdrawSelectAccount.setOnClickListener {
            startActivityForResult(
                Intent(mContext,WithdrawTabActivity::class.java),
                REQUEST_CODE_BANKCARD
            )
        }

        mBinding.tvActivityWithdrawBalance.text = mBalance
    }

    /**
     * The amount is sent as the raw text the user typed, not the parsed double, so "100.50" goes
     * out as "100.50".
     */
    fun initRequest(){
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .setWithdraw(AppDataUtil.getToken(),mCardId, mBinding.editActivityWithdrawAmount.text.toString())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // CommonBean parses the response body; code 0 counts as success, and any other
                // code shows the server's message and makes the button usable again.
                val commonBean = CommonBean(it.string())
                if (commonBean.code == 0) {
                    ToastUtils.show("提现成功")
                    finish()
                    return@subscribe
                }
                mBinding.btnActivityWithdraw.isEnabled = true
                ToastUtils.show(commonBean.msg)
            }){
                // Network or parsing errors only re-enable the button and log the message; the
                // user sees no toast.
                mBinding.btnActivityWithdraw.isEnabled = true
                AppLogUtil.e(it.message)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with another request code, or a non-OK result such as backing out of the
        // account screen, leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK && REQUEST_CODE_BANKCARD == requestCode) {
            val bankCardBean = data?.getSerializableExtra(
                RESULT_KEY
            ) as BankCardBean
            mCardId = bankCardBean.id
            // itemType 1 shows the card number, bank name and holder name and reveals the group;
            // any other type shows only the Alipay account and hides the group.
            if (bankCardBean.itemType == 1) {
                mBinding.tvActivityWithdrawAccountType.text = "银行卡"
                mBinding.tvActivityWithdrawAccountType.visibility = View.VISIBLE
                mBinding.tvActivityWithdrawAccount.text =
                    "银行卡号：${bankCardBean.number}"
                mBinding.tvActivityWithdrawBankName.text = "银行名称：${bankCardBean.bankname}"
                mBinding.tvActivityWithdrawUsername.text =
                    "开户姓名：${bankCardBean.realname}"
                mBinding.groupActivityWithdraw.visibility = View.VISIBLE
            } else {
                mBinding.tvActivityWithdrawAccountType.text = "支付宝"
                mBinding.tvActivityWithdrawAccountType.visibility = View.VISIBLE
                mBinding.tvActivityWithdrawAccount.text = "支付宝账号：${bankCardBean.alipay_number}"
                mBinding.tvActivityWithdrawAccount.visibility = View.VISIBLE
                mBinding.groupActivityWithdraw.visibility = View.GONE
            }
        }
    }
}
