package com.soldevik.mall.shop;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Exact money arithmetic on the amounts the server sends as text. A null or empty amount counts as 0.
 */
public class BigDecimalUtil {

    public static BigDecimal add(String a, String b) {
        return of(a).add(of(b));
    }

    public static BigDecimal add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b));
    }

    public static BigDecimal sub(String a, String b) {
        return of(a).subtract(of(b));
    }

    private static BigDecimal of(String amount) {
        return TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount.trim());
    }
}
