/*
 * Loads a string resource and fills its placeholder with one text argument; a null args is
 * formatted as the text null.
 */
package com.soldevik.mall.utils

import android.content.Context

class StringFormat {
    companion object {
        fun format(context: Context, id: Int, args: String?): String {
            var format = context.resources.getString(id)
            format = String.format(format, args.toString())
            return format
        }
    }
}
