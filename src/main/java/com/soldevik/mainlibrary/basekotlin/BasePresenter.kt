/*
 * Contract for presenters: attach a view, and detach it when that view goes away.
 */
package com.soldevik.mainlibrary.basekotlin

interface BasePresenter<V : BaseView> {
    fun attachView(view: V)
    fun detachView()
}
