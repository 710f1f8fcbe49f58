/*
 * Loads the HTML body of one product and hands it to doSuccess, passing an empty string for any
 * outcome other than a string goods_body in a successful reply. The token is captured once in the
 * constructor, so a task built before the token changes still sends the old one. onPostExecute
 * starts the request and stores its Disposable. cancle disposes that request if it is still
 * active, after which it delivers nothing to doSuccess.
 */
package com.soldevik.task.store

import android.annotation.SuppressLint
import com.google.gson.JsonParser
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp.Code
import com.garvenia.baselibrary.utils.JsonParseHelp.Datas
import com.soldevik.applibrary.api.RetrofitInterfaces
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

/**
 * @description 获取商品详情html的简单封装
*/
abstract class GoodsDetailsBodyTask {
    var goodsId: String
    private var key: String
    /**
     * Assigned only in post; cancle does nothing if it is called before onPostExecute.
     */
    private lateinit var disposable: Disposable
    
    constructor(goodsId: String) {
        // Read once here, not per request.
        key = AppDataUtil.getToken()
        this.goodsId = goodsId
    }

    @SuppressLint("CheckResult")
    private fun post() {
        // Each call replaces the stored Disposable, so cancle only reaches the most recent
        // request.
        disposable = RetrofitClient.getInstance().retrofit
                .create(RetrofitInterfaces::class.java)
                .getGoodsDetailsBody(key + "", goodsId)
                .compose(RxScheduler.Flo_io_main<ResponseBody>())
                .subscribe({ responseBody: ResponseBody ->
                    val element = JsonParser.parseReader(responseBody.charStream())
                    // A success code, a goods_body key and a primitive value are all required. For
                    // example, a JSON null goods_body fails the last check and yields an empty
                    // string.
                    if (Code.getCodeIsSuc(element)) {
                        val `object` = Datas.getDataAsJsonObject(element)
                        if (`object`.has("goods_body")) {
                            val goodsBody = `object`["goods_body"]
                            if (goodsBody.isJsonPrimitive) {
                                doSuccess(goodsBody.asString)
                                return@subscribe
                            }
                        }
                    }
                    // Reached for a failed code or a missing or non-primitive goods_body. The
                    // error callback below also passes an empty string.
                    doSuccess("")
                }, { doSuccess("") })
    }

    open fun onPostExecute() {
        post()
    }

    open fun cancle() {
        // Reading the lateinit field before post assigns it would throw
        // UninitializedPropertyAccessException, so isInitialized is checked first, and an already
        // disposed request is skipped.
        if (this::disposable.isInitialized && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * 获取数据结束，失败时为空字符串
     */
    abstract fun doSuccess(html: String?)
}
