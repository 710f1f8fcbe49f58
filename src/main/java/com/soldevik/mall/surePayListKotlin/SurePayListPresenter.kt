/*
 * Sends three payment requests through RetrofitInterface and reports each result to the attached
 * view. getPayListTable parses the "datas" object into a PayListBean and hands it to the view on
 * the UI thread of the view's Activity. onMemberPayment picks a success callback by payment_code
 * and routes failure codes and network errors to onPayMoneyCardFail. getSetPayPsd tells the view
 * whether a pay password is set. Errors in getPayListTable and getSetPayPsd are only logged, so
 * the view gets no callback in those cases.
 */
package com.soldevik.mall.surePayListKotlin

import android.app.Activity

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl
import com.soldevik.mall.bean.old.PayListBean

import org.json.JSONObject

open class SurePayListPresenter :BasePresenterImpl<SurePayListContract.View>(), SurePayListContract.Presenter {
    override fun getPayListTable(key: String, pay_sn: String, lang_type: String) {
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .onPostPayList(key,pay_sn,lang_type)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                { responseBody ->
                    var jsonObject = responseBody.use { JsonParser.parseReader(it.charStream()) }
                    // When the code check fails the view is not told, so a failed lookup leaves
                    // the screen unchanged.
                    if (JsonParseHelp.Code.getCodeIsSuc(jsonObject)) {
                        var data = JsonParseHelp.Datas.getDataAsJsonObject(jsonObject)
                        val payListBean =
                            Gson().fromJson(
                                data,
                                PayListBean::class.java
                            )

                        (mView?.getContext() as Activity).runOnUiThread {
                            mView?.onPayListTableSuccess(payListBean)
                        }
                    }
                }) { throwable -> AppLogUtil.e(throwable.message) }
    }

    override fun onMemberPayment(
        key: String,
        pay_sn: String,
        payment_code: String,
        pd: String,
        password: String
    ) {
        AppLogUtil.e("onMemberPayment")
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .onMemberPayment(
                key,pay_sn, payment_code, pd, password
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                { responseBody ->
                    val commonBean = CommonBean<Any>(
                        responseBody.string()
                    )
                    if (commonBean.code == 0) {
                        // For "app_wxpay" and "alipay" the server's data is passed on as the
                        // second argument, for the view to continue the payment with.
                        if ("app_wxpay" == payment_code) {
                            mView?.onPayMoneyCardSuccess("app_wxpay", commonBean.data)
                        }else if ("alipay" == payment_code) {
                            mView?.onPayMoneyCardSuccess("alipay", commonBean.data)
                        } else {
                            // Any other payment code, such as a balance payment, sends the server
                            // message as the first argument and an empty string as the second.
                            mView?.onPayMoneyCardSuccess(commonBean.msg, "")
                        }
                    } else {
                        mView?.onPayMoneyCardFail(commonBean.msg)
                    }
                }
            ) { throwable ->
                mView?.onPayMoneyCardFail("服务器繁忙，请稍候再试...")
                AppLogUtil.e(throwable.message)
            }
    }

    override fun getSetPayPsd(key: String) {
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .onGetHavePsd(key)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                { responseBody ->
                    val jsonObject = JSONObject(responseBody.string())
                    val code = jsonObject.optInt("code")
                    //{"code":0,"datas":{"is_set_pay_pwd":1}}//0 没有设置密码,1 设置了
                    val data = jsonObject.optJSONObject("datas")
                    // A missing "datas" object or field counts as 0, which means no password is
                    // set.
                    val isSetPayPwd = data?.optInt("is_set_pay_pwd") ?: 0
                    val b = isSetPayPwd != 0
                    // Both 0 and 200 count as success. For example, code 200 with is_set_pay_pwd 1
                    // reports true, while code 400 reports false whatever the flag says.
                    if (code != 0 && code != 200) {
                        mView?.onGetPayPsdSuc(false)
                    } else {
                        mView?.onGetPayPsdSuc(b)
                    }
                }
            ) { throwable -> AppLogUtil.e(throwable.message) }
    }

}
