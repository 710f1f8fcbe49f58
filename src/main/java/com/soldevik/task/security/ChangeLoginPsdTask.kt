/*
 * Sends a login-password change request and passes the reply to the subclass's doSuccess hook. A
 * caller subclasses the task with the authorization value and new password, then calls
 * onPostExecute, which runs doPost. The Retrofit call is composed with RxScheduler.Flo_io_main,
 * and the subscriber parses the response body as JSON. A JSON-object reply leads to doSuccess and
 * a toast whether the server reports success, an error object or neither. A request error is only
 * logged.
 */
package com.soldevik.task.security

import android.annotation.SuppressLint
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp.Code
import com.soldevik.applibrary.api.RetrofitInterface
import okhttp3.ResponseBody

/**
 * @description 修改登录密码
 */
abstract class ChangeLoginPsdTask {
    /**
     * Sent as the argument after the token in changeLoginPsd, and fixed at construction.
     */
    val authModifyPaypwd: Long
    /**
     * Passed twice to changeLoginPsd, filling both password arguments that follow the
     * authorization value.
     */
    val password: String

    constructor(authModifyPaypwd: Long, password: String) {
        this.authModifyPaypwd = authModifyPaypwd
        this.password = password
    }

    @SuppressLint("CheckResult")
    private fun doPost() {
        // A new RetrofitInterface proxy is built on each call, and the token is read from
        // AppDataUtil at request time rather than at construction.
        RetrofitClient.getInstance().retrofit
                .create(RetrofitInterface::class.java)
                .changeLoginPsd(AppDataUtil.getToken(), authModifyPaypwd, password, password)
                .compose(RxScheduler.Flo_io_main())
                .subscribe({ responseBody: ResponseBody ->
                    val element = JsonParser.parseReader(responseBody.charStream())
                    // A reply that is not a JSON object is dropped with no toast and no doSuccess
                    // call.
                    if (element.isJsonObject) {
                        val jsonObject = element.asJsonObject
                        if (Code.getCodeIsSuc(jsonObject)) {
                            val datas = jsonObject["datas"]
                            // A primitive datas value becomes the toast text, shown after
                            // doSuccess has run.
                            if (datas.isJsonPrimitive) {
                                doSuccess()
                                ToastUtils.show(datas.asString)
                                return@subscribe
                            } else if (datas.isJsonObject) {
                                val jsonObject1 = datas.asJsonObject
                                // An object datas with an error key still ends in doSuccess after
                                // its message is toasted. An object without that key falls through
                                // to the fallback.
                                if (jsonObject1.has("error")) {
                                    val message = jsonObject1.getAsJsonPrimitive("error").asString
                                    ToastUtils.show(message)

                                    doSuccess()
                                    return@subscribe
                                }
                            }
                        }
                        // Fallback for a failed code or an unrecognised datas shape: a fixed toast
                        // text, then doSuccess.
                        ToastUtils.show("\u7cfb\u7edf\u7e41\u5fd9, \u8bf7\u7a0d\u5019\u518d\u8bd5...")
                        doSuccess()
                    }
                }
                ) { throwable: Throwable ->
                    AppLogUtil.e(throwable.message)
                }
    }

    /**
     * The only entry point. Each call starts a new request, and nothing is kept that could cancel
     * it.
     */
    open fun onPostExecute() {
        doPost()
    }


    // 请求结束后进行的处理
    abstract fun doSuccess()
}
