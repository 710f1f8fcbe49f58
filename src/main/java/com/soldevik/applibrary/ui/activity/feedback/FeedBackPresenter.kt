/*
 * Sends the feedback text to the server and turns the reply into a single message for the view.
 * The raw response body is parsed with Gson's JsonParser. Success needs an error_code of 0 or 200
 * and a primitive datas equal to 1. Every other reply, and any error from the request, gives the
 * same failure message. Both results go to commitInformationSuccess.
 */
package com.soldevik.applibrary.ui.activity.feedback

import com.google.gson.JsonParser
import com.garvenia.baselibrary.http.RxScheduler
import com.soldevik.applibrary.api.RetrofitBuilder
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl

class FeedBackPresenter: BasePresenterImpl<FeedbackContract.View>(), FeedbackContract.Presenter {
    override fun commitInformation(key: String, feedback: String) {
        RetrofitBuilder.build().postFeedBack(key,feedback)
            .compose(RxScheduler.Flo_io_main()).subscribe({
            val parse=JsonParser.parseReader(it.charStream())
            if (parse.isJsonObject){
                val jsonObject=parse.asJsonObject
                // The default of -1 means a reply without error_code counts as a failure.
                var errorCode=-1
                if (jsonObject.has("error_code")){
                    errorCode=jsonObject.getAsJsonPrimitive("error_code").asInt
                }
                if (errorCode==0||errorCode==200){
                    if (jsonObject.has("datas")){
                        val datasJson=jsonObject.get("datas")
                        if (datasJson.isJsonPrimitive){
                            if (datasJson.asInt==1){
                                mView?.commitInformationSuccess("已提交反馈，感谢您的意见！")
                                // The early return skips the failure message at the end of this
                                // lambda, so the view gets exactly one callback.
                                return@subscribe
                            }

                        }
                    }

                }

            }
            // All other replies end up here: a body that is not an object, a missing or non-zero
            // code, or a missing or different datas.
            mView?.commitInformationSuccess("反馈失败，请稍候再试...")
        }, {
            mView?.commitInformationSuccess("反馈失败，请稍候再试...")
        })
    }
}
