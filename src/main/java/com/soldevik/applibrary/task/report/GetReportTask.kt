/*
 * Loads reports page by page, filtered by selectInformState, and hands each page to doSuccess as a
 * list together with a has-more flag. onPostExecute, onPostRefreshExecute and
 * onPostLoadMoreExecute share curpage. Refresh resets it to 1, load-more advances it before the
 * request, and any failure steps it back. On success, the "list" array inside the data object is
 * turned into List<GetReportResp> through a TypeToken. cancle disposes the latest subscription.
 */
package com.soldevik.applibrary.task.report

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.applibrary.bean.GetReportResp
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

/**
 * selectInformState is read on every post, so a caller can change it and then call
 * onPostRefreshExecute to filter from page 1.
 */
abstract class GetReportTask(var selectInformState: Int) {


    /**
     * 请求的key
     */
    private var key: String = AppDataUtil.getToken()

    /**
     * Holds only the most recent request; each post replaces it.
     */
    private lateinit var disposable: Disposable

    /**
     * 当前页码
     */
    private var curpage: Int = 1
    /**
     * Fixed at 20 per page; nothing in this class changes it.
     */
    private var pagesize: Int = 20


    /**
     * 执行请求
     */
    private fun post() {
        disposable = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
                .getReport(key, selectInformState, curpage, pagesize)
                .compose<ResponseBody?>(RxScheduler.Flo_io_main<ResponseBody?>())
                .subscribe({ response ->

                    val parser = JsonParser.parseReader(response.charStream())
                    // A non-success code goes straight to the empty-list fallback.
                    if (JsonParseHelp.Code.getCodeIsSuc(parser)) {
                        val dataJsonObject = JsonParseHelp.Datas.getDataAsJsonObject(parser)
                        // The has-more flag is computed before checking for "list", but it is
                        // discarded if "list" turns out to be missing.
                        val isNeedLoadMoer = JsonParseHelp.Page.objectHasMore(dataJsonObject)
                        // A success code without a "list" array is treated like a failure, so the
                        // page is rolled back too.
                        if (dataJsonObject.has("list")) {
                            val list = dataJsonObject["list"]
                            if (list.isJsonArray) {
                                // The TypeToken keeps the generic element type, so Gson builds
                                // GetReportResp elements instead of untyped maps.
                                val pageResponse = Gson().fromJson<List<GetReportResp>>(list, object : TypeToken<List<GetReportResp>>() {

                                }.type)

                                doSuccess(pageResponse, isNeedLoadMoer)
                                return@subscribe
                            }
                        }
                    }
                    // Any failure yields an empty list with isNeedLoadMore set to false, then steps the page back.
                    ToastUtils.show("系统繁忙")
                    doSuccess(ArrayList<GetReportResp>(), false)
                    // Example: on page 1 a failure leaves curpage at 1; after load-more moved it
                    // from 4 to 5, a failure brings it back to 4.
                    if (curpage > 1) curpage--
                }, {
                    // Exceptions thrown inside the success lambda also end here, with the same
                    // rollback.
                    ToastUtils.show("系统繁忙")
                    doSuccess(ArrayList<GetReportResp>(), false)
                    if (curpage > 1) curpage--
                })
    }


    /**
     * 开始执行
     */
    open fun onPostExecute() {
        post()
    }

    /**
     * 刷新
     */
    open fun onPostRefreshExecute() {
        // Refresh restarts at page 1, whatever page was reached before.
        curpage = 1
        post()
    }

    /**
     * 加载更多
     */
    open fun onPostLoadMoreExecute() {
        // Incremented before the request so that curpage names the page being fetched; the failure
        // paths undo it.
        curpage++
        post()
    }

    /**
     * 成功回调
     */
    abstract fun doSuccess(result: List<GetReportResp>, isNeedLoadMore: Boolean)


    /**
     * Returns the page of the last request, or of the one still in flight.
     */
    open fun getIndex(): Int {
        return curpage
    }

    /**
     * 取消网络请求
     */
    open fun cancle() {
        // The isInitialized check avoids an exception when cancle is called before any request.
        if (::disposable.isInitialized && !disposable.isDisposed)
            disposable.dispose()
    }
}
