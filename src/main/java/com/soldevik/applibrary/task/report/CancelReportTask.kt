/*
 * Sends a cancel request for one report, identified by informId, and reports the outcome through a
 * toast and doSuccess. onPostExecute starts the call with the token captured at construction, and
 * cancle disposes it. The flow mirrors the payment-complaint cancel with one difference: on a
 * success code, "datas" is looked up inside the object returned by
 * JsonParseHelp.Datas.getDataAsJsonObject, not on the top-level body. doSuccess runs on every path
 * that ends with a response or an error, so it signals completion, not success.
 */
package com.soldevik.applibrary.task.report

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

abstract class CancelReportTask(val informId: String) {

    private var key: String
    private lateinit var disposable: Disposable

    init {
        // The token is read once here, at construction.
        key = AppDataUtil.getToken()
    }

    /**
     * 执行请求
     */
    private fun post() {
        disposable = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
                .cancleReport(key, informId)
                .compose<ResponseBody?>(RxScheduler.Flo_io_main<ResponseBody?>())
                .subscribe({ response ->
                    val parser = JsonParser.parseReader(response.charStream())
                    // A body that is not a JSON object goes straight to the fallback toast.
                    if (parser.isJsonObject) {
                        val jsonObject = parser.asJsonObject
                        if (JsonParseHelp.Code.getCodeIsSuc(jsonObject)) {
                            // Here "datas" is read one level down, inside the extracted data
                            // object.
                            val dataJsonObject = JsonParseHelp.Datas.getDataAsJsonObject(jsonObject)
                            if (dataJsonObject.has("datas")) {
                                val datas = dataJsonObject["datas"]

                                // Only a primitive value is shown; an object, an array or a
                                // missing key falls through to the fallback.
                                if (datas.isJsonPrimitive) {
                                    ToastUtils.show(datas.asString)
                                    doSuccess()
                                    return@subscribe
                                }
                            }
                        } else if (jsonObject.has("message")) {
                            // On a non-success code, the server's top-level "message" is shown,
                            // and doSuccess still runs.
                            val datas = jsonObject["message"]
                            if (datas.isJsonPrimitive) {
                                ToastUtils.show(datas.asString)
                                doSuccess()
                                return@subscribe
                            }
                        }
                    }

                    // Reached when neither expected shape is found.
                    ToastUtils.show("系统繁忙，请稍候再试...")
                    doSuccess()

                }, {
                    // Exceptions from the success lambda also arrive here, because RxJava's lambda
                    // subscriber passes them on.
                    ToastUtils.show("系统繁忙，请稍候再试...")
                    doSuccess()
                })
    }


    /**
     * 取消网络请求
     */
    open fun cancle() {
        // The isInitialized check lets cancle run safely before the first onPostExecute.
        if (::disposable.isInitialized && !disposable.isDisposed)
            disposable.dispose()
    }

    open fun onPostExecute() {
        post()
    }

    abstract fun doSuccess()
}
