/*
 * Builds the settings screen. onCreate inflates activity_setting through data binding, sets the
 * title and back button, and wires each row either to a local activity, started through the
 * startActivity(Class) helper, or to an ARouter path. Clearing the cache and logging out both go
 * through a DialogWindowHelp prompt whose second listener performs the action. Logging out calls
 * AppDataUtil.loginOut, returns RESULT_OK to the caller and closes the screen.
 */
package com.soldevik.applibrary.ui.activity.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.dialog.fragmentdialog.DialogWindowHelp
import com.garvenia.baselibrary.utils.CacheHelp
import com.soldevik.applibrary.PrivacyListManagerActivity
import com.soldevik.applibrary.R
import com.soldevik.applibrary.databinding.ActivitySettingBinding
import com.soldevik.applibrary.ui.activity.feedback.FeedbackActivity

class SettingAct : AppCompatActivity() {
    /**
     * This is assigned at the start of onCreate, and because it is lateinit, reading it before
     * then throws.
     */
    lateinit var mBinding: ActivitySettingBinding

    private var titleTv: TextView? = null
    private var backIv: ImageView? = null
    /**
     * Holds this activity and serves as the Context that CacheHelp uses for sizing and clearing.
     */
    private var mContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // This must run before the findViewById calls below, because the title and back views live
        // in the inflated activity_setting layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        mContext = this

        titleTv = findViewById(R.id.base_title_tv)
        backIv = findViewById(R.id.base_back_iv)
        titleTv?.setText("设置")

        backIv?.setOnClickListener { finish() }

        //清理缓存
        mBinding.cleanCacheLl.setOnClickListener { cleanCacheDialog() }

        //关于我们
        mBinding.aboutUsLl.setOnClickListener { startActivity(AboutUsAct::class.java) }

        //平台服务协议
        mBinding.userAgreementLl.setOnClickListener { startActivity(UserAgreementAct::class.java) }

        //意见反馈
        mBinding.feedbackLl.setOnClickListener { startActivity(FeedbackActivity::class.java) }

        //特招协议
        mBinding.specialLl.setOnClickListener { startActivity(SpecialAgreementAct::class.java) }

        //区域招商协议
        mBinding.areaLl.setOnClickListener { startActivity(AreaAgreementAct::class.java) }

        //用户分销协议
        mBinding.distributionLl.setOnClickListener { startActivity(DistributeAgreementAct::class.java) }

        //退出登录
        mBinding.exitTv.setOnClickListener { exitLoginDialog() }

        //用户隐私协议
        mBinding.userPrivacyLayout.setOnClickListener { ARouter.getInstance().build("/asd/ProtocolActivity").withInt("ProtocolType",1).navigation() }
        //隐私清单管理
        mBinding.privacyListLayout.setOnClickListener{startActivity(PrivacyListManagerActivity::class.java)}

        //自助注销账号
        mBinding.llAccount.setOnClickListener (View.OnClickListener {
            // ARouter finds the destination by its path string, so this string must match the
            // route that the destination declares.
            ARouter.getInstance().build("/awd/PhoneCertificationActivity").navigation()
        })
        //收货地址
        mBinding.llAddress.setOnClickListener (View.OnClickListener {
            ARouter.getInstance().build("/awd/AddressManageActivity").navigation()
        })
        //实名认证
        mBinding.llCertification.setOnClickListener {
            ARouter.getInstance().build("/awd/CertificationKotlinActivity").navigation()
        }
        //投诉申诉
        mBinding.llComplaint.setOnClickListener {
            ARouter.getInstance().build("/order/PaymentComplainAct").navigation()
        }
        //举报
        mBinding.llReport.setOnClickListener {
            ARouter.getInstance().build("/me/ReportTabActivity").navigation()
        }
    }

    /**
     * 清理缓存
     */
    private fun cleanCacheDialog() {
        // The size string goes into the prompt unchanged, so the user sees how much would be
        // removed.
        val cacheSize = CacheHelp.getTotalCacheSize(mContext)
        val dialog = DialogWindowHelp("发现$cacheSize" + "缓存，是否清理? ")
        dialog.show(supportFragmentManager, "SettingAct_cleanCache")
        // The first listener only closes the dialog, and the second one triggers cleanCache.
        dialog.addListener({ dialog.dismiss() }, { cleanCache() })
    }

    //清除缓存
    private fun cleanCache() {
        // clearAllCache reports success as a Boolean, which chooses the toast text.
        ToastUtils.show(if (CacheHelp.clearAllCache(mContext)) "清理成功!" else "清理失败!")
    }

    //退出登录提示
    private fun exitLoginDialog() {
        val dialog = DialogWindowHelp("是否退出登录? ")
        dialog.show(supportFragmentManager, "SettingAct_exitLogin")
        // Uses the same two-listener pattern: the first dismisses the dialog and the second goes
        // on to exitLogin.
        dialog.addListener({ dialog.dismiss() }, { exitLogin() })
    }

    //退出登录
    private fun exitLogin() {
        AppDataUtil.loginOut()
        // RESULT_OK tells a caller that opened this screen for a result that the user logged out,
        // and finish then delivers it.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * This overload takes a Class and starts it with an explicit Intent that carries no extras.
     */
    fun startActivity(mClz: Class<*>) {
        startActivity(Intent(this, mClz))
    }

    /**
     * Extras are copied only when bundle is non-null; with null, this behaves like the
     * single-argument version.
     */
    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }
}
