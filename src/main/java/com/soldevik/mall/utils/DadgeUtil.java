package com.soldevik.mall.utils;

import android.view.View;

/**
 * Count badges (e.g. the Me tab's order counts): shown only for a count above zero, and "99+" past 99.
 */
public class DadgeUtil {

    public static int visibility(String count) {
        return number(count) > 0 ? View.VISIBLE : View.GONE;
    }

    public static String parse(String count) {
        int n = number(count);
        return n > 99 ? "99+" : n > 0 ? String.valueOf(n) : "";
    }

    private static int number(String count) {
        try {
            return Integer.parseInt(count == null ? "" : count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
