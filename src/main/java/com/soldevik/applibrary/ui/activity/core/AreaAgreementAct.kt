/*
 * Shows the regional investment agreement (区域招商协议) under a title bar with a back button. initDatas
 * starts an AreaAgreementTask from getDocument, and its doSuccess override decides the outcome.
 * Non-empty content reaches setText and is rendered as HTML, while an empty string only produces a
 * toast asking the user to retry.
 */
package com.soldevik.applibrary.ui.activity.core

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.soldevik.applibrary.R
import com.soldevik.applibrary.task.core.AreaAgreementTask
import com.soldevik.mainlibrary.basekotlin.BaseActivity

class AreaAgreementAct : BaseActivity() {
    private var titleTv: TextView? = null
    private var backIv: ImageView? = null

    /**
     * Reuses act_document_s, so that layout must supply the title, back, html_content_tv and
     * no_content_tv ids looked up here.
     */
    override fun getLayoutId() = R.layout.act_document_s

    override fun initViews() {
        titleTv = findViewById(R.id.base_title_tv)
        backIv = findViewById(R.id.base_back_iv)
        titleTv?.text = "区域招商协议"
    }

    override fun initDatas() {
        getDocument()
    }

    override fun initViewListener() {
        backIv?.setOnClickListener { finish() }
    }

    /**
     * 区域招商协议
     */
    private fun getDocument() {
        // The anonymous subclass is bound to this activity, so doSuccess can call setText and
        // showToast directly.
        object : AreaAgreementTask() {
            override fun doSuccess(content: String) {
                if (content.isNotEmpty()) {
                    setText(content)
                } else {
                    showToast("获取区域招商协议失败, 请稍候重试...")
                }
            }
        }.onPostExecute()
    }

    private fun setText(content: String) {
        if (content.isNotEmpty()) {
            (findViewById<View>(R.id.html_content_tv) as TextView).text = Html.fromHtml(content)
        } else {
            findViewById<TextView>(R.id.no_content_tv).visibility = View.VISIBLE
        }
    }
}
