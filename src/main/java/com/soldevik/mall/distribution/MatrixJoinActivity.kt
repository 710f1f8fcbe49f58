/*
 * Runs the screen where a member applies to join either the matrix or the special recruitment
 * program; the launch intent chooses which one. onCreate reads the intent, fills the form, then at
 * once shows a protocol dialog that cannot be cancelled, and this activity receives its button
 * clicks in onClick. Agreeing may lead to a tip dialog that sends the user to certification, while
 * refusing closes the screen. The commit button checks the username and then sends one of two
 * Retrofit requests on RxJava. Their subscriptions sit in a shared CompositeDisposable that
 * onDestroy disposes.
 */
package com.soldevik.mall.distribution

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.constant.MemberDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitDistrbution
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityMatrixJoinBinding
import com.soldevik.mall.truename.CertificationKotlinActivity
import com.soldevik.mall.utils.MenuSwitchUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * 矩阵和特招  窗口
 */
class MatrixJoinActivity : AppCompatActivity(), View.OnClickListener {

    //矩阵  还是特招  加入的 类型
    var luncherType: Int = 0
    /**
     * Filled from the KEY_REFERRAL_CODE extra and null when that extra is absent; when present it
     * prefills the code field.
     */
    var mReferralCode: String? = null // 邀请码
    lateinit var context: Context
    lateinit var mBinding: ActivityMatrixJoinBinding
    /**
     * Created in initProtocol; its agree and refuse buttons are routed to this activity's onClick.
     */
    var mProtocolDialog: DistrbutionProtocolDialog? = null
    /**
     * Kept as a field so the tip dialog's own buttons and onDestroy can dismiss it.
     */
    var mAlertDialog: AlertDialog? = null
    private val mDisposables = CompositeDisposable()

    /**
     * The code compares the launch type only against LUNCHER_TYPE_MATRIX, so any other value, not
     * just LUNCHER_TYPE_OTHER, opens the special recruitment form.
     */
    companion object {
        const val LUNCHER_TYPE_KEY = "luncher_Type"
        const val KEY_REFERRAL_CODE = "ReferralCode"

        const val LUNCHER_TYPE_MATRIX = 0
        const val LUNCHER_TYPE_OTHER = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to the matrix flow.
        luncherType = intent.getIntExtra(LUNCHER_TYPE_KEY, LUNCHER_TYPE_MATRIX)
        mReferralCode = intent.getStringExtra(KEY_REFERRAL_CODE)

        // luncherType and mReferralCode are read above because initView and initProtocol both
        // depend on them.
        context = this
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_matrix_join) as ActivityMatrixJoinBinding

        initView()
        initProtocol()
    }

    /**
     * 初始化协议弹窗
     */
    private fun initProtocol() {
        mProtocolDialog = DistrbutionProtocolDialog()
        mProtocolDialog?.setOnClickListener(this)
        // Back press cannot close it, so the user must either agree or refuse.
        mProtocolDialog!!.isCancelable = false
        val bundle = Bundle()
        // The launch type is passed to the dialog under the key TYPE.
        bundle.putInt("TYPE", luncherType)
        mProtocolDialog!!.arguments = bundle

        mProtocolDialog!!.show(supportFragmentManager, "DistrbutionProtocolDialog")
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        mBinding.toolbarActivityMatrixJoin.findViewById<ImageView>(R.id.iv_toolbar_common_back).setOnClickListener { finish() }
        if (luncherType == LUNCHER_TYPE_MATRIX) {
            mBinding.toolbarActivityMatrixJoin.findViewById<TextView>(R.id.tv_toolbar_common_title).text = "加入矩阵"
            mBinding.editActivityMatrixType.setText("普通等级")
        } else {
            mBinding.toolbarActivityMatrixJoin.findViewById<TextView>(R.id.tv_toolbar_common_title).text = "加入特招"
            mBinding.editActivityMatrixType.setText("特别招商")
        }

        // The invite code is prefilled only when one was passed in, and the user can still edit
        // it.
        if (!TextUtils.isEmpty(mReferralCode)) {
            mBinding.editActivityMatrixCode.setText(mReferralCode)
        }

        // Prefills the stored real name of the member when one exists.
        if (!TextUtils.isEmpty(MemberDataUtil.getMemberTrueName())) {
            mBinding.editActivityMatrixUsername.setText(MemberDataUtil.getMemberTrueName())
        }

        mBinding.btnActivityMatrixCommit.setOnClickListener {

            // Only the username is required; an empty invite code is still submitted.
            if (TextUtils.isEmpty(mBinding.editActivityMatrixUsername.text.toString())) {
                ToastUtils.show("请输入用户名")
                return@setOnClickListener
            }

            if (luncherType == LUNCHER_TYPE_MATRIX) {
                commitMatrix()
            } else {
                // Both branches send the field's text, so a blank code field goes out as an empty
                // string.
                if (!TextUtils.isEmpty(mBinding.editActivityMatrixCode.text.toString()))
                    commitMerch(mBinding.editActivityMatrixCode.text.toString())
                else commitMerch("")
            }
        }
    }

    /**
     * 选择协议后显示的提示弹窗
     */
    private fun initTips() {
        val tipView = LayoutInflater.from(this).inflate(R.layout.dialog_tip_matrix, null, false)
        val tv_dialog_matix_tip_title = tipView.findViewById<TextView>(R.id.tv_dialog_matix_tip_title)
        val tv_dialog_matix_tip_content = tipView.findViewById<TextView>(R.id.tv_dialog_matix_tip_content)

        if (luncherType == LUNCHER_TYPE_MATRIX) {
            tv_dialog_matix_tip_title.text = "加入“矩阵”需要完成开户认证"
        } else {
            tv_dialog_matix_tip_title.text = "加入“特招”需要完成开户认证"
        }
        tv_dialog_matix_tip_content.text = "需要获取您的基本信息用于开户"

        val tv_dialog_matix_tip_cancel = tipView.findViewById<TextView>(R.id.btn_dialog_matix_tip_cancel)
        val tv_dialog_matix_tip_positive = tipView.findViewById<TextView>(R.id.btn_dialog_matix_tip_positive)

        // Declining the certification step closes the whole join screen.
        tv_dialog_matix_tip_cancel.setOnClickListener {
            mAlertDialog?.dismiss()
            finish()
        }

        tv_dialog_matix_tip_positive.setOnClickListener {
            mAlertDialog?.dismiss()
            // When the member-auth switch is off, the dialog only closes and the form stays open.
            if (MenuSwitchUtil.openMemberAuth()) {
                context.startActivity(Intent(context, CertificationKotlinActivity::class.java))
                finish()
            }
        }

        // Made non-cancelable so that only the two buttons can close it.
        mAlertDialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setView(tipView)
                .create()
        mAlertDialog?.setCancelable(false)
        mAlertDialog?.show()
    }

    /**
     * 提交加入矩阵
     */
    fun commitMatrix() {
        // Sends the token and the current code field. A reply with code 0 shows the server message
        // and closes the screen. Any other code only shows the message, and a network error is
        // only logged.
        mDisposables.add(RetrofitClient.getInstance().retrofit.create(RetrofitDistrbution::class.java)
                .onCommitMatrix(AppDataUtil.getToken(), mBinding.editActivityMatrixCode.text.toString())
                .compose(RxScheduler.Flo_io_main())
                .subscribe({

                    // Reads the raw response body as a string and parses it into code and msg.
                    val bean = CommonBean<Any>(it.string())

                    if (bean.code == 0) {
                        ToastUtils.show(bean.msg)
                        finish()
                    } else {
                        ToastUtils.show(bean.msg)
                    }
                }, { AppLogUtil.e(it.message) }))

    }

    /**
     * 提交加入特招
     */
    fun commitMerch(code: String) {
        // Sends the token, the username, the fixed tag "merch" and the given code. Success shows a
        // confirmation dialog instead of closing right away.
        mDisposables.add(RetrofitClient.getInstance().retrofit.create(RetrofitDistrbution::class.java)
                .onCommitSpecialMove(AppDataUtil.getToken(), mBinding.editActivityMatrixUsername.text.toString(), "merch", code)
                .compose(RxScheduler.Flo_io_main())
                .subscribe({

                    val bean = CommonBean<Any>(it.string())

                    if (bean.code == 0) {
                        // The empty cancel listener is still non-null, so showTips shows a cancel
                        // button that only closes the dialog; OK closes the screen.
                        showTips(context,
                                "您已提交成功",
                                "请耐心等待审核",
                                {

                                },
                                {
                                    finish()
                                })
                    } else {
                        ToastUtils.show(bean.msg)
                    }
                }, { AppLogUtil.e(it.message) }))

    }


    /**
     * Receives the clicks of the protocol dialog's two buttons, because initProtocol registered
     * this activity as its listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_dialog_distribution_protocol_agree -> {                                                          //同意
                mProtocolDialog?.dismiss()
                // When the member-auth switch is off, agreeing only closes the protocol dialog and
                // leaves the form usable.
                if (MenuSwitchUtil.openMemberAuth()) {
                    initTips()
                }
            }
            R.id.tv_dialog_distribution_protocol_unagree -> {                                                       //拒绝
                finish()
            }
        }
    }

    override fun onDestroy() {
        // A request still running is dropped, so its answer opens no dialog on this finished
        // activity. The tip dialog is dismissed before destruction so its window is not left
        // attached to a finished activity.
        mDisposables.dispose()
        if (mAlertDialog != null && mAlertDialog!!.isShowing) { //释放
            mAlertDialog?.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Builds a one-off dialog from the common tips layout. An empty title leaves the layout's own
     * title text in place. The cancel button appears only when cancelListener is non-null. Each
     * button runs its listener first and then dismisses the dialog.
     */
    private fun showTips(context: Context, title: String, content: String, cancelListener: View.OnClickListener?, okListener: View.OnClickListener) {
        val dialogBuilder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_tips, null)
        dialogBuilder.setView(contentView)
        val dialog = dialogBuilder.create()
        if (!TextUtils.isEmpty(title)) {
            contentView.findViewById<TextView>(R.id.tv_dialog_common_tips_title).text = title
        }
        contentView.findViewById<TextView>(R.id.tv_dialog_common_tips_content).text = content
        if (cancelListener != null) {
            contentView.findViewById<Button>(R.id.btn_dialog_common_tips_cancel).visibility = View.VISIBLE
            contentView.findViewById<Button>(R.id.btn_dialog_common_tips_cancel).setOnClickListener { v1 ->
                cancelListener.onClick(v1)
                dialog.dismiss()
            }
        }

        contentView.findViewById<Button>(R.id.btn_dialog_common_tips_ok).setOnClickListener { v12 ->
            okListener.onClick(v12)
            dialog.dismiss()
        }
        dialog.show()
    }
}
