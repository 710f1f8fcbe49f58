/*
 * Fetches the report detail for informId and reports back through doSuccess after a success, a
 * server failure or a request error. A subclass calls onPostExecute to start the request. The
 * response stream is parsed with Gson. A failed server code or a request error gives an empty
 * ReportDetailResp plus a busy-service toast. cancle disposes the subscription if one was started.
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
import com.soldevik.applibrary.bean.ReportDetailResp
import io.reactivex.rxjava3.disposables.Disposable

abstract class ReportDetailTask(val informId: String) {

    /**
     * The token is read once in init, so a token changed after construction never reaches this
     * task's request.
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
            .reportDetail(
                key,informId
            )
            .compose(RxScheduler.Flo_io_main()).subscribe({
                val element = JsonParser.parseReader(it.charStream())
                if (JsonParseHelp.Code.getCodeIsSuc(element)) {

                    doSuccess(
                        Gson().fromJson(
                            JsonParseHelp.Datas.getDataAsJsonObject(element),
                            ReportDetailResp::class.java
                        )
                    )
                } else {
                    ToastUtils.show("系统繁忙，请稍候再试...")
                    doSuccess(
                        ReportDetailResp()
                    )
                }
            }, {
                ToastUtils.show("系统繁忙，请稍候再试...")
                doSuccess(ReportDetailResp())
            })
    }

    abstract fun doSuccess(resp: ReportDetailResp)

    open fun cancle() {
        // The disposable is only assigned when post runs, so the isInitialized check makes calling
        // cancle before onPostExecute a no-op instead of throwing.
        if (::disposable.isInitialized && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
