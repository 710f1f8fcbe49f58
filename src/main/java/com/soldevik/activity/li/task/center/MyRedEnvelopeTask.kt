/*
 * Fetches one page of red-envelope records and hands responses with code 200 to the subclass
 * through doPostSuccess. Each onPostExecute call starts a new request, and the page overload
 * stores its argument first so later calls reuse it.
 */
package com.soldevik.activity.li.task.center

import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.MyRedEnvelopeResp
import com.soldevik.applibrary.api.RetrofitInterfaces

abstract class MyRedEnvelopeTask(
  var key: String?,
  var curpage: Int?,
  var withdrawal_state: String?
) {
  open fun onPostExecute() {
    doPost()
  }

  open fun onPostExecute(curpage: Int) {
    this.curpage = curpage;
    doPost()
  }

  /**
   * A null key or state is sent as an empty string, and a null page is sent as 1. A response whose
   * code is not 200 is dropped with no callback and no toast.
   */
  private fun doPost() {
    RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
      .myRedEnvelope(key.orEmpty(), curpage ?: 1, withdrawal_state.orEmpty())
      .compose(RxScheduler.Flo_io_main())
      .filter { it.code == 200 }
      .map { it }
      .filter { it.code == 200 }
      .subscribe({
        doPostSuccess(it)
      }, { throwable ->
        ToastUtils.show(throwable.message)
        AppLogUtil.e(throwable.message)
      })
  }

  abstract fun doPostSuccess(resultBean: MyRedEnvelopeResp)
}
