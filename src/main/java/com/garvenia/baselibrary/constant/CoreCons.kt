/*
 * Holds the string keys for the three user types, length limits for login passwords, pay passwords
 * and codes, the code resend countdown and an app sign string.
 */
package com.garvenia.baselibrary.constant

/*用户类型 isAccount(用户名) isEmail(邮箱) isMobile(手机号)*/
object CoreCons {

    const val TYPE_USERNAME = "isAccount"
    const val TYPE_EMAIL = "isEmail"
    const val TYPE_MOBILE = "isMobile"

    const val LOGIN_PASSWORD_LEANGTH_MAX = 20
    const val LOGIN_PASSWORD_LEANGTH_MIN = 6
    const val PAY_PASSWORD_LEANGTH = 6
    const val SNED_CODE_TIME = 60
    const val CODE_LENGTH = 6
    const val APP_SIGN = "YOUR_APP_SIGN"  //App标志

}
