package com.garvenia.baselibrary.http

import com.garvenia.baselibrary.utils.AppLogUtil
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import okhttp3.ResponseBody
import org.json.JSONObject

abstract class BaseConsumer : DisposableSubscriber<ResponseBody>() {

    fun accept(body: ResponseBody?) {
        try {
            // string() reads the whole body and closes it, so this body can be read only once.
            val js = body!!.string()
            val job = JSONObject(js)
            val datas = job.optJSONObject("datas")
            // A non-empty error_code inside datas means failure; optString returns "" when the key
            // is missing, which counts as success.
            if (datas != null) {
                val errorCode = datas.optString("error_code")
                if (errorCode.isNotEmpty()) {
                    error(errorCode)
                } else {
                    success(datas)
                }
            } else {
                if (job.optInt("error_code") == 0) {
                    success(datas!!)
                } else {
                    val msg = job.optString("message")
                    error(msg)
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or any other exception is only logged, and neither callback runs.
            AppLogUtil.e(e)
        }
    }

    override fun onNext(t: ResponseBody?) {
        accept(t)
    }

    /**
     * Transport failures are only logged here; error() is never called for them.
     */
    override fun onError(t: Throwable?) {
        AppLogUtil.e(t.toString())
    }

    override fun onComplete() {
    }

    abstract fun success(datas: JSONObject)

    abstract fun error(error: String)
}
