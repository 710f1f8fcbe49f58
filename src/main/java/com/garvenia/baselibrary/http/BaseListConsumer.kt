/*
 * Parses a list response body and calls success with the "datas" object plus a has-more flag read
 * from datas.paged.hasmore, or calls error with a message. Unlike BaseConsumer it is a plain
 * Consumer, so it handles bodies only, not stream errors. It also checks a field named "error"
 * rather than "error_code".
 */
package com.garvenia.baselibrary.http

import com.garvenia.baselibrary.utils.AppLogUtil
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject

abstract class BaseListConsumer : Consumer<ResponseBody> {
    override fun accept(body: ResponseBody?) {
        try {
            val js = body!!.string()
            val job = JSONObject(js)
            val datas = job.optJSONObject("datas")
            // If datas is missing, error is reported.
            if (datas != null) {
                val error = datas.optString("error")
                if (error.isNotEmpty()) {
                    // A non-empty error string stops processing here, so paged is never read.
                    error(error)
                } else {
                    val paged = datas.optJSONObject("paged")
                    // Without a paged object, success reports that there are no more pages.
                    if (paged != null) {
                        success(
                            datas,
                            paged.optBoolean("hasmore")
                        )
                    } else {
                        success(datas, false)
                    }
                }
            } else {
                error("datas missing")
            }
        } catch (e: Exception) {
            AppLogUtil.e(e)
            // Uses the exception message when there is one, and falls back to toString when the
            // message is null.
            error(e.message ?: e.toString())
        }
    }

    abstract fun error(error: String)

    abstract fun success(datas: JSONObject, isHas: Boolean)
}
