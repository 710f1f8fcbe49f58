/*
 * Loads one payment complaint, identified by the IT_PAYMENT_COMPLAIN_ID intent extra, through
 * PaymentComplainDetailTask and fills the detail screen from the response. The doSuccess callback
 * hands the response to setDetail. setDetail writes the store name, subject, date and content,
 * then calls setStatus to mark a row of five progress icons up to the complaint's current state.
 */
package com.soldevik.applibrary.ui.activity.payment.complain

import android.widget.ImageView
import android.widget.TextView
import com.garvenia.baselibrary.constant.PaymentCons
import com.garvenia.baselibrary.utils.DateHelp
import com.soldevik.applibrary.R
import com.soldevik.applibrary.bean.PaymentComplainDetailResp
import com.soldevik.applibrary.task.payment.PaymentComplainDetailTask
import com.soldevik.mainlibrary.basekotlin.BaseActivity

class PaymentComplainDetailAct:BaseActivity() {
    private var titleTv:TextView?=null
    private var backIv:ImageView?=null

    override fun getLayoutId(): Int {
        return R.layout.act_payment_complain_detail
    }

    override fun initViews() {
        titleTv = findViewById(R.id.base_title_tv)
        backIv = findViewById(R.id.base_back_iv)
        titleTv?.text = "投诉详情"
    }

    override fun initDatas() {
        requestData()
    }

    override fun initViewListener() {
        backIv?.setOnClickListener {
            finish()
        }
    }

    private fun requestData() {
        val complainId = intent.getStringExtra("IT_PAYMENT_COMPLAIN_ID")
        object :PaymentComplainDetailTask(complainId){
            override fun doSuccess(resp: PaymentComplainDetailResp) {
                setDetail(resp)
            }
        }.onPostExecute()
    }

    private fun setDetail(resp: PaymentComplainDetailResp) {
        findViewById<TextView>(R.id.complain_store_name_tv).text = "被投诉店铺：${resp.accused_name}"
        findViewById<TextView>(R.id.complain_theme_tv).text = "投诉主题：${resp.complain_subject_content}"
        // The timestamp is shown as year-month-day only, with the time of day dropped.
        findViewById<TextView>(R.id.complain_time_tv).text = "投诉时间：${DateHelp.formatTime(resp.complain_datetime, "yyyy-MM-dd")}"
        findViewById<TextView>(R.id.complain_content_tv).text = "投诉内容：${resp.complain_content}"

        setStatus(resp.complain_state)
    }

    /**
     * 状态显示
     */
    private fun setStatus(status:Int) {
        val ivArr = arrayOf(
            findViewById<ImageView>(R.id.new_complain_iv),
            findViewById<ImageView>(R.id.pending_appeal_iv),
            findViewById<ImageView>(R.id.dialogueing_iv),
            findViewById<ImageView>(R.id.pending_arbitration_iv),
            findViewById<ImageView>(R.id.success_iv)
        )

        // This walks the states 10, 20, 30 and 40, paired with icon indexes 0 to 3, and marks each
        // icon done up to and including the one whose value equals status. For example, status 20
        // marks icons 0 and 1. A status matching none of these values marks all four.
        for (index in (10..40 step 10).withIndex()) {
            ivArr[index.index].setImageResource(R.mipmap.complain_suc)
            if (status == index.value) {
                break
            }
        }
        // The fifth icon has no step in the loop, so it is marked only when status equals
        // PaymentCons.SUCCESS.
        if (status == PaymentCons.SUCCESS) {
            ivArr[ivArr.size - 1].setImageResource(R.mipmap.complain_suc)
        }
    }
}
