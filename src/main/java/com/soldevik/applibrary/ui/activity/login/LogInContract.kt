/*
 * Pairs a login view, which receives a LogInSuccessBean on success, with a presenter that starts a
 * login from a username and password.
 */
package com.soldevik.applibrary.ui.activity.login

import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView

class LogInContract {
    public interface View: BaseView {
        fun loginSuccess(logInBean: LogInSuccessBean)
    }

    public interface Presenter:BasePresenter<View> {
        fun login(username:String, password:String)
    }
}
