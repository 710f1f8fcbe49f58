/*
 * Requests an email verification code for the stored token and email, and reports back through the
 * abstract doSuccess. A subclass supplies doSuccess and calls onPostExecute to run the private
 * doPost. Each parsed response produces one toast: a success text when datas is 1, the server's
 * message on a failed code, or a generic busy text otherwise. doSuccess is called on all three
 * paths. An error delivered to the error consumer is only logged.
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
 * 描述: 发送绑定email邮箱验证码任务
 */
abstract class SendBindEmailCodeTask {
    val email: String

    constructor(email: String) {
        this.email = email
    }

    private fun doPost() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterfaces::class.java)
            .sendEmailCode(AppDataUtil.getToken(), email)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ resp: ResponseBody ->
                val rootObject = JsonParser.parseReader(resp.charStream())
                // Success is read from the root element, then datas must be a primitive equal to
                // 1. For example, datas 1 or "1" passes, but datas 2 goes to the fallback.
                if (JsonParseHelp.Code.getCodeIsSuc(rootObject)) {
                    if (rootObject.isJsonObject) {
                        val jsonObject = rootObject.asJsonObject
                        if (jsonObject.has("datas")) {
                            val memberMobileElement = jsonObject["datas"]
                            if (memberMobileElement.isJsonPrimitive) {
                                // Only NumberFormatException is caught here, which covers
                                // non-numeric text such as "ok". Any other exception from asInt is
                                // not caught, unlike the runCatching used in BindPhoneTask.
                                val bindSuc = try { memberMobileElement.asInt } catch (e: NumberFormatException) { null }
                                if (bindSuc == 1) {
                                    ToastUtils.show("发送邮箱验证码成功...")
                                    doSuccess()
                                    return@subscribe
                                }
                            }
                        }
                    }
                } else {
                    // With a failed code, an empty or non-primitive message is skipped and the
                    // fallback below is used.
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
                // doSuccess runs before the generic toast, so the caller is notified on failures
                // too.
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
