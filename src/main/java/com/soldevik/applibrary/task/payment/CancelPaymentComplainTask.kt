/*
 * Sends a cancel request for one payment complaint and reports the outcome through a toast and the
 * abstract doSuccess. onPostExecute starts the call. It uses complainId and the token read at
 * construction, and keeps the resulting Disposable so that cancle can stop it. doSuccess runs once
 * whenever the request ends with a response or an error, on both success and failure paths, so
 * subclasses should treat it as "finished" rather than "cancelled".
 */
package com.soldevik.applibrary.task.payment

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

abstract class CancelPaymentComplainTask(val complainId: String) {
    /**
     * Holds only the subscription from the latest post; calling onPostExecute again overwrites it,
     * so cancle reaches only the newest request.
     */
    private lateinit var disposable: Disposable
    private var key: String

    init {
        // The token is read once, so this task keeps sending the token that was current when it
        // was constructed.
        key= AppDataUtil.getToken()
    }

    /**
     * 执行请求
     */
    private fun post() {
        disposable = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
                .canclePaymentComplain(key, complainId)
                .compose<ResponseBody?>(RxScheduler.Flo_io_main<ResponseBody?>())
                .subscribe({ response ->
                    val parser = JsonParser.parseReader(response.charStream())
                    // A body that is not a JSON object skips both branches and ends in the
                    // fallback toast.
                    if (parser.isJsonObject) {
                        val jsonObject = parser.asJsonObject
                        // On a success code, only a primitive "datas" value is shown; a missing
                        // "datas" or one that is an object or array falls through to the fallback.
                        if (JsonParseHelp.Code.getCodeIsSuc(jsonObject)) {
                            if (jsonObject.has("datas")) {
                                val datas = jsonObject["datas"]

                                if (datas.isJsonPrimitive) {
                                    ToastUtils.show(datas.asString)
                                    doSuccess()
                                    return@subscribe
                                }
                            }
                        } else if (jsonObject.has("message")) {
                            // When the code is not success, the server's "message" is shown
                            // instead, and doSuccess still runs.
                            val datas = jsonObject["message"]
                            if (datas.isJsonPrimitive) {
                                ToastUtils.show(datas.asString)
                                doSuccess()
                                return@subscribe
                            }
                        }
                    }

                    // Reached whenever the body matches neither expected shape.
                    ToastUtils.show("系统繁忙，请稍候再试...")
                    doSuccess()
                }, {
                    // Transport errors arrive here, and so do exceptions thrown inside the success
                    // lambda, which RxJava's lambda subscriber passes on to this error callback.
                    ToastUtils.show("系统繁忙，请稍候再试...")
                    doSuccess()
                })
    }


    /**
     * 取消网络请求
     */
    open fun cancle() {
        // The isInitialized check avoids an UninitializedPropertyAccessException when cancle runs
        // before any onPostExecute.
        if (::disposable.isInitialized && !disposable.isDisposed)
            disposable.dispose()

    }

    open fun onPostExecute() {
        post()
    }


    abstract fun doSuccess()
}
