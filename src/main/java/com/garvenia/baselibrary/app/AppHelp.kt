package com.garvenia.baselibrary.app

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object AppHelp {

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Shows (isShow true) or hides the soft keyboard for the edit text after delayMillis.
     */
    fun openSoftInput(activity: Activity, editText: EditText, isShow: Boolean, delayMillis: Int) {
        editText.postDelayed({
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (isShow) {
                editText.requestFocus()
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            } else {
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
            }
        }, delayMillis.toLong())
    }

    /**
     * The Android release as a number string, e.g. "13" or "4.4" (for 4.4.2).
     */
    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE.split(".").take(2).joinToString(".")
    }
}
