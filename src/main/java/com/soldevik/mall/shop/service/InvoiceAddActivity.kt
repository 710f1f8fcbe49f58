/*
 * Collects an invoice title in a form, checks it and saves it through RetrofitShop.saveInvoice.
 * The radio group sets mType and shows or hides the taxpayer-number group. The save button checks
 * the fields in order and then calls commitRequest. A zero response code opens a dialog whose OK
 * button returns RESULT_OK and closes the screen. The Rx subscription's disposable is held in
 * mCancelSave so that onDestroy can cancel a save that is still pending.
 */
package com.soldevik.mall.shop.service

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityInvoiceAddBinding

/**
 * Describe : 发票
 */
class InvoiceAddActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityInvoiceAddBinding
    lateinit var mContext: Context
    /**
     * Invoice type sent to saveInvoice. "2" is set when the personal button is checked and "1" for
     * any other button, so the starting value matches the personal branch.
     */
    var mType: String = "2"
    /**
     * Holds a lambda that disposes the save subscription, so its callbacks no longer run once it
     * is invoked.
     */
    private var mCancelSave: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_add)
        mContext = this
        // LayoutTransition.enableTransitionType needs API 16, which is why this guard is here; it
        // animates the root layout when the number group is shown or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            (findViewById<ViewGroup>(R.id.ll_root_activity_invoice_add).layoutTransition)
                .enableTransitionType(LayoutTransition.CHANGING)
        }
        initView()
        initListener()
    }

    override fun onDestroy() {
        // Disposes the pending save before teardown so the success dialog or toasts are not
        // triggered on a destroyed activity. Clearing the field then drops the captured
        // disposable.
        mCancelSave?.invoke()
        mCancelSave = null
        super.onDestroy()
    }

    private fun initListener() {
        // Any checked id other than the personal button counts as type "1", which makes the
        // taxpayer number visible and required.
        mBinding.radiogroupActivityInvoiceAdd.setOnCheckedChangeListener { _, _id ->
            if (R.id.radiobutton_activity_invoice_personal == _id){
                mType = "2"
                mBinding.groupActivityInvoiceAddNumber.visibility = View.GONE
            }else{
                mType = "1"
                mBinding.groupActivityInvoiceAddNumber.visibility = View.VISIBLE
            }
        }
        mBinding.btnActivityInvoiceAdd.setOnClickListener {
            // Checks stop at the first empty field, so each click shows at most one toast. The
            // number is checked only when mType is "1", and the email is always required.
            if(TextUtils.isEmpty(mBinding.editActivityInvoiceAddName.text)){
                ToastUtils.show("请填写准确的抬头名称")
                return@setOnClickListener
            }
            if ("1" == mType){
                if(TextUtils.isEmpty(mBinding.editActivityInvoiceAddNumber.text)){
                    ToastUtils.show("请填写纳税人识别号")
                    return@setOnClickListener
                }
            }
            if(TextUtils.isEmpty(mBinding.editActivityInvoiceAddEmail.text)){
                ToastUtils.show("向您同步电子发票信息")
                return@setOnClickListener
            }
            commitRequest()
        }
    }

    internal fun initView() {
        mBinding.toolbarActivityInvoiceAdd.findViewById<TextView>(R.id._tx_title).text="添加抬头"
        mBinding.toolbarActivityInvoiceAdd.findViewById<ImageView>(R.id._im_left).setOnClickListener {
            finish()
        }
    }

    /**
     * Sends the type, email, name and number. The name is sent in two argument positions. Each
     * call replaces mCancelSave, so onDestroy disposes only the most recent request.
     */
    fun commitRequest(){
        val disposable = RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .saveInvoice(AppDataUtil.getToken(),mType,
                mBinding.editActivityInvoiceAddEmail.text.toString(),mBinding.editActivityInvoiceAddName.text.toString(),
                mBinding.editActivityInvoiceAddNumber.text.toString(),mBinding.editActivityInvoiceAddName.text.toString())
            .compose(RxScheduler.Flo_io_main())
            .subscribe ( {
                // The raw body is wrapped in CommonBean. A non-zero code shows the server message
                // and leaves the form filled for another try.
                val cBean = CommonBean<String>(it.string())
                if (cBean.code != 0) {
                    ToastUtils.show(cBean.msg)
                    return@subscribe
                }
                showTip()
            },{
                // Request or parse failures are logged and shown; the form stays as it is.
                AppLogUtil.e(it.message)
                ToastUtils.show("保存失败，请稍后重试")
            })
        mCancelSave = { disposable.dispose() }
    }

    fun showTip(){
        var mAlertDialog: AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tips, null)
        view.findViewById<TextView>(R.id.tv_dialog_common_tips_content).text="添加成功"
        builder.setView(view)
        mAlertDialog = builder.create()
        // The listener captures mAlertDialog, which was assigned just above. It sets the result
        // before finish so the caller receives RESULT_OK.
        view.findViewById<Button>(R.id.btn_dialog_common_tips_ok).setOnClickListener {
            setResult(Activity.RESULT_OK)
            mAlertDialog.dismiss()
            finish()
        }
        mAlertDialog.show()
    }
}
