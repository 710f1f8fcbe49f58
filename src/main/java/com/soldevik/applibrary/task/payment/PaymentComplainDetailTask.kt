/*
 * Fetches the detail of one payment complaint by complainId and delivers it through doSuccess as a
 * PaymentComplainDetailResp. onPostExecute starts the request with the token captured at
 * construction. The parsed "data" object is mapped by Gson on success. Every failure, whether a
 * non-success code, a transport error or a parsing exception, still calls doSuccess, but with a
 * default-constructed response. cancle stops the latest request.
 */
package com.soldevik.applibrary.task.payment

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.applibrary.bean.PaymentComplainDetailResp
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

abstract class PaymentComplainDetailTask(val complainId: String) {

    private var key: String

    init {
        // The token is captured once per task instance.
        key = AppDataUtil.getToken()

    }

    /**
     * This field is assigned only in post, so cancle has to check whether it is initialized.
     */
    private lateinit var disposable: Disposable

    /**
     * 发起请求
     */
    private fun post() {
        disposable = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
                .paymentComplainDetail(key, complainId)
                .compose<ResponseBody?>(RxScheduler.Flo_io_main<ResponseBody?>())
                .subscribe({ it ->
                    JsonParser.parseReader(it.charStream()).let {
                        // Only a success code leads to Gson mapping; any other code goes to the
                        // toast and the empty response.
                        if (JsonParseHelp.Code.getCodeIsSuc(it)) {
                            val dataJsonObject = JsonParseHelp.Datas.getDataAsJsonObject(it)
                            val paymentComplainDetailResp = Gson().fromJson(dataJsonObject, PaymentComplainDetailResp::class.java)
                            doSuccess(paymentComplainDetailResp)
                            return@subscribe
                        }
                        ToastUtils.show("系统繁忙，请稍候再试...")
                        // Callers get no separate error callback, so they have to recognise
                        // failure from the default field values of the empty response.
                        doSuccess(PaymentComplainDetailResp())
                    }
                }, {
                    // Exceptions thrown inside the success lambda, such as a parse failure, are
                    // delivered here along with transport errors.
                    ToastUtils.show("系统繁忙，请稍候再试...")
                    doSuccess(PaymentComplainDetailResp())
                })

    }


    open fun onPostExecute() {
        post()
    }

    /**
     * 取消网络请求
     */
    open fun cancle() {
        // Guards against cancle being called before onPostExecute and against a second dispose.
        if (::disposable.isInitialized && disposable.isDisposed.not()) {
            disposable.dispose()
        }
    }

    abstract fun doSuccess(resp: PaymentComplainDetailResp)

}
