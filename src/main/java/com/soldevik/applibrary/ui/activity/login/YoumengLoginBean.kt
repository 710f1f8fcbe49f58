package com.soldevik.applibrary.ui.activity.login

/**
 * Third-party account from the Umeng share login. type "1" means uid is a WeChat unionid, any other
 * type means a QQ openid.
 */
class YoumengLoginBean {
    var type: String? = null
    var uid: String? = null
    var name: String? = null
    var iconurl: String? = null
}
