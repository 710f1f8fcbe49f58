/*
 * Submits a report for goodsId and passes doSuccess a ReportResp plus a flag for whether the
 * server says the item was already reported. onPostExecute starts the call. A success code gives
 * the parsed data with false. An error_code of 3940002 gives an empty response with true. Any
 * other failure or request error gives an empty response with false after a toast. cancle disposes
 * the pending subscription once one exists.
 */
package com.soldevik.applibrary.task.report

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.applibrary.bean.ReportResp
import io.reactivex.rxjava3.disposables.Disposable

abstract class ReportTask(val goodsId :String ) {

    /**
     * Captured once at construction from AppDataUtil, like the detail task's key.
     */
    private var key: String
    private lateinit var disposable: Disposable

    init {
        key=AppDataUtil.getToken()
    }

    open fun onPostExecute() {
        post()
    }

    private fun post() {
        disposable = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
            .report(
                key,goodsId
            )
            .compose(RxScheduler.Flo_io_main()).subscribe({
                val element = JsonParser.parseReader(it.charStream())
                if (JsonParseHelp.Code.getCodeIsSuc(element)) {
                    doSuccess(Gson().fromJson(JsonParseHelp.Datas.getDataAsJsonObject(element), ReportResp::class.java),false)
                } else {
                    // Each check guards the next, so a non-object body or a missing or
                    // non-primitive error_code goes to the generic failure branch rather than
                    // reaching asInt.
                    if(element.isJsonObject && element.getAsJsonObject().has("error_code") &&  element.getAsJsonObject().get("error_code").isJsonPrimitive && element.getAsJsonObject().get("error_code").asInt==3940002){
                        //已经举报过
                        doSuccess(ReportResp(),true)
                    }else{
                        ToastUtils.show("获取举报信息失败，请稍候再试...")
                        doSuccess(ReportResp(),false)
                    }
                }
            }, {
                ToastUtils.show("获取举报信息失败，请稍候再试...")
                doSuccess(ReportResp(),false)
            })
    }

    abstract fun doSuccess(resp: ReportResp,isReport:Boolean)

    open fun cancle() {
        if (::disposable.isInitialized && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
