/*
 * Submits a payment-password change through changePayPsd and reports the end of the request
 * through the abstract doSuccess. The subclass supplies the authorization value and password at
 * construction, and onPostExecute triggers the private doPost. The reply is read on the main
 * thread via Flo_io_main and parsed into a Gson element. The code check, the datas shape and an
 * optional error key select which toast appears. In each of those branches doSuccess is also
 * called, while subscription errors go only to AppLogUtil.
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
 * @description 修改支付密码
 */
abstract class ChangePayPsdTask {
    /**
     * Follows the token in the changePayPsd arguments and cannot change after construction.
     */
    val authModifyPaypwd: Long
    /**
     * Supplied for both of the password parameters of changePayPsd.
     */
    val password: String

    constructor(authModifyPaypwd: Long, password: String) {
        this.authModifyPaypwd = authModifyPaypwd
        this.password = password
    }

    @SuppressLint("CheckResult")
    private fun doPost() {
        // The token comes from AppDataUtil when the request is built, so it reflects the login
        // state at call time.
        RetrofitClient.getInstance().retrofit
                .create(RetrofitInterface::class.java)
                .changePayPsd(AppDataUtil.getToken(), authModifyPaypwd, password, password)
                .compose(RxScheduler.Flo_io_main())
                .subscribe({ responseBody: ResponseBody ->
                    val element = JsonParser.parseReader(responseBody.charStream())
                    // If the body parses to anything other than an object, the subscriber ends
                    // silently.
                    if (element.isJsonObject) {
                        val jsonObject = element.asJsonObject
                        if (Code.getCodeIsSuc(jsonObject)) {
                            val datas = jsonObject["datas"]
                            // Here doSuccess runs before the datas string is toasted.
                            if (datas.isJsonPrimitive) {
                                doSuccess()
                                ToastUtils.show(datas.asString)
                                return@subscribe
                            } else if (datas.isJsonObject) {
                                val jsonObject1 = datas.asJsonObject
                                // An error key inside an object datas is toasted and treated as
                                // finished via doSuccess.
                                if (jsonObject1.has("error")) {
                                    val message = jsonObject1.getAsJsonPrimitive("error").asString
                                    ToastUtils.show(message)

                                    doSuccess()
                                    return@subscribe
                                }
                            }
                        }
                        // Reached when getCodeIsSuc fails or datas has neither handled form. The
                        // toast text is fixed.
                        ToastUtils.show("\u7cfb\u7edf\u7e41\u5fd9, \u8bf7\u7a0d\u5019\u518d\u8bd5...")
                        doSuccess()
                    }
                }
                ) { throwable: Throwable ->
                    AppLogUtil.e(throwable.message)
                }
    }

    /**
     * Each call issues a separate request, and no Disposable is stored.
     */
    open fun onPostExecute() {
        doPost()
    }


    //请求结束后进行的处理
    abstract fun doSuccess()
}
