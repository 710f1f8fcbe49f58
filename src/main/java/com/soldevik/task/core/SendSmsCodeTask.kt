/*
 * Requests an SMS code through RetrofitInterface.sendSmsCode2, passing key and type as given and
 * no stored token. The result appears only as a toast. Callers subclass the class, which has no
 * abstract member, and call onPostExecute to run the private doPost. Response handling mirrors
 * SendBindPhoneCodeTask: the data object's msg is shown first, then the top-level message, then a
 * generic busy text. An error delivered to the error consumer is only logged.
 */
package com.soldevik.task.core

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterface
import okhttp3.ResponseBody

/****
 *
 * 描述: 请求发送手机验证码任务
 */
abstract class SendSmsCodeTask {
    val key: String
    val type: String

    constructor(key: String, type: String) {
        this.key = key
        this.type = type
    }

    private fun doPost() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface::class.java)
            .sendSmsCode2(key, type)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ resp: ResponseBody ->
                val rootObject = JsonParser.parseReader(resp.charStream())
                if (rootObject.isJsonObject) {
                    val jsonObject = rootObject.asJsonObject
                    // A failed code skips both messages and shows the generic text below.
                    if (JsonParseHelp.Code.getCodeIsSuc(jsonObject)) {
                        val dataObj = JsonParseHelp.Datas.getDataAsJsonObject(jsonObject)
                        // The top-level message is consulted only when msg is absent. A present
                        // but empty msg such as "" ends at the generic toast.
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
                // Reached for a non-object root, a failed code, or any msg or message that is
                // empty or non-primitive.
                ToastUtils.show("系统繁忙，请稍候再试...")
            }) { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
            }
    }


    open fun onPostExecute() {
        doPost()
    }


}
