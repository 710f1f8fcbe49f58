package com.soldevik.applibrary.ui.activity.usernameregistered

/**
 * One row of the username registration form: title makes an edit row ("同意协议" the agreement
 * row), centerBarTitle the title bar, bottomStr the submit button; outStr receives the typed text.
 */
class RegisteredNameUIBean {
    var centerBarTitle: String? = null
    var title: String? = null
    var editHint: String? = null
    var outStr: String? = null
    var bottomStr: String? = null
}
