/*
 * Shows the special recruitment agreement (特招协议) with a titled header and a back button. initDatas
 * calls getDocument, which runs a SpecialAgreementTask. Its doSuccess override hands non-empty
 * text to setText to render it as HTML, and for an empty string it raises a retry toast instead.
 */
package com.soldevik.applibrary.ui.activity.core

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.soldevik.applibrary.R
import com.soldevik.applibrary.task.core.SpecialAgreementTask
import com.soldevik.mainlibrary.basekotlin.BaseActivity

class SpecialAgreementAct : BaseActivity() {
    private var titleTv: TextView? = null
    private var backIv: ImageView? = null

    /**
     * Every agreement screen uses the same act_document_s layout, which must contain the ids that
     * the view lookups here depend on.
     */
    override fun getLayoutId() = R.layout.act_document_s

    override fun initViews() {
        titleTv = findViewById(R.id.base_title_tv)
        backIv = findViewById(R.id.base_back_iv)
        titleTv?.text = "特招协议"
    }

    override fun initDatas() {
        getDocument()
    }

    override fun initViewListener() {
        backIv?.setOnClickListener { finish() }
    }

    /**
     * 特招协议
     */
    private fun getDocument() {
        object : SpecialAgreementTask() {
            override fun doSuccess(content: String) {
                if (content.isNotEmpty()) {
                    setText(content)
                } else {
                    showToast("获取特招协议失败, 请稍候重试...")
                }
            }
        }.onPostExecute()
    }

    /**
     * Html.fromHtml converts the markup to styled text, and the cast fails if html_content_tv is
     * not a TextView.
     */
    private fun setText(content: String) {
        if (content.isNotEmpty()) {
            (findViewById<View>(R.id.html_content_tv) as TextView).text = Html.fromHtml(content)
        } else {
            findViewById<TextView>(R.id.no_content_tv).visibility = View.VISIBLE
        }
    }
}
