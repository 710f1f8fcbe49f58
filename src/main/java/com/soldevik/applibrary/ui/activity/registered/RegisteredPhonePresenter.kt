/*
 * Sends the registration and verification-code requests over Retrofit with RxJava and reports the
 * outcome to the view. Both methods follow the same path: the request is composed with
 * RxScheduler.Flo_io_main, the response body is parsed as JSON, and a success code as judged by
 * JsonParseHelp ends the flow. Otherwise a primitive message field is shown through showError,
 * with a generic busy message as the fallback. Each callback returns early when mView is null, so
 * responses that arrive after the view detaches are dropped.
 */
package com.soldevik.applibrary.ui.activity.registered

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitBuilder
import com.soldevik.applibrary.api.RetrofitLogin
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl

class RegisteredPhonePresenter : BasePresenterImpl<RegisteredPhoneContract.View>(),
        RegisteredPhoneContract.Presenter {

    /**
     * Arguments are forwarded in order, with the fixed value Ismobilereg inserted after the code.
     */
    override fun commit(vercode: String, username: String, password: String, account_name: String, password_confirm: String) {
        RetrofitBuilder.build().onRegistrationPhoneSubmission(vercode, "Ismobilereg", username, password, account_name, password_confirm)
                .compose(RxScheduler.Flo_io_main())
                .subscribe({
                    // closeLoading is called before parsing, so the loading state ends whatever
                    // the response holds.
                    val view = mView ?: return@subscribe
                    view.closeLoading()
                    // The whole response body is read as a character stream and parsed as one JSON
                    // element.
                    val result: JsonElement = JsonParser.parseReader(it!!.charStream())
                    if (JsonParseHelp.Code.getCodeIsSuc(result)) {
                        view.commitSuccess()
                        return@subscribe
                    }
                    // A body that is not an object, a missing message or a message that is not a
                    // primitive all fall through to the generic error below.
                    if (result.isJsonObject) {
                        val asJsonObject = result.asJsonObject
                        if (asJsonObject.has("message")) {
                            asJsonObject.get("message").let { jsonElement ->
                                if (jsonElement.isJsonPrimitive) {
                                    val asString = jsonElement.asString
                                    view.showError(asString)
                                    return@subscribe
                                }
                            }
                        }
                    }
                    view.showError("服务器繁忙，请稍候再试")
                }, {
                    // Request or parse errors land here and show the same generic message.
                    val view = mView ?: return@subscribe
                    view.closeLoading()
                    view.showError("服务器繁忙，请稍候再试")
                })
    }

    override fun onPostPhoneSureCode(phoneNumber: String) {
        // Builds its service from RetrofitClient directly rather than RetrofitBuilder, and sends
        // the fixed language value zh_cn along with the phone number.
        val retrofitLogin = RetrofitClient.getInstance().retrofit.create(RetrofitLogin::class.java)
        retrofitLogin.onPostPhoneCode(phoneNumber, "zh_cn")
                .compose(RxScheduler.Flo_io_main())
                .subscribe({
                    val view = mView ?: return@subscribe
                    view.closeLoading()
                    val result: JsonElement = JsonParser.parseReader(it!!.charStream())
                    if (JsonParseHelp.Code.getCodeIsSuc(result)) {
                        // Success only shows a toast; the countdown the activity already started
                        // keeps running.
                        ToastUtils.show("发送成功")
                        return@subscribe
                    }
                    if (result.isJsonObject) {
                        val asJsonObject = result.asJsonObject
                        if (asJsonObject.has("message")) {
                            asJsonObject.get("message").let { jsonElement ->
                                if (jsonElement.isJsonPrimitive) {
                                    // On the activity, showError also cancels the countdown and
                                    // re-enables the send-code button.
                                    view.showError(jsonElement.asString)
                                    return@subscribe
                                }
                            }
                        }
                    }
                    view.showError("服务器繁忙，请稍候再试")
                }, {
                    val view = mView ?: return@subscribe
                    view.closeLoading()
                    view.showError("服务器繁忙，请稍候再试")
                })
    }

}
