/*
 * Shows the details of one report. The id from the launching intent goes to a ReportDetailTask,
 * and its success callback hands the response to setDetail. setDetail fills the text views, loads
 * the related goods image, sets the progress icons and adds a thumbnail for each evidence picture
 * that is present. The request starts from initDatas, and every view it fills must exist in the
 * layout returned by getLayoutId.
 */
package com.soldevik.applibrary.ui.activity.report

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garvenia.baselibrary.app.AppHelp
import com.garvenia.baselibrary.utils.DateHelp
import com.soldevik.applibrary.R
import com.soldevik.applibrary.bean.ReportDetailResp
import com.soldevik.applibrary.task.report.ReportDetailTask
import com.soldevik.mainlibrary.basekotlin.BaseActivity

/**
 * 举报详情
 */
class ReportDetailAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.act_report_detail
    }

    override fun initViews() {
        findViewById<TextView>(R.id.base_title_tv).text = "举报详情"
    }

    override fun initDatas() {
        requestData()
    }

    override fun initViewListener() {
        findViewById<ImageView>(R.id.base_back_iv).setOnClickListener { finish() }
    }

    private fun requestData(){
        // If the intent lacks this extra, getStringExtra returns null, and that null is passed to
        // the task unchanged.
        val paymentComplainId = intent.getStringExtra("IT_PAYMENT_COMPLAIN_ID")
        // Only doSuccess is overridden, so the response reaches the screen solely through
        // setDetail.
        object : ReportDetailTask(paymentComplainId){
            override fun doSuccess(resp: ReportDetailResp) {
                setDetail(resp)
            }
        }.onPostExecute()
    }

    fun setDetail(info: ReportDetailResp){
        findViewById<TextView>(R.id.report_store_name_tv).text = info.inform_info.inform_store_name
        findViewById<TextView>(R.id.report_type_tv).text = info.subject_info.inform_subject_type_name
        findViewById<TextView>(R.id.report_theme_tv).text = info.subject_info.inform_subject_content
        findViewById<TextView>(R.id.report_contente_tv).text = info.inform_info.inform_content
        // The yyyy-MM-dd pattern shows only the day, with no time of day.
        findViewById<TextView>(R.id.report_time_tv).text =
            DateHelp.formatTime(info.inform_info.inform_datetime,"yyyy-MM-dd")
        findViewById<TextView>(R.id.related_goods_name_tv).text = info.goods_info.goods_name
        // mContext!! throws if the base class has not set a context yet.
        Glide.with(mContext!!).load(info.goods_info.goods_image).into(findViewById<ImageView>(R.id.related_goods_iv))
        setStatus(info.inform_info.inform_state)

        // The three picture fields keep a fixed order, so thumbnails appear as pic1, pic2, pic3
        // with empty ones left out.
        var images = arrayOf(
            info.inform_info.inform_pic1,
            info.inform_info.inform_pic2,
            info.inform_info.inform_pic3,
        )
        getEvidenceImage(images)
    }

    /**
     * Views are only appended and never cleared, so each call adds to whatever evidence_ll already
     * holds.
     */
    private fun getEvidenceImage(images: Array<String>) {
        for (pic in images){
            // Null and empty entries are skipped. For example, if only pic1 and pic3 are set, two
            // thumbnails are added.
            if (!pic.isNullOrEmpty()){
                var width = AppHelp.dip2px(mContext!!,70f)
                var margin = AppHelp.dip2px(mContext!!,10f)
                var pics = ImageView(mContext)
                // The view is added before its params are copied because addView gives it default
                // layout params. A newly built ImageView has none, and the copy below needs them.
                findViewById<LinearLayout>(R.id.evidence_ll).addView(pics)
                var marginLayoutParams = ViewGroup.MarginLayoutParams(pics.layoutParams)
                marginLayoutParams.rightMargin = margin
                // Wrapping the margin params keeps the 10dp right margin, and the next lines make
                // the view a 70dp square.
                var layoutParams = LinearLayout.LayoutParams(marginLayoutParams)
                layoutParams.width = width
                layoutParams.height = width
                pics.layoutParams = layoutParams
                Glide.with(mContext!!).load(pic).into(pics)
            }
        }
    }

    /**
     * The first icon is always set to the success image. The audit and success icons change only
     * when state is 2, and any other state leaves them as the layout defines them.
     */
    private fun setStatus(state:Int) {
        findViewById<ImageView>(R.id.report_detail_iv).setImageResource(R.mipmap.complain_suc)
        if(state == 2){
            findViewById<ImageView>(R.id.audit_iv).setImageResource(R.mipmap.complain_suc)
            findViewById<ImageView>(R.id.success_iv).setImageResource(R.mipmap.complain_suc)
        }

    }
}
