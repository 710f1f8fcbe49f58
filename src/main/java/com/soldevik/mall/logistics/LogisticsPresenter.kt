/*
 * Loads an order's logistics information and hands it to the attached view. Each call builds the
 * Retrofit service, runs the request through RxScheduler, parses the raw body as JSON, and maps
 * "datas" into LogisticsNetBean on success.
 */
package com.soldevik.mall.logistics

import android.text.TextUtils

import com.google.gson.Gson
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl

import org.json.JSONObject

class LogisticsPresenter : BasePresenterImpl<LogisticsContract.View>(), LogisticsContract.Presenter {
    override fun getOrderInformation(key: String, order_id: String, lang_type: String) {
        RetrofitClient.getInstance()
            .getRetrofit()
            .create(RetrofitInterface::class.java)
            .getOrderInformation(key, order_id, lang_type)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                {
                    val jsonObject = JSONObject(it.string())
                    val code = jsonObject.optString("code")
                    jsonObject.optString("error_code")
                    // The code is compared as a string, so a response carrying code "200" counts
                    // as success and anything else is treated as failure.
                    if (code == "200") {
                        val datas = jsonObject.optJSONObject("datas")
                        val mLogisticsNetBean = Gson().fromJson(
                            datas.toString(),
                            LogisticsNetBean::class.java
                        )
                        // mView may be null after detaching, in which case the result is dropped.
                        mView?.onOrderInformationSuccess(mLogisticsNetBean)
                    } else {
                        // On failure the view only hears about it when "datas" holds a non-empty
                        // "error" string; otherwise nothing is shown.
                        val datas = jsonObject.optJSONObject("datas")
                        if (datas != null) {
                            val error = datas.optString("error")
                            if (!TextUtils.isEmpty(error)) {
                                mView?.showError(error)
                                AppLogUtil.e(error)
                            }
                        }
                    }
                },
                {
                    // Network or stream errors are only logged; the view is not told.
                    AppLogUtil.e(it.message)
                }
            )
    }
}
