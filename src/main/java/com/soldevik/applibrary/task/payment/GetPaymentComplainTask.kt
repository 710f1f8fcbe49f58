/*
 * Loads payment complaints page by page, filtered by complainState, and hands each page to
 * doSuccess together with a has-more flag. The three entry points share curpage. onPostExecute
 * requests the current page, onPostRefreshExecute resets to page 1 first, and
 * onPostLoadMoreExecute advances one page first. A failed request steps curpage back so that the
 * next load-more asks for the same page again. cancle disposes the most recent subscription.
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
import com.soldevik.applibrary.bean.GetPaymentComplainResp
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

/**
 * complainState is mutable and is read on every post, so a caller can change the filter and then
 * refresh.
 */
abstract class GetPaymentComplainTask(var complainState: Int) {
    private lateinit var disposable: Disposable

    private var key: String
    /**
     * Pages are 1-based and curpage never drops below 1 on failure; pagesize stays at 20 because
     * nothing in this class changes it.
     */
    private var curpage: Int = 1
    private var pagesize: Int = 20


    init {
        key = AppDataUtil.getToken()
    }


    /**
     *  执行请求
     */
    private fun post() {
        disposable = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
                .getPaymentComplain(key, complainState, curpage, pagesize)
                .compose<ResponseBody?>(RxScheduler.Flo_io_main<ResponseBody?>())
                .subscribe({ response ->

                    val parser = JsonParser.parseReader(response.charStream())
                    // The success code is checked on the raw parsed element before the data object
                    // is extracted.
                    if (JsonParseHelp.Code.getCodeIsSuc(parser)) {
                        val dataJsonObject = JsonParseHelp.Datas.getDataAsJsonObject(parser)
                        // The has-more flag comes from the data object and is passed through
                        // unchanged to doSuccess.
                        val isNeedLoadMoer = JsonParseHelp.Page.objectHasMore(dataJsonObject)
                        // Gson maps the whole data object onto GetPaymentComplainResp, not just
                        // one list field inside it.
                        val getPaymentComplainResp = Gson().fromJson(dataJsonObject, GetPaymentComplainResp::class.java)

                        doSuccess(getPaymentComplainResp, isNeedLoadMoer)
                        return@subscribe
                    }
                    // On failure the caller still gets an empty response, with isNeedLoadMore set
                    // to false, then the page steps back.
                    ToastUtils.show("系统繁忙")
                    doSuccess(GetPaymentComplainResp(), false)
                    // Example: load-more moves curpage from 2 to 3, page 3 fails, and curpage goes
                    // back to 2, so the next load-more requests page 3 again.
                    if (curpage > 1) curpage--
                }, {
                    ToastUtils.show("系统繁忙")
                    doSuccess(GetPaymentComplainResp(), false)
                    if (curpage > 1) curpage--
                })
    }


    open fun onPostExecute() {
        post()
    }

    open fun onPostRefreshExecute() {
        // Refresh always restarts from page 1, whatever page was reached before.
        curpage = 1
        post()
    }

    open fun onPostLoadMoreExecute() {
        // curpage is incremented before the request so that it names the page being fetched; the
        // failure paths undo this step.
        curpage++
        post()
    }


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
        if (::disposable.isInitialized && !disposable.isDisposed)
            disposable.dispose()
    }

    abstract fun doSuccess(result: GetPaymentComplainResp, isNeedLoadMore: Boolean)
}
