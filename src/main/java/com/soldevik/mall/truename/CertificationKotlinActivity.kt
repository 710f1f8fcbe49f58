/*
 * Drives a real-name verification screen that collects name, phone, gender, address, ID number and
 * up to four photos, then hands them to the presenter. initDatas asks the presenter for the
 * current state. onInitRequest stores the area tree and default area code when the state is -1,
 * then onSureTrueNameInformation switches between the form and a status panel. Photo taps go
 * through choiceOne, which opens the picker with result code 909; onActivityResult routes the
 * picked file by the slot code kept in mCurrentSelectImageIndex. Submitting needs codeTag set and
 * the gender tag written by the gender popup.
 */
package com.soldevik.mall.truename

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.garvenia.baselibrary.dialogfragment.LoadingDialogFragment
import com.garvenia.baselibrary.utils.AppManager
import com.soldevik.applibrary.bean.AreaBean
import com.soldevik.applibrary.bean.AreaCodeBean
import com.soldevik.applibrary.ui.activity.report.GlideEngine
import com.soldevik.applibrary.view.AreaSelect2Dialog
import com.soldevik.mainlibrary.basekotlin.BaseMVPActivity
import com.soldevik.mall.R
import com.soldevik.mall.adapter.BaseTextViewRecyAdapter
import com.soldevik.mall.launcher.MyApplication
import com.soldevik.mall.utils.PopupWindowUtil
import com.soldevik.mall.utils.SoftKeyboardUtil
import java.io.File

/**
 * Acts as its own presenter view, so presenter results arrive through the overridden callbacks
 * below: onInitRequest, getAreaCodeSuccess, onGetAreaListAllData, onCommitMemberAuth and
 * showError.
 */
class CertificationKotlinActivity :
    BaseMVPActivity<CertificationContract.View, CertificationPresenter>(),
    CertificationContract.View {
    /**
     * Built on the first tap of area_tv and reused after that, so it gets the list that
     * mAreaItemBeanList references at that moment; later reassignments of the field do not change
     * the reference already passed in.
     */
    var mAreaSelectDialog: AreaSelect2Dialog? = null
    /**
     * Auto-dismiss is off, so it stays up until onSureTrueNameInformation or showError dismisses
     * it, and each does so only while it is visible.
     */
    private var loading: LoadingDialogFragment? = null
    /**
     * All pickers share result code 909, so this field records which slot asked. For example,
     * tapping face_card_img stores 183, and the result goes to mSelectedPictrueUri3. The starting
     * value 0 matches no slot.
     */
    var mCurrentSelectImageIndex = 0
    /**
     * Photo files for the four slots; submit requires the first three and passes the fourth as
     * nullable.
     */
    var mSelectedPictrueUri: File? = null
    var mSelectedPictrueUri2: File? = null
    var mSelectedPictrueUri3: File? = null
    var mSelectedPictrueUri4: File? = null
    /**
     * Uses lateinit, so the submit handler checks isInitialized before reading it.
     */
    lateinit var codeTag: String
    /**
     * Only appended to, so a second getAreaCodeSuccess call adds duplicate entries, and
     * onChoiceCode(0) still selects the first item of the first load.
     */
    var areaCode: ArrayList<AreaCodeBean.ListBean> = ArrayList()
    val REQUEST_CAMERA1 = 781
    val REQUEST_CAMERA2 = 782
    val REQUEST_CAMERA3 = 783
    val REQUEST_CAMERA4 = 784
    /**
     * These values identify the photo slot in mCurrentSelectImageIndex and are compared in
     * onActivityResult; the picker itself always returns with 909.
     */
    val REQUEST_CODE_CHOOSE_IMAGE = 181
    val REQUEST_CODE_CHOOSE_IMAGE2 = 182
    val REQUEST_CODE_CHOOSE_IMAGE3 = 183
    val REQUEST_CODE_CHOOSE_IMAGE4 = 184
    override fun getLayoutId(): Int {
        return R.layout.activity_certification
    }

    override fun initViews() {
        // 设置标题
        initToolBar("实名认证")
        findViewById<TextView>(R.id.base_title_tv).setText("实名认证")
        // Created here without being shown; only its dismissal is handled in this class.
        loading = LoadingDialogFragment()
        loading!!.setAutoDismiss(false)

    }

    /**
     * The presenter's answer arrives in onInitRequest, which decides whether the form or the
     * status panel is visible.
     */
    override fun initDatas() {
        mPresenter?.onInitRequest()
    }

    override fun onClick() {
        super.onClick()
        // The checks run in order and the first failure shows its toast and returns, so one tap
        // gives at most one message. TextUtils.isEmpty checks only for zero length, so text made
        // only of spaces passes.
        findViewById<Button>(R.id.commit_btn).setOnClickListener(
            View.OnClickListener {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.true_name_edit).text.toString())) {
                    // 请输入姓名
                    ToastUtils.show("请输入姓名")
                    return@OnClickListener
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.phone_edit).text.toString())) {
                    ToastUtils.show("请输入手机号码")
                    return@OnClickListener
                }
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.gender_tv).text.toString())) {
                    ToastUtils.show("请输入选择性别")
                    return@OnClickListener
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.true_name_edit).text.toString())) {
                    ToastUtils.show("请输入姓名")
                    return@OnClickListener
                }
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.area_tv).text.toString()) || TextUtils.isEmpty(findViewById<EditText>(R.id.all_area_edit).text.toString())) {
                    ToastUtils.show("请输入地址")
                    return@OnClickListener
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.identification_number_edit).text.toString())) {
                    ToastUtils.show("请输入身份证号码")
                    return@OnClickListener
                }
                // The fourth photo is optional and is not checked here.
                if (mSelectedPictrueUri == null || mSelectedPictrueUri2 == null || mSelectedPictrueUri3 == null) {
                    ToastUtils.show("请上传身份证信息")
                    return@OnClickListener
                }
                if (!::codeTag.isInitialized) {
                    ToastUtils.show("请稍后重试")
                    return@OnClickListener
                }
                // The gender tag is "0" or "1". It is set only together with the gender text in
                // the popup, so the non-empty text check above implies the tag is set. codeTag
                // is assigned by onInitRequest or getAreaCodeSuccess; until then the tap is
                // refused above. The address is the selected area text followed directly by the
                // detail text, with no separator.
                mPresenter?.onCommitMemberAuth(
                    findViewById<EditText>(R.id.true_name_edit).text.toString(), codeTag,
                    findViewById<EditText>(R.id.phone_edit).text.toString(),
                    findViewById<TextView>(R.id.gender_tv).tag.toString(),
                    "" + findViewById<TextView>(R.id.area_tv).text + findViewById<EditText>(R.id.all_area_edit).text,
                    findViewById<EditText>(R.id.identification_number_edit).text.toString(),
                    mSelectedPictrueUri!!,
                    mSelectedPictrueUri2!!,
                    mSelectedPictrueUri3!!,
                    mSelectedPictrueUri4
                )
            }
        )
        // Each image passes its slot number and two codes. Only the third argument, the
        // choose-image code, decides where the result is stored.
        findViewById<ImageView>(R.id.people_book_first_img).setOnClickListener(
            View.OnClickListener { choiceOne(1, REQUEST_CAMERA1, REQUEST_CODE_CHOOSE_IMAGE) })
        findViewById<ImageView>(R.id.people_book_second_img).setOnClickListener(
            View.OnClickListener { choiceOne(2, REQUEST_CAMERA2, REQUEST_CODE_CHOOSE_IMAGE2) })
        findViewById<ImageView>(R.id.face_card_img).setOnClickListener(
            View.OnClickListener { it ->
                choiceOne(
                    3,
                    REQUEST_CAMERA3,
                    REQUEST_CODE_CHOOSE_IMAGE3
                )
            })
        findViewById<ImageView>(R.id.face_people_book_first_img).setOnClickListener(
            View.OnClickListener { it ->
                choiceOne(4, REQUEST_CAMERA4, REQUEST_CODE_CHOOSE_IMAGE4)
            }
        )
        findViewById<TextView>(R.id.area_tv).setOnClickListener (
        View.OnClickListener {
            // The area list is cast from List<AreaBean?> to List<AreaBean>? with an unchecked
            // cast.
            if (mAreaSelectDialog == null) {
                mAreaSelectDialog =
                    AreaSelect2Dialog(this, mAreaItemBeanList as List<AreaBean>?, true)
                mAreaSelectDialog!!.setOnAreaSelectListener(object : AreaSelect2Dialog.OnAreaSelectListener {
                    override fun onAreaSelect(
                        address: String?,
                        provice: String?,
                        city: String?,
                        county: String?
                    ) {
                        //选择区域
                        findViewById<TextView>(R.id.area_tv).text = "$address"
                        // Only the string form of the selection updates area_tv, and the dialog
                        // closes after each pick.
                        mAreaSelectDialog!!.dismissDialog()
                    }

                    // Left empty, so a selection reported as beans changes nothing on screen.
                    override fun onAreaSelect(
                        province: AreaBean?,
                        city: AreaBean?,
                        county: AreaBean?
                    ) {
                    }
                })
                mAreaSelectDialog!!.showDialog()
            } else {
                mAreaSelectDialog!!.showDialog()
            }
        })
        // Hides the keyboard first so the bottom popup is not covered. Position 0 writes tag "0"
        // and text 男, position 1 writes tag "1" and text 女. The submit handler reads this tag, and
        // the popup closes after any click.
        findViewById<TextView>(R.id.gender_tv).setOnClickListener(View.OnClickListener { view ->
            SoftKeyboardUtil.hideSoftKeyboard(view)
            val adapter: BaseTextViewRecyAdapter
            val data: MutableList<String> = ArrayList()
            data.add("男")
            data.add("女")
            adapter = BaseTextViewRecyAdapter(AppManager.getInstance().currentActivity, data)
            adapter.setClickInterface { position ->
                when (position) {
                    0 -> {
                        findViewById<TextView>(R.id.gender_tv).tag = "0"
                        findViewById<TextView>(R.id.gender_tv).text = "男"
                    }
                    1 -> {
                        findViewById<TextView>(R.id.gender_tv).tag = "1"
                        findViewById<TextView>(R.id.gender_tv).text = "女"
                    }
                }
                PopupWindowUtil.getmInstance().dismissPopWindow()
            }

            PopupWindowUtil.getmInstance().showBottomRecyAndCancelPopupWindow(
                AppManager.getInstance().currentActivity,
                adapter,
                LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL, false),
                R.color.coral
            )
        })

    }

    /**
     * Any result other than RESULT_OK is ignored. The 909 picker branch and the 11070 region
     * branch below are checked independently.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        if (909 == requestCode) {
            // 图片选择结果回调
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            // The gallery opens with maxSelectNum(1), so the first entry is the only pick. Its
            // realPath becomes the File that is stored and shown with Glide.
            val file = File(selectList[0].realPath)
            if (mCurrentSelectImageIndex == REQUEST_CODE_CHOOSE_IMAGE) {
                mSelectedPictrueUri = file
                Glide.with(this).load(mSelectedPictrueUri)
                    .into(findViewById<ImageView>(R.id.people_book_first_img))
            } else if (mCurrentSelectImageIndex == REQUEST_CODE_CHOOSE_IMAGE2) {
                mSelectedPictrueUri2 = file
                Glide.with(this).load(mSelectedPictrueUri2)
                    .into(findViewById<ImageView>(R.id.people_book_second_img))
            } else if (mCurrentSelectImageIndex == REQUEST_CODE_CHOOSE_IMAGE3) {
                mSelectedPictrueUri3 = file
                Glide.with(this).load(mSelectedPictrueUri3)
                    .into(findViewById<ImageView>(R.id.face_card_img))
            } else if (mCurrentSelectImageIndex == REQUEST_CODE_CHOOSE_IMAGE4) {
                mSelectedPictrueUri4 = file
                Glide.with(this).load(mSelectedPictrueUri4)
                    .into(findViewById<ImageView>(R.id.face_people_book_first_img))
            }
        }
        // A null intent stops here, before any extras are read for request 11070.
        if (null == data)
            return
        when (requestCode) {
            // Each extra that is present overwrites its field, and absent extras leave earlier
            // values. The display name replaces the text in area_tv.
            11070 -> {
                if (data.getStringExtra("country_id") != null) {
                    mCountry_id = data.getStringExtra("country_id")!!
                }
                if (data.getStringExtra("province_id") != null) {
                    mProvince_id = data.getStringExtra("province_id")!!
                }
                if (data.getStringExtra("city_id") != null) {
                    mCity_id = data.getStringExtra("city_id")!!
                }
                if (data.getStringExtra("area_id") != null) {
                    mArea_id = data.getStringExtra("area_id")!!
                }
                if (data.getStringExtra("choice_end_name") != null) {
                    findViewById<TextView>(R.id.area_tv).text =data.getStringExtra("choice_end_name")

                }
            }
        }
    }

    /**
     * Requests the camera and write-storage permissions through PermissionX, showing a reason
     * dialog for denied ones. Only when all are granted does it record imageCode and open a
     * single-image gallery that returns with 909; otherwise it shows a toast.
     */
    fun choiceOne(mUri: Int, cameraCode: Int, imageCode: Int) {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .onExplainRequestReason(ExplainReasonCallback { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "需要获取您的相机、相册权限，用于上传图片",
                    "确定",
                    "取消"
                )
            })
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    mCurrentSelectImageIndex = imageCode
                    PictureSelector.create(this@CertificationKotlinActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(909)
                } else {
                    ToastUtils.show("无相机权限")
                }
            }
    }

    /**
     * Copies area_code from the given position; an index outside areaCode throws.
     */
    private fun onChoiceCode(postion: Int) {
        codeTag = areaCode[postion].area_code
    }

    /**
     * After appending the new entries, it always selects index 0 as the code sent on submit.
     */
    override fun getAreaCodeSuccess(mList: AreaCodeBean) {
        areaCode.addAll(mList.list)
        onChoiceCode(0)
    }

    /**
     * Confirming the dialog first closes the popup, then leaves the screen with onBackPressed.
     */
    override fun onCommitSuccess() {
        // 提交成功
        PopupWindowUtil.getmInstance().showSureDialogPopupWindow(mContext, null,
            "提交成功", null
        ) {
            // 确定后关闭页面
            PopupWindowUtil.getmInstance().dismissPopWindow()
            onBackPressed()
        }
    }

    /**
     * Maps the state string to the screen. "-1" shows the form and hides the status panel. "0"
     * (pending) and "1" (approved) show the panel with a back button. "2" (rejected) relabels the
     * button to resubmit. Any other value only dismisses the loading dialog.
     */
    override fun onSureTrueNameInformation(state: String) {
        if (loading != null)
            if (loading!!.isVisible)
                loading!!.dismissAllowingStateLoss()
        when (state) {
            "-1" ->{
                findViewById<NestedScrollView>(R.id.sl_activity_certification).setVisibility(View.VISIBLE)
                findViewById<ConstraintLayout>(R.id.cl_activity_certification).setVisibility(View.GONE)

            }
            "0" -> {
                findViewById<ConstraintLayout>(R.id.cl_activity_certification).setVisibility(View.VISIBLE)
                Glide.with(mContext!!).load(R.drawable.sure_wait_name)
                    .into(findViewById<ImageView>(R.id.state_iv))
                findViewById<TextView>(R.id.state_tv).text = "认证审核中"
                findViewById<Button>(R.id.overing_btn).setOnClickListener(
                    View.OnClickListener { onBackPressed() })


            }
            "1" -> {
                findViewById<ConstraintLayout>(R.id.cl_activity_certification).setVisibility(View.VISIBLE)
                Glide.with(mContext!!).load(R.drawable.sure_ok_name)
                    .into(findViewById<ImageView>(R.id.state_iv))
                findViewById<TextView>(R.id.state_tv).text = "审核通过"
                findViewById<Button>(R.id.overing_btn).setOnClickListener(
                    View.OnClickListener { onBackPressed() })

            }
            "2" -> {
                findViewById<ConstraintLayout>(R.id.cl_activity_certification).setVisibility(View.VISIBLE)
                Glide.with(mContext!!).load(R.drawable.sure_ungone_name)
                    .into(findViewById<ImageView>(R.id.state_iv))
                findViewById<TextView>(R.id.state_tv).text = "审核不通过"
                findViewById<Button>(R.id.overing_btn).text = "重新提交"
                // Reloads the area code and area tree, then swaps the panel for the form, so the
                // lists are refilled before the user submits again.
                findViewById<Button>(R.id.overing_btn).setOnClickListener {
                    // onInitRequest loads the area code and area tree only for state -1.
                    mPresenter?.getAreaCode("zh_cn"); mPresenter?.onGetAreaListAllData()
                    findViewById<NestedScrollView>(R.id.sl_activity_certification).setVisibility(View.VISIBLE)
                    findViewById<ConstraintLayout>(R.id.cl_activity_certification).setVisibility(View.GONE)
                }


            }
        }
    }

    /**
     * Also dismisses the loading dialog, so it does not stay up after a failed request.
     */
    override fun showError(msg: String) {
        super.showError(msg)
        if (loading != null)
            if (loading!!.isVisible)
                loading!!.dismissAllowingStateLoss()
    }

    override fun onDestroys() {

    }

    override fun onCommitImgSuccess(s: Int, path: String) {

    }

    /**
     * Replaced by onInitRequest when the state is -1, or by onGetAreaListAllData after a resubmit
     * reload.
     */
    private var mAreaItemBeanList: List<AreaBean?> = ArrayList()
    override fun onGetAreaListAllData(list: List<AreaBean?>) {
        mAreaItemBeanList = list
    }

    /**
     * The numeric state is turned into a string for dispatch. For example, state 2 becomes "2" and
     * shows the rejected panel. The list and code are taken only for -1, the case that opens the
     * form.
     */
    override fun onInitRequest(resBean: CertificationResBean) {
        if(resBean.state==-1){
            mAreaItemBeanList = resBean.list
            codeTag = resBean.code.area_code
        }
        onSureTrueNameInformation(resBean.state.toString())


    }

    /**
     * The presenter reports a finished submission here, and the success dialog follows.
     */
    override fun onCommitMemberAuth() {
        onCommitSuccess()
    }

    private fun showPop() {

    }

    /**
     * Region ids filled from the extras of a 11070 result; they start empty until such a result
     * arrives.
     */
    var mCountry_id = ""
    var mProvince_id: String = ""
    var mCity_id = ""
    var mArea_id = ""
}
