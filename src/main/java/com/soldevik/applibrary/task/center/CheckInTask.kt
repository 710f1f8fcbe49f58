/*
 * Sends the check-in request with the token captured when the task is built, and reports the prize
 * count and the server message through doSuccess. Unlike the page-data task, the callback depends
 * on the response: it fires only when the top-level JSON has a primitive message field. Every
 * other outcome, including a request error, only shows a busy toast and gives the caller no
 * callback.
 */
package com.soldevik.applibrary.task.center

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import io.reactivex.rxjava3.disposables.Disposable

//签到
abstract class CheckInTask {
    private var key: String = AppDataUtil.getToken()
    private var disposable: Disposable? = null


    open fun onPostExecute() {
        post()
    }

    open fun cancle() {
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    open fun taskIsRuning(): Boolean {
        return disposable?.let { !it.isDisposed } ?: false
    }

    abstract fun doSuccess(prizeNum: Int, message: String)

    private fun post() {
        disposable = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
            .checkIn(key)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val je = JsonParser.parseReader(it.charStream())
                // The data object is read whatever the response code is, so whether the check-in
                // counts as done is judged only by the message field below.
                val data = JsonParseHelp.Datas.getDataAsJsonObject(je)
                val prizeNum =
                    if (data.has("prize_num"))
                        // prize_num falls back to 0 when it is absent, null or not a primitive;
                        // for example, data {"prize_num":5} gives 5 and {} gives 0.
                        data["prize_num"]?.let { num -> if (num.isJsonPrimitive) num.asInt else 0 } ?: 0
                    else 0
                var msg = ""
                if (je.isJsonObject && je.asJsonObject.has("message")) {
                    je.asJsonObject["message"]?.let { message ->
                        if (message.isJsonPrimitive) {
                            msg = message.asString
                            doSuccess(prizeNum, msg)
                            // Returning here skips the toast below, so
                            // {"data":{"prize_num":3},"message":"ok"} yields doSuccess(3, "ok")
                            // and no toast.
                            return@subscribe
                        }
                    }
                }
                // This is reached when message is missing or is not a primitive, and no doSuccess
                // call is made.
                ToastUtils.show("系统繁忙，请稍候再试...")
            }, {
                ToastUtils.show("系统繁忙，请稍候再试...")
            })
    }
}
