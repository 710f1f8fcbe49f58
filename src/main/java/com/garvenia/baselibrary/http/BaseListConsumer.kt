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
            // If datas is missing, neither callback runs.
            if (datas != null) {
                // This checks the key "error", not "error_code" as BaseConsumer does.
                val error = datas.optString("error")
                if (error.isNotEmpty()) {
                    error(error)
                } else {
                    val paged = datas.optJSONObject("paged")
                    // success runs only when a paged object is present; without it, nothing is
                    // reported.
                    if (paged != null) {
                        success(
                            datas,
                            paged.optBoolean("hasmore")
                        )
                    }
                }
            }
        } catch (e: Exception) {
            AppLogUtil.e(e)
        }
    }

    abstract fun error(error: String)

    abstract fun success(datas: JSONObject, isHas: Boolean)
}
