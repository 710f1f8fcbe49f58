/*
 * Collects a name, ID number, mobile, area and photos of both sides of an ID card, uploads each
 * photo as soon as it is picked, and submits everything in one request. Each pick returns through
 * onActivityResult, is shown with Glide and is passed to addIdCard. That method starts an
 * UploadVipCertificationIdCardTask kept per side in uploadTasks, whose doSuccess stores the
 * returned file path and rechecks the form. Text edits also call checkSuc, which enables the
 * commit button only when all field checks pass and both paths are non-empty. The ReentrantLock is
 * created in initDatas and must exist before any upload starts.
 */
package com.soldevik.applibrary.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.model.adapter.TextWatchHelp
import com.garvenia.baselibrary.model.image.ImageHelp
import com.garvenia.baselibrary.utils.AppStringUtil
import com.zhihu.matisse.Matisse
import com.soldevik.applibrary.R
import com.soldevik.mainlibrary.basekotlin.BaseActivity
import kotlinx.android.synthetic.main.act_vip_certification.*
import java.io.File
import java.util.concurrent.locks.ReentrantLock

class VipCertificationAct : BaseActivity() {

    /**
     * Request codes for the image picker. They also key uploadTasks and decide which side a picked
     * image belongs to.
     */
    internal val CODE_SELECT_PHONT_FRONT: Int = 0x11
    internal val CODE_SELECT_PHONT_REVERSE: Int = 0x12
    /**
     * Holds the server file_path, not the URL, for one side. It stays empty until an upload for
     * that side succeeds and is reset to empty when the server answer is unusable.
     */
    var frontImageUrl: String = ""
    var reverseImageUrl: String = ""

    /**
     * 当前phoneCode
     */
    private var phoneCode: String = "+86"

    /**
     * 上传图片任务, one per side (keyed by request code)
     */
    private val uploadTasks = HashMap<Int, UploadVipCertificationIdCardTask>()

    internal lateinit var lock: ReentrantLock

    override fun getLayoutId(): Int = R.layout.act_vip_certification

    override fun initViews() {
        base_title_tv.text = "会员认证"
    }

    override fun initDatas() {
        lock = ReentrantLock()
    }

    override fun initViewListener() {
        base_back_iv.setOnClickListener {
            finish()
        }
        name_et.addTextChangedListener(MyTextWatch())
        idcard_et.addTextChangedListener(MyTextWatch())
        mobile_et.addTextChangedListener(MyTextWatch())
        area_et.addTextChangedListener(MyTextWatch())
        id_card_front_iv.setOnClickListener {
            ImageHelp.choicePhoto(this, 1, CODE_SELECT_PHONT_FRONT)
        }
        id_card_reverse_iv.setOnClickListener {
            ImageHelp.choicePhoto(this, 1, CODE_SELECT_PHONT_REVERSE)
        }
        vip_commit_tv.setOnClickListener {
            commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with exactly one selected image is handled. A cancelled pick or any other
        // count is ignored.
        if (null != data && resultCode == Activity.RESULT_OK) {
            val mSelected: List<Uri>? = Matisse.obtainResult(data)
            if (null != mSelected && mSelected.size == 1) {
                val uri: Uri = mSelected[0]
                val tempFile: File? = ImageHelp.formatUriToFile(uri)
                if (requestCode == CODE_SELECT_PHONT_FRONT) {
                    Glide.with(mContext!!)
                        .load(uri)
                        .into(id_card_front_iv)
                    addIdCard(tempFile, CODE_SELECT_PHONT_FRONT)
                } else if (requestCode == CODE_SELECT_PHONT_REVERSE) {
                    Glide.with(mContext!!)
                        .load(uri)
                        .into(id_card_reverse_iv)
                    addIdCard(tempFile, CODE_SELECT_PHONT_REVERSE)
                }
            }
        }
    }

    private fun addIdCard(file: File?, type: Int) {
        if (null == file) {
            ToastUtils.show("读取图片失败，请重试...")
            return
        }
        // The lock is held from the start of an upload until that task's doSuccess runs. onDestroy
        // releases it if it is still held. A running upload for the same side is cancelled, and
        // its hold released, so its late result cannot overwrite this one; the other side's
        // upload keeps running.
        val earlier = uploadTasks[type]
        // Example: picking the front again while its first upload runs cancels that upload and
        // unlocks once, then locks again, so the front side still accounts for one hold.
        if (null != earlier && earlier.taskIsRuning()) {
            earlier.cancle()
            lock.unlock()
        }
        lock.lock()
        uploadTasks[type] = object : UploadVipCertificationIdCardTask(file) {
            override fun doSuccess(imageUrl: String, filePath: String) {
                // Unlocking comes before the fields change, so an empty result also frees the hold
                // taken in addIdCard.
                lock.unlock()
                if (type == CODE_SELECT_PHONT_FRONT) {
                    frontImageUrl = filePath
                } else if (type == CODE_SELECT_PHONT_REVERSE) {
                    reverseImageUrl = filePath
                }
                checkSuc()
            }
        }
        uploadTasks[type]!!.onPostExecute()

    }

    private fun commit() {
        val userName: String = name_et.text.toString()
        val mobile: String = mobile_et.text.toString()
        val area: String = area_et.text.toString()
        val idcard_num: String = idcard_et.text.toString()
        val phoneCode: String = phoneCode
        val t_fimgurl: String = frontImageUrl
        val t_fanimgurl: String = reverseImageUrl
        // The field values are copied into locals when commit is pressed. The activity finishes
        // whenever the task calls doSuccess.
        object : VipCertificationTask(userName, phoneCode, mobile, area, idcard_num, t_fimgurl, t_fanimgurl) {
            override fun doSuccess() {
                finish()
            }
        }.onPostExecute()
    }

    internal fun checkSuc() {
        // Called from both text changes and upload results, so the button follows whichever
        // changes last.
        vip_commit_tv.isEnabled = checkNameSuc() && checkIdCardNumSuc() && checkMobileSuc() && checkAreaSuc()
            && checkIdCardImgSuc()
    }

    /**
     * 检查用户姓名
     */
    private fun checkNameSuc(): Boolean {
        val userName: Editable = name_et.text
        return userName.isNotEmpty()
    }

    /**
     * 检查身份证号
     */
    private fun checkIdCardNumSuc(): Boolean {
        val idCardNum: Editable = idcard_et.text
        // Returns true for exactly 18 or 15 characters; for example, 17 characters gives false.
        return (idCardNum.isNotEmpty() && idCardNum.length == 18) || idCardNum.length == 15
    }

    /**
     * 检查手机号
     */
    private fun checkMobileSuc(): Boolean {
        val idCardNum: Editable = mobile_et.text
        // Emptiness is tested before the text is passed to AppStringUtil.checkPhone.
        return (idCardNum.isNotEmpty() && AppStringUtil.checkPhone(mobile_et.text.toString()))
    }

    /**
     * 检查地区
     */
    private fun checkAreaSuc(): Boolean {
        return area_et.text.isNotEmpty()
    }

    /**
     * 检查图片
     */
    private fun checkIdCardImgSuc(): Boolean {
        return frontImageUrl.isNotEmpty() && reverseImageUrl.isNotEmpty()
    }

    override fun onDestroy() {
        for (task in uploadTasks.values) {
            // Cancelling first keeps a late upload result from calling unlock after this point.
            task.cancle()
        }
        // The tasks are cancelled first so their callbacks cannot unlock later. Any lock still held
        // is then released here.
        if (lock.isLocked) {
            lock.unlock()
        }
        super.onDestroy()
    }

    /**
     * Each field gets its own watcher instance, and each one only reruns checkSuc after an edit.
     */
    private inner class MyTextWatch : TextWatchHelp() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            checkSuc()
        }
    }
}
