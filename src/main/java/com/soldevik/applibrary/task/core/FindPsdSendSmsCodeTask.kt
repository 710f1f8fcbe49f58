/*
 * Requests a password-reset code for phoneNumber through RetrofitLogin.onPostFindPasswordPhoneCode
 * and shows the server's answer as a toast. A subclass calls onPostExecute to send the request,
 * and there is no callback, so the toast is the only outcome. The subscribe callback walks the
 * parsed JSON reply. Each object shape it does not match falls to the busy toast, and a non-object
 * body shows nothing at all.
 */
package com.soldevik.applibrary.task.core

import android.annotation.SuppressLint
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.RetrofitLogin
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody

/**
 * 找回密码——找回密码用手机号获取验证码
 */
abstract class FindPsdSendSmsCodeTask(
    val phoneNumber: String
) {
    /**
     * Sends a new request, and another SMS code, every time it is called.
     */
    open fun onPostExecute() {
        doPost()
    }

    /**
     * 找回密码——找回密码用手机号获取验证码
     */
    @SuppressLint("CheckResult")
    private fun doPost() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitLogin::class.java)
            .onPostFindPasswordPhoneCode(phoneNumber)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(Consumer { responseBody: ResponseBody ->
                val result = JsonParser.parseReader(responseBody.charStream())
                if (result.isJsonObject) {
                    val je = result.asJsonObject
                    if (je.has("error_code")) {
                        // Only 0 and 200 count as success, so a code of 1, for example, looks for
                        // a message instead of datas.
                        val error_code = je.getAsJsonPrimitive("error_code").asInt
                        val isSuc = error_code == 0 || error_code == 200
                        if (isSuc) {
                            // With a success code but no datas key this is null, which ends at the
                            // busy toast below.
                            val datas = je["datas"]
                            if (datas != null && datas.isJsonObject) {
                                val data = datas.asJsonObject
                                if (data.has("msg")) {
                                    val msg = data.getAsJsonPrimitive("msg").asString
                                    ToastUtils.show(msg)
                                    return@Consumer
                                }
                            } else if (datas != null && datas.isJsonPrimitive) {
                                val msg = datas.asJsonPrimitive.asString
                                ToastUtils.show(msg)
                                return@Consumer
                            }
                        } else {
                            // Without a message, a failure code falls to the busy toast, as does a
                            // reply with no error_code.
                            if (je.has("message")) {
                                val message = je.getAsJsonPrimitive("message").asString
                                ToastUtils.show(message)
                                return@Consumer
                            }
                        }
                    }
                    ToastUtils.show("系统繁忙")
                }
            }, Consumer { throwable: Throwable -> AppLogUtil.e(throwable.message) })
    }
}
