/*
 * Sends the verification form fields with the user's token in one request and calls the subclass's
 * doSuccess once the answer is handled. onPostExecute is the entry point. On a success code a
 * primitive succ value is toasted, otherwise a primitive top-level message is toasted, and each
 * branch of the response handler ends in doSuccess. A stream error is only logged, and doSuccess
 * is not called.
 */
package com.soldevik.applibrary.ui.activity.vip

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import io.reactivex.rxjava3.functions.Consumer

/**
 * The constructor values are sent in this same order, after the token.
 */
abstract class VipCertificationTask(val authName: String, val code: String, val mobile: String, val authAddress: String,
                                    val authCard: String, val idCardImg: String, val authFmImgurl: String) {

    private fun doPost() {
        val interfaces: RetrofitInterfaces = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
        val key: String = AppDataUtil.getToken()
        // The token is read when the request is sent, not when the task is constructed.
        val observable = interfaces.postVipCertification(key, authName, code, mobile, authAddress, authCard, idCardImg, authFmImgurl)
                // The returned Disposable is not kept, so this request cannot be cancelled through
                // the task.
                observable.compose(RxScheduler.Flo_io_main()).subscribe(Consumer {
                    val jsonElement: JsonElement = JsonParser.parseReader(it.charStream())
                    if(jsonElement.isJsonObject){
                        val jsonObject:JsonObject = jsonElement.asJsonObject
                        // A failed code skips the data object and shows the top-level message
                        // instead.
                        if(JsonParseHelp.Code.getCodeIsSuc(jsonObject)){
                            val obj: JsonObject = JsonParseHelp.Datas.getDataAsJsonObject(jsonObject)
                            if(obj.has("succ")){
                                val succElement: JsonElement = obj.get("succ")
                                if(succElement.isJsonPrimitive){
                                    ToastUtils.show(succElement.asString)
                                    doSuccess()
                                    return@Consumer
                                }
                            }
                        }else{
                            if(jsonObject.has("message")){
                                val succElement: JsonElement = jsonObject.get("message")
                                if(succElement.isJsonPrimitive){
                                    ToastUtils.show(succElement.asString)
                                    doSuccess()
                                    return@Consumer
                                }
                            }
                        }
                    }
                    // Reached when the body is not a JSON object, or the expected value is missing
                    // or not a primitive. In that case doSuccess runs without a toast.
                    doSuccess()
                }, Consumer {
                    AppLogUtil.e(it.message)
                })
    }

    open fun onPostExecute(){
        doPost()
    }

    abstract fun doSuccess()
}
