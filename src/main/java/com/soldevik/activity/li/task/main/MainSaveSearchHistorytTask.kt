/*
 * Saves a search-history entry for the given key and client, then calls the doPostSuccess that
 * takes no arguments.
 */
package com.soldevik.activity.li.task.main

import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.RetrofitInterfaces

abstract class MainSaveSearchHistorytTask(
  var key: String,
  var client: String,
  var history: String
) {
  open fun onPostExecute() {
    doPost()
  }

  /**
   * The response is not inspected, so every emitted item triggers doPostSuccess. Failures are only
   * logged, with no toast shown.
   */
  private fun doPost() {
    RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
      .onSaveSearchHistory(key, client, history)
      .compose(RxScheduler.Flo_io_main())
      .subscribe({
        doPostSuccess()
      }, { throwable ->
        AppLogUtil.e(throwable.message)
      })
  }

  abstract fun doPostSuccess()
}
