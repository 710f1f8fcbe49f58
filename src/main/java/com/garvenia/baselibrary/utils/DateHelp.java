package com.garvenia.baselibrary.utils;

import android.text.TextUtils;

public class DateHelp {

    /**
     * A timestamp (seconds, or milliseconds from 10^10 up) in the given pattern.
     */
    public static String formatTime(long time, String pattern) {
        return AppDateUtil.getDateFormat(pattern).format(time < 10000000000L ? time * 1000L : time);
    }

    /**
     * Numeric text is read as a timestamp; other text (already a date) is returned as is.
     */
    public static String formatTime(String time, String pattern) {
        String t = time == null ? "" : time.trim();
        if (t.isEmpty()) {
            return "";
        }
        return TextUtils.isDigitsOnly(t) ? formatTime(Long.parseLong(t), pattern) : time;
    }
}
