/*
 * Groups the view and presenter interfaces for phone registration: the presenter requests a code
 * and submits the form, and the view is told of success through commitSuccess.
 */
package com.soldevik.applibrary.ui.activity.registered

import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView

class RegisteredPhoneContract {

    interface View : BaseView{
        fun commitSuccess()
    }

    interface Presenter : BasePresenter<View> {
        /**注册接口*/
        fun commit(
            vercode: String, username: String, password: String,
            account_name: String, password_confirm: String)
        /**验证码接口*/
        fun onPostPhoneSureCode(phoneNumber: String)
    }
}
