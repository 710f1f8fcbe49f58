/*
 * Reads the display width or height in pixels from a context's resources, and !! throws when the
 * chain yields null.
 */
package com.soldevik.applibrary.utils

import android.content.Context

object ScreenSizeUtils {
    fun getScreenWidth(mContext: Context): Int {
        return mContext.resources?.displayMetrics?.widthPixels!!
    }

    fun getScreenHeight(mContext: Context): Int {
        return mContext.resources?.displayMetrics?.heightPixels!!
    }
}
