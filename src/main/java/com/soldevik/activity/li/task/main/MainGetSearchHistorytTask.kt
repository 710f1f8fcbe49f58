/*
 * Declares doPostSuccess with a Datas result, and onPostExecute runs the private doPost.
 */
package com.soldevik.activity.li.task.main

import com.soldevik.applibrary.api.Datas

abstract class MainGetSearchHistorytTask(
  var key: String,
) {
  open fun onPostExecute() {
    doPost()
  }

  private fun doPost() {

  }

  abstract fun doPostSuccess(resultBean: Datas)
}
