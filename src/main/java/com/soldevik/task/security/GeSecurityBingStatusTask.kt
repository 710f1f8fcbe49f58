/*
 * Fetches bind-status data for a key and optional type, and hands a successful reply to
 * doPostSuccess as a DatasBean. onPostExecute runs doPost directly, while the overload first
 * stores a new type, so that the request and getChangeType both see it. Success is judged by
 * Code.getCodeIsSuc on the parsed element, and the data object is mapped with Gson. Otherwise a
 * string message field is toasted if present, else a fixed fallback text. Failures never reach the
 * subclass: only success calls the abstract hook, and request errors are only logged.
 */
package com.soldevik.task.security

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp.Code
import com.garvenia.baselibrary.utils.JsonParseHelp.Datas
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mall.bean.security.GetBindStatusResp.DatasBean
import okhttp3.ResponseBody

/**
 * @description 获取绑定状态信息的异步任务
 */
abstract class GeSecurityBingStatusTask {
    /**
     * The first argument of onGeBingStatusTask. It is supplied by the caller, not read from
     * AppDataUtil.
     */
    var key: String
    /**
     * May be null. It is sent unchanged and can be overwritten by onPostExecute(type).
     */
    var type: String? = null

    constructor(key: String, type: String?) {
        this.key = key
        this.type = type
    }

    @SuppressLint("CheckResult")
    private fun doPost() {
        RetrofitClient.getInstance().retrofit
                .create(RetrofitInterface::class.java)
                .onGeBingStatusTask(key, type)
                .compose(RxScheduler.Flo_io_main())
                .subscribe({ responseBody: ResponseBody ->
                    val element = JsonParser.parseReader(responseBody.charStream())
                    if (Code.getCodeIsSuc(element)) {
                        val jsonObject = Datas.getDataAsJsonObject(element)
                        // A fresh Gson instance maps the data object onto DatasBean fields.
                        val bean = Gson().fromJson(jsonObject, DatasBean::class.java)
                        doPostSuccess(bean)
                        return@subscribe
                    }
                    // Failure path: a string message from the server takes priority over the
                    // fallback toast.
                    if (element.isJsonObject) {
                        val jsonObject = element.asJsonObject
                        if (jsonObject.has("message")) {
                            val element2 = jsonObject["message"]
                            // A message that is an object or a JSON null is not primitive, so it
                            // falls through to the fallback text.
                            if (element2.isJsonPrimitive) {
                                ToastUtils.show(element2.asString)
                                return@subscribe
                            }
                        }
                    }
                    ToastUtils.show("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5...")
                }
                ) { throwable: Throwable ->
                    AppLogUtil.e(throwable.message)
                }
    }

    open fun onPostExecute() {
        doPost()
    }

    /**
     * Because type is a var, the new value persists for later plain onPostExecute calls and for
     * getChangeType.
     */
    open fun onPostExecute(type: String) {
        this.type = type
        doPost()
    }

    /**
     * 获取绑定状态成功的处理
     *
     * @param resultBean 绑定状态
     */
    abstract fun doPostSuccess(resultBean: DatasBean)
    /**
     * Never returns null: a null type is reported as an empty string.
     */
    open fun getChangeType(): String {
        return if (type == null) "" else type!!
    }
}
