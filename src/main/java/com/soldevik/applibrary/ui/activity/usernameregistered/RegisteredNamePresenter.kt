/*
 * Sends the registration request and turns the raw JSON reply into view callbacks. A success code
 * leads to commitSuccess. Otherwise a string "message" field is shown as the error, and any other
 * reply or a failed request shows a generic busy message. Loading is shown before the call and
 * closed on both paths, but only when mView is still set, so a detached view receives nothing.
 */
package com.soldevik.applibrary.ui.activity.usernameregistered

import android.annotation.SuppressLint

import com.google.gson.JsonParser
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitBuilder
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl

import okhttp3.ResponseBody

/**
 * MVP逻辑实现
 */
class RegisteredNamePresenter : BasePresenterImpl<RegisteredNameContract.View>(),
    RegisteredNameContract.Presenter {

    @SuppressLint("CheckResult")
    override fun commit(account_name: String, password: String) {
        mView?.showLoading()
        RetrofitBuilder.build()
            .getRegisteredName(account_name,"Isaccountreg",password)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ resp: ResponseBody ->
                mView?.let { view ->
                    view.closeLoading()
                    // The whole body is parsed as one JSON element before any field is read.
                    val element = JsonParser.parseReader(resp.charStream())
                    if (JsonParseHelp.Code.getCodeIsSuc(element)){
                        view.commitSuccess()
                        return@subscribe
                    }
                    // A reply whose message is a plain string shows that string. A message that is
                    // an object or array, or a reply that is not an object, falls through to the
                    // generic text.
                    if(element.isJsonObject){
                        val resObj = element.asJsonObject
                        if (resObj.has("message")){
                            val msgObj = resObj["message"]
                            if (msgObj.isJsonPrimitive){
                                view.showError(msgObj.asString)
                                return@subscribe
                            }
                        }
                    }
                    view.showError("服务器繁忙，请稍候再试")
                }
            }, { _: Throwable ->
                mView?.let { view ->
                    view.closeLoading()
                    // The throwable is ignored, so every request failure shows the same text.
                    view.showError("服务器繁忙，请稍候再试")
                }
            })
    }
}
