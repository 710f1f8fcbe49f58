/*
 * Fetches the check-in page data using the token held by the task and passes the parsed
 * CheckInResp to the subclass through doSuccess. Callers start the request with onPostExecute, can
 * stop it with cancle, and can poll taskIsRuning, all of which act on the one stored subscription.
 * A failed response code or a request error shows a busy toast and still calls doSuccess, with an
 * empty CheckInResp.
 */
package com.soldevik.applibrary.task.center

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.applibrary.bean.CheckInResp
import io.reactivex.rxjava3.disposables.Disposable

// 进入签到页面的检查信息接口
abstract class CheckInDataTask {
    /**
     * The token is read once, when the task is built, so a later token change needs a new task
     * instance.
     */
    private var key: String = AppDataUtil.getToken()
    private var disposable: Disposable? = null


    open fun onPostExecute() {
        post()
    }

    open fun cancle() {
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    open fun taskIsRuning(): Boolean {
        // This is true only while a subscription exists and is not disposed, so before the first
        // onPostExecute the null disposable gives false.
        return disposable?.isDisposed == false
    }

    abstract fun doSuccess(result: CheckInResp)

    private fun post() {
        disposable = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
            .checkInData(key)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val json = it
                val je = JsonParser.parseReader(json.charStream())
                if (JsonParseHelp.Code.getCodeIsSuc(je)) {
                    val data = JsonParseHelp.Datas.getDataAsJsonObject(je)
                    val result = Gson().fromJson(data, CheckInResp::class.java)
                    doSuccess(result)
                } else {
                    //获取数据失败
                    ToastUtils.show("系统繁忙，请稍候再试...")
                    // Callers get a callback even on a failed code, with a default-constructed
                    // CheckInResp, so they must tell empty data from real data themselves.
                    doSuccess(CheckInResp())
                }
            }, {
                //请求失败
                ToastUtils.show("系统繁忙，请稍候再试...")
                doSuccess(CheckInResp())
            })
    }
}
