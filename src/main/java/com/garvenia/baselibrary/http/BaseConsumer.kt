/*
 * Turns each response body from the stream into parsed JSON and routes it to one of two callbacks
 * that subclasses implement: success with the "datas" object, or error with a message. onNext
 * hands each body to accept, which checks for an error code inside "datas" and then at the top
 * level. Any exception there, and any stream failure through onError, also ends in error.
 */
package com.garvenia.baselibrary.http

import com.garvenia.baselibrary.utils.AppLogUtil
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import okhttp3.ResponseBody
import org.json.JSONObject

abstract class BaseConsumer : DisposableSubscriber<ResponseBody>() {

    fun accept(body: ResponseBody?) {
        try {
            // string() reads the whole body once. A null body throws here, and the catch below
            // reports it through error().
            val js = body!!.string()
            val job = JSONObject(js)
            val datas = job.optJSONObject("datas")
            if (datas != null) {
                val errorCode = datas.optString("error_code")
                // A non-empty error_code inside datas wins over the rest of datas, and the code
                // itself, not a message, is passed to error().
                if (errorCode.isNotEmpty()) {
                    error(errorCode)
                } else {
                    success(datas)
                }
            } else {
                // optInt defaults to 0, so a missing top-level error_code also counts as success,
                // with an empty object.
                if (job.optInt("error_code") == 0) {
                    success(JSONObject())
                } else {
                    val msg = job.optString("message")
                    error(msg)
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or any other exception is logged and reported through error().
            AppLogUtil.e(e)
            error(e.toString())
        }
    }

    override fun onNext(t: ResponseBody?) {
        accept(t)
    }

    /**
     * Transport failures are logged here and reported through error().
     */
    override fun onError(t: Throwable?) {
        AppLogUtil.e(t.toString())
        error(t.toString())
    }

    override fun onComplete() {
    }

    abstract fun success(datas: JSONObject)

    abstract fun error(error: String)
}
