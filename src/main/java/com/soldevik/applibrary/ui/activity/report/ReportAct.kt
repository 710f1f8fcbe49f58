/*
 * Lets the user report a goods item whose id comes from the launching intent, by filling two
 * linked spinners, picking up to three gallery images and writing a description. ReportTask loads
 * the report details into reportResp, which fills the type spinner. Picking a type rebuilds the
 * theme spinner and the theme id list, and picking a theme sets themeId from that list. checkSuc
 * reads the picked image paths, themeId and the text to enable submitting, which uploads the
 * images one at a time before CommitReportTask sends the report.
 */
package com.soldevik.applibrary.ui.activity.report

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.permissionx.guolindev.PermissionX
import com.garvenia.baselibrary.app.AppHelp
import com.garvenia.baselibrary.dialog.fragmentdialog.DialogWindowHelp
import com.garvenia.baselibrary.model.adapter.ArrayAdapterClickHelper
import com.garvenia.baselibrary.model.adapter.TextWatchHelp
import com.soldevik.applibrary.R
import com.soldevik.applibrary.bean.ReportResp
import com.soldevik.applibrary.task.report.CommitReportTask
import com.soldevik.applibrary.task.report.ReportTask
import com.soldevik.applibrary.task.report.ReportUploadImgTask
import com.soldevik.mainlibrary.basekotlin.BaseActivity

import java.io.File

/**
 * 举报商品
 */
class ReportAct : BaseActivity() {

    companion object {
        const val UPLOAD_IMAGE = 1
        //上传图片最大数量
        const val UPLOAD_IMAGE_SIZE_MAX = 3
    }

    //举报详情
    private var reportResp: ReportResp? = null

    //投诉主题id，内容
    private var themeIdArr: MutableList<String>? = null
    /**
     * Filled alongside themeIdArr, so index i in both lists and in the theme spinner refers to the
     * same subject.
     */
    private var themeContentdArr: MutableList<String>? = null

    //图片地址
    private val reportImageArr = ArrayList<String>(UPLOAD_IMAGE_SIZE_MAX)

    //商品id
    private var goodsId = ""

    //投诉主题id
    private var themeId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_report
    }

    override fun initViews() {
        findViewById<TextView>(R.id.base_title_tv).text = "举报商品"
    }

    override fun initDatas() {
        // Must run before initReportDetail because ReportTask is built with goodsId; the non-null
        // assertion throws if the launcher did not supply the extra.
        goodsId = intent.getStringExtra("IT_GOODS_ID")!!
        initReportDetail()
    }

    override fun initViewListener() {
        findViewById<ImageView>(R.id.base_back_iv).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.upload_iv).setOnClickListener {
            PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "需要获取您的相机、相册权限，用于上传图片",
                        "确定",
                        "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        // Request code 909 must match the check in onActivityResult, which is
                        // where the picked images arrive.
                        PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(909)
                    } else {
                        ToastUtils.show("无相机权限")
                    }
                }
        }
        //投诉类型
        findViewById<Spinner>(R.id.report_type_spanner).onItemSelectedListener = ReportTypeItemSelected()
        //投诉主题
        findViewById<Spinner>(R.id.report_theme_spanner).onItemSelectedListener = ReportThemeItemSelevted()
        //提交投诉
        findViewById<TextView>(R.id.commit_report_tv).setOnClickListener {
            commitReport()
        }
        findViewById<EditText>(R.id.report_content_et).addTextChangedListener(MyTextWatch())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, or results without data, leave the image list and the thumbnails
        // unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 909) {

                val selectList = PictureSelector.obtainMultipleResult(data)
                println(selectList)
                for (e in selectList) {
                    // Example: with two images already kept and three newly picked, only the first
                    // new one is added before the loop breaks, giving three in total.
                    if (reportImageArr.size >= UPLOAD_IMAGE_SIZE_MAX) break
                    // The thumbnail is added before the path is stored, so the child count that
                    // addView checks grows with each kept image.
                    addView(File(e.realPath))
                    reportImageArr.add(e.realPath)
                }
                checkSuc()
            }
        }
    }

    /**
     * 举报详情
     */
    private fun initReportDetail() {
        object : ReportTask(goodsId) {

            override fun doSuccess(resp: ReportResp, isReport: Boolean) {
                // Stored before getReportTypeArr is called, because that method reads the type
                // list from this field.
                reportResp = resp
                //初始化进度
                initSchedule(isReport)
                //投诉类型
                val adapter = ArrayAdapter(
                    mContext!!, R.layout.item_simple_report, getReportTypeArr()
                )
                adapter.setDropDownViewResource(R.layout.item_simple_report_drop)
                // Once the spinner has items and selects one, ReportTypeItemSelected fills the
                // theme spinner for that type.
                findViewById<Spinner>(R.id.report_type_spanner).adapter = adapter
                //商品店铺名称
                findViewById<TextView>(R.id.report_store_name_tv).text = resp.goods_info?.store_name ?: " -- "
            }

        }.onPostExecute()
    }

    /**
     * 初始化进度
     */
    private fun initSchedule(isReport: Boolean) {
        if (isReport) {
            findViewById<ImageView>(R.id.audit_iv).setImageResource(R.mipmap.complain_suc)
            // The dialog closes the screen on either button, so an item that has already been
            // reported cannot be reported again here.
            showDialog()
        }
    }

    /**
     * 投诉类型数组
     */
    private fun getReportTypeArr(): List<String> {
        // Returns an empty list if the response or its type list is null, leaving the type spinner
        // empty.
        reportResp?.type_list ?: return ArrayList()
        val reportArr = ArrayList<String>(reportResp?.type_list!!.size)
        for (bean in reportResp?.type_list!!) {
            reportArr.add(bean.inform_type_name)
        }
        return reportArr
    }

    /**
     * 投诉具体主题数据
     */
    private fun getReportThemeArr(position: Int): List<String> {
        reportResp?.type_list ?: return ArrayList()
        // When the selected type has no subjects, the theme id list and themeId are cleared, so a
        // theme from an earlier type cannot be submitted and checkSuc keeps the button disabled.
        if (reportResp?.type_list!!.size == 0 || reportResp?.type_list!![position].subject == null || reportResp?.type_list!![position].subject.size == 0) {
            themeIdArr = null
            themeId = ""
            return ArrayList()
        } else {
            val reportArr = ArrayList<String>(reportResp?.type_list!![position].subject.size)
            themeIdArr = ArrayList(reportResp?.type_list!![position].subject.size)
            themeContentdArr = ArrayList(reportResp?.type_list!![position].subject.size)
            for (bean in reportResp?.type_list!![position].subject) {
                reportArr.add(bean.inform_subject_content)
                themeIdArr!!.add(bean.inform_subject_id)
                themeContentdArr!!.add(bean.inform_subject_content)
            }
            return reportArr
        }
    }

    /**
     * 投诉类型
     */
    private inner class ReportTypeItemSelected : ArrayAdapterClickHelper() {
        /**
         * Runs on every type change and replaces the theme adapter, which also replaces themeIdArr
         * through getReportThemeArr.
         */
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val adapter = ArrayAdapter(
                mContext!!, R.layout.item_simple_report, getReportThemeArr(position)
            )
            adapter.setDropDownViewResource(R.layout.item_simple_report_drop)
            findViewById<Spinner>(R.id.report_theme_spanner).adapter = adapter
            checkSuc()
        }
    }

    /**
     * 投诉主题
     */
    private inner class ReportThemeItemSelevted : ArrayAdapterClickHelper() {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // If no id list exists, themeId falls back to an empty string, which keeps submitting
            // disabled.
            themeId = themeIdArr?.get(position) ?: ""
            checkSuc()
        }
    }

    /**
     * 展示选取图片
     */
    private fun addView(file: File) {
        mContext?.apply {
            // Thumbnails are 60dp squares with a 10dp gap on the right, converted to pixels for
            // this screen.
            val pSize = AppHelp.dip2px(this, 60f)
            val imageView = ImageView(this)
            findViewById<LinearLayout>(R.id.upload_ll)
                .addView(imageView)

            // The cast relies on addView having already given the view layout params from the
            // LinearLayout, so this line must come after addView.
            val params = imageView.layoutParams as LinearLayout.LayoutParams

            params.width = pSize
            params.height = pSize
            params.rightMargin = AppHelp.dip2px(this, 10f)

            imageView.layoutParams = params

            Glide.with(this)
                .load(file)
                .into(imageView)
            //达到最大数量，隐藏添加按钮
            if (findViewById<LinearLayout>(R.id.upload_ll).childCount >= UPLOAD_IMAGE_SIZE_MAX) {
                findViewById<ImageView>(R.id.upload_iv).visibility = View.GONE
            }
        }
    }

    /**
     * 检查是否能提交
     */
    private fun checkSuc() {
        // Example: one image, themeId "12" and text of only spaces gives an empty trimmed text, so
        // the button stays disabled.
        findViewById<TextView>(R.id.commit_report_tv).isEnabled = (reportImageArr.size != 0 && themeId.isNotEmpty() && findViewById<EditText>(R.id.report_content_et).text.trim().isNotEmpty())
    }

    /**
     * 输入校验器
     */
    private inner class MyTextWatch : TextWatchHelp() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Re-checks after every edit so the button follows the text as it is typed or deleted.
            checkSuc()
        }
    }

    private fun commitReport() {
        // Starts the upload chain at the first image with an empty list; the report is committed
        // only after every image has uploaded, using the returned names in the order the images
        // were picked.
        uploadImage(0, ArrayList<String>()) { reportImages ->
            object : CommitReportTask(
                goodsId, reportImages, themeId, findViewById<EditText>(R.id.report_content_et).text.toString()
            ) {
                override fun doSuccess() {
                    // The screen closes only after the commit succeeds.
                    finish()
                }

            }.onPostExecute()
        }
    }

    /**
     * 提交投诉，第一步先上传投诉图片
     */
    fun uploadImage(index: Int, tempList: ArrayList<String>, result: (ArrayList<String>) -> Unit) {
        // Base case of the recursion: once the index passes the last path, the collected names go
        // to the callback.
        if (index >= reportImageArr.size) {
            result.invoke(tempList)
            return
        }
        object : ReportUploadImgTask(File(reportImageArr[index])) {
            //成功后记录返回的图片名，继续上传下一张
            override fun doSuccess(imageName: String) {
                // Example with three images: index 0 uploads and stores its name, then index 1,
                // then index 2, and index 3 ends the chain. If an upload never reaches doSuccess,
                // the chain stops and nothing is committed.
                tempList.add(imageName)
                uploadImage(index + 1, tempList, result)
            }

        }.onPostExecute()
    }

    private fun showDialog() {
        DialogWindowHelp("该商品已经被举报，请等待处理！").apply {
            show(supportFragmentManager, "ReportAct_showDialog")
            addListener({
                finish()
            }, {
                finish()
            })
        }
    }
}
