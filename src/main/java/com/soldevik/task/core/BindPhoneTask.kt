/*
 * Binds a phone number to the stored token's account by sending the token, SMS code and phone,
 * then reports back through the abstract doSuccess. A subclass supplies doSuccess and starts the
 * request with onPostExecute, the only way to reach the private doPost. The response body is
 * parsed as JSON and turned into exactly one toast. doSuccess is called in all three outcomes:
 * confirmed bind, server message, and the generic fallback. An error delivered to the error
 * consumer is only logged, so doSuccess is not called and no toast is shown.
 */
package com.soldevik.task.core

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import okhttp3.ResponseBody

/****
 *
 * 描述: 绑定手机号
 */
abstract class BindPhoneTask {
    val phone: String
    val smsCode: String

    constructor(phone: String, smsCode: String) {
        this.phone = phone
        this.smsCode = smsCode
    }

    private fun doPost() {
        // The service call takes the code before the phone (token, smsCode, phone), so the
        // argument order must match bindPhone's declaration.
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterfaces::class.java)
            .bindPhone(AppDataUtil.getToken(), smsCode, phone)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ resp: ResponseBody ->
                val rootObject = JsonParser.parseReader(resp.charStream())
                // A bind counts as confirmed only when datas is a primitive whose asInt is 1. For
                // example, datas "1" parses to 1, while datas true makes asInt throw and
                // runCatching turns that into null, which falls through to the fallback.
                if (JsonParseHelp.Code.getCodeIsSuc(rootObject)) {
                    if (rootObject.isJsonObject) {
                        val jsonObject = rootObject.asJsonObject
                        if (jsonObject.has("datas")) {
                            val memberMobileElement = jsonObject["datas"]
                            if (memberMobileElement.isJsonPrimitive) {
                                val bindSuc = runCatching { memberMobileElement.asInt }.getOrNull()
                                if (bindSuc == 1) {
                                    ToastUtils.show("绑定手机成功...")
                                    doSuccess()
                                    return@subscribe
                                }
                            }
                        }
                    }
                } else {
                    // On a failed code, a non-empty server message replaces the generic text, and
                    // doSuccess still runs.
                    if (rootObject.isJsonObject) {
                        val jsonObject = rootObject.asJsonObject
                        if (jsonObject.has("message")) {
                            val memberMobileElement = jsonObject["message"]
                            if (memberMobileElement.isJsonPrimitive) {
                                val mess = memberMobileElement.asString
                                if (mess.isNotEmpty()) {
                                    ToastUtils.show(mess)
                                    doSuccess()
                                    return@subscribe
                                }
                            }
                        }
                    }
                }
                // Every unmatched shape ends here, including a non-object root, a missing datas,
                // or datas other than 1. doSuccess is called before the toast, the reverse of the
                // order in the branches above.
                doSuccess()
                ToastUtils.show("系统繁忙，请稍候再试...")
            }) { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
            }
    }


    open fun onPostExecute() {
        doPost()
    }

    /**
     * 回调成功
     */
    abstract fun doSuccess()
}
