package com.garvenia.baselibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppDateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A formatter for the pattern; a null or empty pattern gives yyyy-MM-dd HH:mm:ss.
     */
    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault());
    }

    /**
     * Unix seconds (as text) to a date string; empty or non-numeric text gives "".
     */
    public static String timeStamp2Date(String seconds, String format) {
        String t = seconds == null ? "" : seconds.trim();
        if (t.isEmpty() || !TextUtils.isDigitsOnly(t)) {
            return "";
        }
        return getDateFormat(format).format(new Date(Long.parseLong(t) * 1000L));
    }

    /**
     * A date string to a Date; text that does not parse gives the epoch (0).
     */
    public static Date parse(String date, String format) {
        if (!TextUtils.isEmpty(date)) {
            try {
                Date parsed = getDateFormat(format).parse(date);
                if (parsed != null) {
                    return parsed;
                }
            } catch (ParseException e) {
                AppLogUtil.e(e);
            }
        }
        return new Date(0);
    }

    /**
     * A date string to Unix seconds as text; text that does not parse gives "0".
     */
    public static String date2TimeStamp(String date, String format) {
        return String.valueOf(parse(date, format).getTime() / 1000L);
    }
}
