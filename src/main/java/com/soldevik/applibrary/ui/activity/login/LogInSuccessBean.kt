package com.soldevik.applibrary.ui.activity.login

/**
 * datas of a successful login: the session token.
 */
class LogInSuccessBean {
    var key: String = ""
}
