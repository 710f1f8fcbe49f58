/*
 * Sends an open-red-envelope request for one activity id and passes the response to doPostSuccess,
 * which subclasses implement.
 */
package com.soldevik.activity.li.task.center

import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.OpenRedEnvelopeResp
import com.soldevik.applibrary.api.RetrofitInterfaces

abstract class OpenRedEnvelopeTask(
  var key: String?,
  var artivity_id: String?
) {
  open fun onPostExecute() {
    doPost()
  }

  /**
   * Only code -1 is discarded silently, so any other code reaches doPostSuccess and
   * implementations must check it. Stream errors are shown as a toast and logged.
   */
  private fun doPost() {
    RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
      .openRedEnvelope(key.orEmpty(), artivity_id.orEmpty())
      .compose(RxScheduler.Flo_io_main())
      .filter { it.code != -1 }
      .map { it }
      .filter { it.code != -1 }
      .subscribe({
        doPostSuccess(it)
      }, { throwable ->
        ToastUtils.show(throwable.message)
        AppLogUtil.e(throwable.message)
      })
  }

  abstract fun doPostSuccess(resultBean: OpenRedEnvelopeResp)
}
