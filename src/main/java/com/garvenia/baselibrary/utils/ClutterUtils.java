package com.garvenia.baselibrary.utils;

public class ClutterUtils {

    /**
     * Unix seconds (as text) to a date string in the given format; empty text gives "".
     */
    public static String TimeStamp2Date(String seconds, String format) {
        return AppDateUtil.timeStamp2Date(seconds, format);
    }
}
