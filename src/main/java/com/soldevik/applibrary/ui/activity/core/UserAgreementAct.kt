/*
 * Loads and shows the platform service agreement (平台服务协议) with a title and a back button.
 * getDocument, triggered from initDatas, runs a UserAgreementTask. That task's doSuccess sends
 * non-empty content to setText for HTML rendering and answers an empty reply with a toast asking
 * the user to try again.
 */
package com.soldevik.applibrary.ui.activity.core

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.soldevik.applibrary.R
import com.soldevik.applibrary.task.core.UserAgreementTask
import com.soldevik.mainlibrary.basekotlin.BaseActivity

class UserAgreementAct : BaseActivity() {
    private var titleTv: TextView? = null
    private var backIv: ImageView? = null

    /**
     * The act_document_s layout must include base_title_tv, base_back_iv, html_content_tv and
     * no_content_tv for the lookups below.
     */
    override fun getLayoutId() = R.layout.act_document_s

    override fun initViews() {
        titleTv = findViewById(R.id.base_title_tv)
        backIv = findViewById(R.id.base_back_iv)
        titleTv?.text = "平台服务协议"
    }

    override fun initDatas() {
        getDocument()
    }

    override fun initViewListener() {
        backIv?.setOnClickListener { finish() }
    }

    /**
     * 平台服务协议
     */
    private fun getDocument() {
        object : UserAgreementTask() {
            override fun doSuccess(content: String) {
                if (content.isNotEmpty()) {
                    setText(content)
                } else {
                    showToast("获取服务协议失败, 请稍候重试...")
                }
            }
        }.onPostExecute()
    }

    /**
     * Html.fromHtml parses the markup into styled text, and the cast requires html_content_tv to
     * be a TextView.
     */
    private fun setText(content: String) {
        if (content.isNotEmpty()) {
            (findViewById<View>(R.id.html_content_tv) as TextView).text = Html.fromHtml(content)
        } else {
            findViewById<TextView>(R.id.no_content_tv).visibility = View.VISIBLE
        }
    }
}
