/*
 * Lists what presenters may ask of any view: loading indicator, context access and error display.
 */
package com.soldevik.mainlibrary.basekotlin

import android.content.Context

/**
 * 界面的基类，用于派生其他view接口
 */
interface BaseView {
    fun showLoading()

    fun closeLoading()

    fun getContext(): Context

    fun showError(msg: String)

}
