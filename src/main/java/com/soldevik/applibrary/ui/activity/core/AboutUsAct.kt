/*
 * Displays the About Us text on a screen titled 关于我们 with a back button. initDatas calls
 * getDocument, which runs an AboutUsGetTask. Its doSuccess callback passes non-empty content to
 * setText to render it as HTML, and an empty reply only shows a retry toast.
 */
package com.soldevik.applibrary.ui.activity.core

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.soldevik.applibrary.R
import com.soldevik.applibrary.task.core.AboutUsGetTask
import com.soldevik.mainlibrary.basekotlin.BaseActivity

class AboutUsAct : BaseActivity() {
    private var titleTv: TextView? = null
    private var backIv: ImageView? = null

    /**
     * The shared act_document_s layout must provide base_title_tv, base_back_iv, html_content_tv
     * and no_content_tv, because the lookups in this class use those ids.
     */
    override fun getLayoutId() = R.layout.act_document_s

    override fun initViews() {
        titleTv = findViewById(R.id.base_title_tv)
        backIv = findViewById(R.id.base_back_iv)
        titleTv?.text = "关于我们"
    }

    override fun initDatas() {
        getDocument()
    }

    override fun initViewListener() {
        backIv?.setOnClickListener { finish() }
    }

    /**
     * 关于我们
     */
    private fun getDocument() {
        object : AboutUsGetTask() {
            override fun doSuccess(content: String) {
                if (content.isNotEmpty()) {
                    setText(content)
                } else {
                    showToast("获取关于我们信息失败, 请稍候重试...")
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
