/*
 * Builds a two-colour SpannableStringBuilder in which the first colour covers characters [0,
 * start) and the second covers [start, s.length). One overload takes colour strings and the other
 * takes colour ints.
 */
package com.garvenia.baselibrary.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

object TextColorUtils {
    fun setSpannableStringBuilder(s: String, start: Int, startColor: String, nextColor: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(s)
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        val nextSpan = ForegroundColorSpan(Color.parseColor(startColor))
        val startSpan = ForegroundColorSpan(Color.parseColor(nextColor))
        spannableStringBuilder.setSpan(nextSpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Example: with s = "Total: 5" and start = 7, "Total: " gets the first colour and "5" the
        // second. The inclusive end lets text appended later take the second colour, and start
        // must lie between 0 and s.length.
        spannableStringBuilder.setSpan(startSpan, start, s.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableStringBuilder
    }

    fun setSpannableStringBuilder(s: String, start: Int, startColor: Int, nextColor: Int): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(s)
        val nextSpan = ForegroundColorSpan(startColor)
        val startSpan = ForegroundColorSpan(nextColor)
        spannableStringBuilder.setSpan(nextSpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(startSpan, start, s.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableStringBuilder
    }
}
