/*
 * Submits a report on goodsId with a subject, text content and up to three pictures, then shows
 * the server's answer as a toast. post first fills images so that three picture slots always
 * exist, then sends the request. doSuccess runs after every parsed response, whether success or
 * failure. The error callback only shows the fallback toast and does not call doSuccess. cancle
 * disposes the latest request.
 */
package com.soldevik.applibrary.task.report

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

abstract class CommitReportTask(private val goodsId: String, private val informPic: List<String>, private val informSubjectId: String, private val informContent: String) {
    /**
     * 请求的key
     */
    private var key: String
    /**
     * 3 is only the initial capacity; initImage decides the real size.
     */
    private var images = ArrayList<String>(3)
    private lateinit var disposable: Disposable


    init {
        key = AppDataUtil.getToken()
    }


    /**
     * 执行请求
     */
    private fun post() {
        // initImage runs before the request is built so that images[0..2] exist even when
        // informPic holds fewer than three entries.
        initImage()
        disposable = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
                .commitReport(key, goodsId, images[0], images[1], images[2], informSubjectId, informContent)
                .compose<ResponseBody?>(RxScheduler.Flo_io_main<ResponseBody?>())
                .subscribe({ response ->
                    val parser = JsonParser.parseReader(response.charStream())
                    // The code check comes before the shape check, the reverse of the cancel
                    // tasks.
                    if (JsonParseHelp.Code.getCodeIsSuc(parser)) {
                        if (parser.isJsonObject) {
                            val jsonObject = parser.asJsonObject
                            if (jsonObject.has("datas")) {
                                val datas = jsonObject["datas"]

                                if (datas.isJsonPrimitive) {
                                    ToastUtils.show(datas.asString)
                                    doSuccess()
                                    return@subscribe
                                }
                            }
                        }
                        // A success code without a primitive "datas" still counts as finished,
                        // with the fallback toast.
                        ToastUtils.show("系统繁忙，请稍候再试...")
                        doSuccess()
                        return@subscribe
                    }

                    // On a non-success code, the toast shows the text extracted by
                    // JsonParseHelp.Error.getError.
                    ToastUtils.show(JsonParseHelp.Error.getError(parser))
                    doSuccess()
                }, {
                    // Unlike the other paths, this error path does not call doSuccess.
                    ToastUtils.show("系统繁忙，请稍候再试...")
                })
    }

    /**
     * 初始化图片数组，其实就是为了判空
     */
    private fun initImage() {
        // 0..3 is inclusive, so four entries are added per call. Example: informPic ["a"] gives
        // ["a", "", "", ""], and the request sends "a", "", "".
        for (i in 0..3) {
            if (informPic.size > i) {
                // images is never cleared, so each post appends four more entries, while the
                // request keeps reading indexes 0 to 2.
                images.add(informPic[i])
            } else {
                images.add("")
            }

        }
    }

    /**
     * 开始执行请求
     */
    open fun onPostExecute() {
        post()
    }

    /**
     * 取消网络请求
     */
    open fun cancle() {
        if (::disposable.isInitialized && !disposable.isDisposed)
            disposable.dispose()
    }

    abstract fun doSuccess()
}
