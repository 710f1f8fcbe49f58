/*
 * Fetches one agreement text through RetrofitInterfaces.getAreaAgreement with the fixed argument
 * "9" and passes it to doSuccess, which subclasses implement. onPostExecute sends the request, and
 * the subscribe callback parses the reply as JSON.
 */
package com.soldevik.applibrary.task.core

import android.annotation.SuppressLint
import com.google.gson.JsonParser
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.RetrofitInterfaces
import io.reactivex.rxjava3.functions.Consumer

/**
 * 获取区域协议
 */
abstract class AreaAgreementTask {
    /**
     * Each call sends a fresh request, so an override must call super for anything to be sent.
     */
    open fun onPostExecute() {
        doPost()
    }

    /**
     * 获取区域协议
     */
    @SuppressLint("CheckResult")
    private fun doPost() {
        // The Disposable from subscribe is dropped, so nothing here can cancel the request once it
        // is sent.
        RetrofitClient.getInstance()
            .getRetrofit().create(
                RetrofitInterfaces::class.java
            )
            .getAreaAgreement("9")
            .compose(RxScheduler.Flo_io_main())
            .subscribe(Consumer { responseBody ->
                val result = JsonParser.parseReader(responseBody.charStream())
                if (result.isJsonObject) {
                    val jo = result.asJsonObject
                    if (jo.has("error_code")) {
                        // Success means error_code 0 or 200, and any other code, such as 1, falls
                        // through to doSuccess("").
                        val error_code = jo.getAsJsonPrimitive("error_code").asInt == 0
                                || jo.getAsJsonPrimitive("error_code").asInt == 200
                        if (error_code && jo.has("datas")) {
                            val je = jo["datas"]
                            if (je.isJsonObject) {
                                val jo2 = je.asJsonObject
                                if (jo2.has("content")) {
                                    val specialAgreement = jo2["content"].asString
                                    doSuccess(specialAgreement)
                                    return@Consumer
                                }
                            }
                        }
                        // The empty string covers a failure code, missing datas or missing
                        // content. Without error_code, doSuccess is never called.
                        doSuccess("")
                    }
                }
            }, Consumer { throwable -> AppLogUtil.e(throwable.message) })
    }

    abstract fun doSuccess(content: String)
}
