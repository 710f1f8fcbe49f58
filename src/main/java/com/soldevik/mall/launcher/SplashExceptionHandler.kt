/*
 * Coroutine exception handler for the splash flow: it logs the failure message under the view
 * model's tag, then posts -1 to that view model's result so observers see failure.
 */
package com.soldevik.mall.launcher

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class SplashExceptionHandler (key: CoroutineExceptionHandler.Key,private val viewModel: SplashViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.d(viewModel.TAG, "${exception.message}")
        viewModel.result.postValue(-1)
    }
}
