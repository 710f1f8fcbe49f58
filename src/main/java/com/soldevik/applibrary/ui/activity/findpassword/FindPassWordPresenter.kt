/*
 * Sends the activity's send-code request to an SMS or an email code task, chosen by the type key
 * the activity passes.
 */
package com.soldevik.applibrary.ui.activity.findpassword

import com.soldevik.applibrary.task.core.FindPsdSendEmailCodeTask
import com.soldevik.applibrary.task.core.FindPsdSendSmsCodeTask
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl

open class FindPassWordPresenter : BasePresenterImpl<FindPasswordContract.View>(), FindPasswordContract.Presenter {

    /**
     * Any type other than "mobile" or "email" sends nothing; the email task also receives
     * phoneNumber.
     */
    override fun onPostPhoneSureCode(phoneNumber: String, type: String) {
        when (type) {
            "mobile" -> object : FindPsdSendSmsCodeTask(phoneNumber) {

            }.onPostExecute()
            "email" -> object : FindPsdSendEmailCodeTask(phoneNumber) {

            }.onPostExecute()
        }
    }
}
