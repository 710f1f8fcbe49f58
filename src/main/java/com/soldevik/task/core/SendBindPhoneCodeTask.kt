/*
 * Asks the server to send an SMS code for binding the given phone, passing the stored token. The
 * result appears only as a toast. The class is abstract but declares no abstract member, so a
 * subclass only needs to call onPostExecute to start the private doPost. An error delivered to the
 * error consumer is only logged.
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
 * 描述: 发送绑定手机验证码任务
 */
abstract class SendBindPhoneCodeTask {
    val phone: String

    constructor(phone: String) {
        this.phone = phone
    }

    private fun doPost() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterfaces::class.java)
            .sendBindPhoneSmsCode(AppDataUtil.getToken(), phone)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ resp: ResponseBody ->
                val rootObject = JsonParser.parseReader(resp.charStream())
                // A non-object root, or a code that fails JsonParseHelp.Code.getCodeIsSuc, goes
                // straight to the generic toast. In that case the server's message is not read.
                if (rootObject.isJsonObject) {
                    val jsonObject = rootObject.asJsonObject
                    if (JsonParseHelp.Code.getCodeIsSuc(jsonObject)) {
                        val dataObj = JsonParseHelp.Datas.getDataAsJsonObject(jsonObject)
                        // msg inside the data object takes priority. The top-level message is read
                        // only when msg is absent. A msg that is present but empty or
                        // non-primitive therefore ends at the generic toast, even if message has
                        // text.
                        if (dataObj.has("msg")) {
                            val memberMobileElement = dataObj["msg"]
                            if (memberMobileElement.isJsonPrimitive) {
                                val mess = memberMobileElement.asString
                                if (mess.isNotEmpty()) {
                                    ToastUtils.show(mess)
                                    return@subscribe
                                }
                            }
                        } else {
                            if (jsonObject.has("message")) {
                                val memberMobileElement = jsonObject["message"]
                                if (memberMobileElement.isJsonPrimitive) {
                                    val mess = memberMobileElement.asString
                                    if (mess.isNotEmpty()) {
                                        ToastUtils.show(mess)
                                        return@subscribe
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached whenever neither branch returned early. For example, {"msg":""} in the
                // data object gives the generic toast.
                ToastUtils.show("系统繁忙，请稍候再试...")
            }) { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
            }
    }


    open fun onPostExecute() {
        doPost()
    }

}
