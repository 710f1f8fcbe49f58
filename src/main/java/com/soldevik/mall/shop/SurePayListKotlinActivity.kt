/*
 * Shows a checkout page that pays a pay_sn with the wallet balance, WeChat or Alipay, and then
 * opens a success page. initViews wires up three pay rows, initDatas asks the presenter for the
 * payment list, and onPayListTableSuccess fills in the balance, order number and totals. The pay
 * button branches on mCurrentSelectPayType. The wallet path first checks for a pay password and
 * then asks for it in a dialog. The WeChat and Alipay paths take the server's pay data and launch
 * the matching SDK. Alipay reports back through mHandler and WeChat through the MyReceiver
 * broadcast, and both outcomes end in startSuccessActivity or a toast.
 */
package com.soldevik.mall.shop

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.pay.PayResult
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.dialogfragment.TalkDialogFragment
import com.garvenia.baselibrary.utils.TextColorUtils
import com.soldevik.activity.PaySuccessActivity
import com.soldevik.activity.PhoneCertificationActivity
import com.soldevik.activity.UnderOrderActivity
import com.soldevik.activity.li.BaseConstant
import com.soldevik.activity.li.basekotlin.BaseMVPListActivity
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.mall.R
import com.soldevik.mall.bean.old.PayListBean
import com.soldevik.mall.bean.old.PaymentBean
import com.soldevik.mall.fargment.CardPayDialogFragment
import com.soldevik.mall.surePayListKotlin.SurePayListContract
import com.soldevik.mall.surePayListKotlin.SurePayListPresenter

import org.json.JSONObject

class SurePayListKotlinActivity : BaseMVPListActivity<SurePayListContract.View, SurePayListPresenter, PaymentBean>(), SurePayListContract.View {

    /**
     * Created in setAdapter and returned to the base list activity as its adapter.
     */
    private var payListRecyAdpter: PaymentAdpter? = null
    private var pay_sn: String = ""
    /**
     * Used only as the order amount when the payment list response has no info block.
     */
    private var payPrice: String? = "0"
    /**
     * Index of the chosen pay row: 0 wallet, 1 WeChat, 2 Alipay, in the order of the arrays in
     * setupSelectPayType and of the branches in onClick and onPayPipay.
     */
    private var mCurrentSelectPayType: Int = 0
    /**
     * Assigned at the end of setupSelectPayType, so it is set before any row click can read it.
     */
    lateinit var mOldSelectPayImageView: ImageView
    private var mOrderd_amount = 0.toDouble()
    private val receiver: MyReceiver by lazy { MyReceiver() }
    private val SDK_PAY_FLAG = 1

    private val SDK_CHECK_FLAG = 2

    private var payCode: String = ""
    /**
     * Created on the thread that builds the activity, which is the main thread, so the Alipay
     * result passed in by OtherPayUtil with SDK_PAY_FLAG is handled where the UI can be touched.
     */
    private var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The Alipay result arrives as a map of result fields in msg.obj.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultStatus = payResult.resultStatus
                    when {
                        TextUtils.equals(resultStatus, "9000") -> {//支付成功
                            startSuccessActivity()
                        }
                        resultStatus == "6001" -> {//支付已取消
                            showToast("支付已取消")
                        }
                        else -> {//支付失败
                            showToast("支付失败")
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action is prefixed with the package name, and the receiver is not exported (below API
        // 33, guarded by the app's signature permission), so only this app can deliver the WeChat result. It is unregistered in onDestroy.
        val intentFilter = IntentFilter(packageName + ".WxPayResult")
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED) else registerReceiver(receiver, intentFilter, "$packageName.permission.PAY_RESULT", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.mTitleTv).text = "确认支付"
        findViewById<ImageView>(R.id.mTitleImmersion).setOnClickListener {// 返回
            finish()
        }
        setupSelectPayType()
    }

    fun setupSelectPayType() {
        val walletPaySelectImageView = findViewById<ImageView>(R.id.wallet_pay_select_imageview)
        val wechatPaySelectImageView = findViewById<ImageView>(R.id.wechat_pay_select_imageview)
        val zfbPaySelectImageView = findViewById<ImageView>(R.id.zfb_pay_select_imageview)
        val selectImageViewList = listOf<ImageView>(walletPaySelectImageView, wechatPaySelectImageView,
                zfbPaySelectImageView)
        val walletPayLayout = findViewById<LinearLayout>(R.id.wallet_pay_layout)
        val wechatPayLayout = findViewById<LinearLayout>(R.id.wechat_pay_layout)
        val zfbPayLayout = findViewById<LinearLayout>(R.id.zfb_pay_layout)
        val payLayoutArray = arrayOf<View>(walletPayLayout, wechatPayLayout, zfbPayLayout)
        // j takes a copy of i on each pass, so each listener keeps its own row index; a capture of
        // i itself would see its final value, 3.
        var i = 0
        for (layout in payLayoutArray) {
            val j = i
            layout.setOnClickListener {
                // Tapping the row that is already selected changes nothing.
                if (j == mCurrentSelectPayType) {
                    return@setOnClickListener
                }

                // Only the old and the new checkmarks are redrawn, and the old view is then
                // replaced, so exactly one row is shown as selected.
                setSelectPayTypeImageView(mOldSelectPayImageView, false)
                val currentSelectIV = selectImageViewList[j]
                setSelectPayTypeImageView(currentSelectIV, true)
                mOldSelectPayImageView = currentSelectIV
                mCurrentSelectPayType = j
            }
            i++
        }

        // Wallet is the default choice, which matches the initial value 0 of
        // mCurrentSelectPayType.
        mOldSelectPayImageView = findViewById(R.id.wallet_pay_select_imageview)
        setSelectPayTypeImageView(mOldSelectPayImageView, true)
    }

    fun setSelectPayTypeImageView(imageView: ImageView, isSelect: Boolean) {
        imageView.setBackgroundResource(if (isSelect) (R.drawable.cart_select) else (R.drawable.cart_select_normal))
    }

    override fun initDatas() {
        //1.获取Intent带过来的值
        pay_sn = intent.getStringExtra("PAY_SN")!!
        // With no pay serial there is nothing to pay, so the page closes before any request is
        // sent.
        if (pay_sn.isBlank()) {
            onBackPressed()
            return
        }
        payPrice = intent.getStringExtra("pay_price")
        //2.获取支付列表
        mPresenter?.getPayListTable(AppDataUtil.getToken(), intent.getStringExtra("PAY_SN")!!, BaseConstant.CURRENTLANGUAGE)
    }

    /**
     * Wallet first checks whether a pay password is set (reply in onGetPayPsdSuc). WeChat and
     * Alipay request pay data at once with empty trailing arguments.
     */
    override fun onClick() {
        findViewById<Button>(R.id.sure_pay_btn).setOnClickListener {
            when (mCurrentSelectPayType) {
                0 -> { //钱包余额支付
                    mPresenter?.getSetPayPsd(AppDataUtil.getToken())
                }
                1 -> { //微信支付
                    mPresenter?.onMemberPayment(AppDataUtil.getToken(), pay_sn, "app_wxpay", "", "")
                }
                2 -> { //支付宝支付
                    mPresenter?.onMemberPayment(AppDataUtil.getToken(), pay_sn, "alipay", "", "")
                }
            }
        }
    }

    private fun showPasswordDailogFragment() {
        val cardPayDialogFragment = CardPayDialogFragment()
        cardPayDialogFragment.setOnDialogListener {
            // The password typed in the dialog is sent as the last argument, with method
            // "predeposit" and flag "1".
            mPresenter?.onMemberPayment(AppDataUtil.getToken(), pay_sn, "predeposit", "1", it)
        }
        cardPayDialogFragment.show(supportFragmentManager, "CardPayDialogFragment")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_order_three
    }

    override fun getRecyclerViewId(): Int {
        return 0
    }

    override fun setAdapter(): BaseRecyAdapter<PaymentBean> {
        payListRecyAdpter = PaymentAdpter(mContext)
        return payListRecyAdpter!!
    }

    override fun onPayListTableSuccess(payListBean: PayListBean) {
        // The first payment entry is marked selected and also supplies the wallet balance shown
        // below.
        payListBean.payment[0].isSelect = true
        appendDatas(payListBean.payment)
        // If the response has no info block, one is built from the intent's pay_sn and pay_price,
        // so the code below can read info.
        if (payListBean.info == null) {
            val infoBean = PayListBean.InfoBean()
            infoBean.pay_sn = pay_sn
            infoBean.order_amount = payPrice
            payListBean.info = infoBean
        }
        // Kept as a number for later use. A non-numeric amount string would throw here.
        mOrderd_amount = payListBean.info.order_amount.toDouble()
        //更新余额显示
        val string = "优购支付(钱包余额:￥" + payListBean.payment[0].member_info.available_predeposit + ")"
        val builder = SpannableStringBuilder(string)
        //定义两个颜色
        val gray = ForegroundColorSpan(Color.parseColor("#333333"))
        val red = ForegroundColorSpan(Color.parseColor("#ff0000"))
        //设置第一段文字的样式
        builder.setSpan(gray, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置第二段文字的样式
        builder.setSpan(red, 10, string.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(gray, string.length - 1, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.wallet_pay_text).text = builder
        findViewById<TextView>(R.id.order_number_tv).text = getString(R.string.orderNumber) + payListBean.info.pay_sn
        if (payListBean.info.order_amount != null) {
            findViewById<TextView>(R.id.all_price_tv).text = TextColorUtils.setSpannableStringBuilder(getString(R.string.TotalPrice) + " ¥" + payListBean.info.order_amount, getString(R.string.TotalPrice).length, "#060606", "#FF5000")
            //把需付款也设置一下
            findViewById<TextView>(R.id.all_price_over_tv).text = TextColorUtils.setSpannableStringBuilder(getString(R.string.Total) + " ¥" + payListBean.info.order_amount, getString(R.string.Total).length, "#060606", "#FF5000")
        }

    }

    /**
     * An empty pay_info means the server settled the payment itself, as in a wallet payment. The
     * returned text is toasted and the success page opens. Otherwise pay_info is the SDK request
     * for the named method. Codes other than app_wxpay and alipay do nothing.
     */
    override fun onPayMoneyCardSuccess(payment_code: String, pay_info: String) {
        if (TextUtils.isEmpty(pay_info)) {
            ToastUtils.show(payment_code)
            startActivity(PaySuccessActivity::class.java)
            finish()
        } else {
            if (payment_code == "app_wxpay") {//微信支付    拉起支付
                OtherPayUtil.sendWeChatRequest(mContext, JSONObject(pay_info))
            } else if (payment_code == "alipay") {//支付宝支付
                OtherPayUtil.sendAlipayRequest(mContext, pay_info, mHandler, SDK_PAY_FLAG)
            }
        }
    }

    /**
     * Posted to the UI thread before the dialog is shown. Confirming it opens phone certification.
     */
    override fun onPayMoneyCardFail(msg: String) {
        runOnUiThread {
            val talkDialog = TalkDialogFragment().newInstance(msg, "")
            talkDialog?.setMlistener(object : TalkDialogFragment.OnMDialogClickListener {
                override fun ok(talkDialogFragment: TalkDialogFragment) {
                    startActivity(PhoneCertificationActivity::class.java)
                }
            })
            talkDialog?.show(supportFragmentManager, "TalkDialog")
        }
    }

    /**
     * The SDK is chosen from the row selected on screen, not from a code in the reply.
     */
    override fun onPayPipay(jsonStr: String) {
        when (mCurrentSelectPayType) {
            1 -> { //微信支付 拉起支付
                OtherPayUtil.sendWeChatRequest(mContext, JSONObject(jsonStr))
            }
            2 -> { //支付宝支付
                OtherPayUtil.sendAlipayRequest(mContext, jsonStr, mHandler, SDK_PAY_FLAG)
            }
        }
    }

    /**
     * With a password set, the password dialog collects it. Without one, the router opens the
     * phone certification page so one can be set.
     */
    override fun onGetPayPsdSuc(have: Boolean) {
        if (have) {//有
            showPasswordDailogFragment()
        } else {//没得
            ARouter.getInstance().build("/awd/PhoneCertificationActivity").navigation()
        }
    }

    override fun addItemDecoration(): BaseItemDecoration? {
        return BaseItemDecoration(mContext, R.color.cl_divider_line, false)
    }

    /**
     * A "picktype" extra of "1" opens UnderOrderActivity instead of PaySuccessActivity. Either way
     * this page finishes, so back does not return to it.
     */
    fun startSuccessActivity() {
        showToast("支付成功")
        if ("1" == intent.getStringExtra("picktype")) {
            startActivity(UnderOrderActivity::class.java)
        } else {
            startActivity(PaySuccessActivity::class.java)
        }
        finish()
    }

    /**
     * An inner class, so it can call startSuccessActivity and showToast on the activity that
     * registered it. A null intent or an error code other than 0, -1 or -2 is ignored.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                // A missing extra reads as -1 and is reported as a failure.
                val errCode = intent.getIntExtra("error_code", -1)
                when (errCode) {
                    //ERR_OK               0  // 成功.    展示成功页面
                    0 -> {
                        startSuccessActivity()
                    }
                    //ERR_COMM             -1 // 一般错误.
                    -1 -> {
                        showToast("支付失败")
                    }
                    //ERR_USER_CANCEL      -2 // 用户取消.
                    -2 -> {
                        showToast("支付已取消")
                    }
                }
            }
        }
    }
}
