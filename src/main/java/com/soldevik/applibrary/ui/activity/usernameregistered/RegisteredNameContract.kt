/*
 * Pairs the registration screen with its presenter: the view calls commit, and the presenter
 * answers through commitSuccess.
 */
package com.soldevik.applibrary.ui.activity.usernameregistered

import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView

/**
 * MVP层
 */
class RegisteredNameContract {

    interface Presenter : BasePresenter<View> {

        fun commit(account_name:String,password:String)
    }

    interface View : BaseView {

        fun commitSuccess()

    }
}
