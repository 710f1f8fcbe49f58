/*
 * Requests a password-recovery SMS code for a phone number. Unlike the other tasks, it sends no
 * token and uses the RetrofitLogin service. The response is checked by its own error_code reading
 * instead of JsonParseHelp. Each parsed JSON-object response produces one toast, and a non-object
 * root produces none. The class declares no abstract member, and onPostExecute is the only way to
 * run the private doPost.
 */
package com.soldevik.task.core

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.RetrofitLogin
import okhttp3.ResponseBody

/****
 *
 * 描述: 发送找回密码手机验证码任务
 */
abstract class SendFindPsdSmsCodeTask {
    val phoneNumber: String

    constructor(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    private fun doPost() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitLogin::class.java)
            .onPostFindPasswordPhoneCode(phoneNumber)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ bean: ResponseBody ->
                val rootObject = JsonParser.parseReader(bean.charStream())
                if (rootObject.isJsonObject) {
                    val jsonObject = rootObject.asJsonObject
                    // error_code is treated as success when it equals 0 or 200. A response without
                    // error_code shows "系统繁忙".
                    if (jsonObject.has("error_code")) {
                        val code = jsonObject.getAsJsonPrimitive("error_code").asInt
                        if (code == 0 || code == 200) {
                            // datas may be an object carrying msg, or a bare primitive. For
                            // example, {"error_code":200,"datas":"sent"} toasts "sent". A datas
                            // object without msg falls through to "系统繁忙".
                            val element = jsonObject["datas"]
                            if (element != null && element.isJsonObject) {
                                val dataObj = element.asJsonObject
                                if (dataObj.has("msg")) {
                                    ToastUtils.show(dataObj.getAsJsonPrimitive("msg").asString)
                                    return@subscribe
                                }
                            } else if (element != null && element.isJsonPrimitive) {
                                ToastUtils.show(element.asJsonPrimitive.asString)
                                return@subscribe
                            }
                        } else {
                            // For any other code, the top-level message is shown if present. It is
                            // not checked for emptiness here, unlike the other tasks.
                            if (jsonObject.has("message")) {
                                ToastUtils.show(jsonObject.getAsJsonPrimitive("message").asString)
                                return@subscribe
                            }
                        }
                    }
                    // Shared fallback inside the object check, so a non-object root ends with no
                    // toast at all.
                    ToastUtils.show("系统繁忙")
                }
            }) { th: Throwable ->
                AppLogUtil.e(th.message)
            }
    }


    open fun onPostExecute() {
        doPost()
    }


}
