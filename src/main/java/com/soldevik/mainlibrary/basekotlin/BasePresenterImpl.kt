/*
 * Keeps the attached view in mView, which is null before attachView and again after detachView.
 */
package com.soldevik.mainlibrary.basekotlin

open class BasePresenterImpl<V : BaseView> : BasePresenter<V> {

    protected var mView: V? = null

    override fun attachView(view: V) {
        this.mView = view
    }

    override fun detachView() {
        mView = null
    }
}
