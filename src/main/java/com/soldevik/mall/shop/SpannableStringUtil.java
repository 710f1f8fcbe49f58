/*
 * Builds a two-colour SpannableStringBuilder: the first colour covers [0, start) and the second
 * covers [start, len), where a len of 0 means the end of the string. Example: "Total 10" with
 * start 6 and len 0 colours "Total " with the first span and "10" with the second.
 */
package com.soldevik.mall.shop;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtil {
    public static SpannableStringBuilder setSpannableStringBuilder(String str,
                                                                   int start, int len) {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(
                str);
        ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#060606"));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#DA2230"));

        mSpannableStringBuilder.setSpan(graySpan, 0, start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // len is used as an end index, not a length.
        mSpannableStringBuilder.setSpan(yellowSpan, start, len != 0 ? len
                        : str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        return mSpannableStringBuilder;
    }
}
