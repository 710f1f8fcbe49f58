// Stand-in for UltimateBarX (com.zackratos.ultimatebarx, not served here): the colour of a system bar.
package com.zackratos.ultimatebarx.ultimatebarx.bean;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class BarBackground {
    private int mColor = Color.TRANSPARENT;

    public static BarBackground newInstance() {
        return new BarBackground();
    }

    public BarBackground color(@ColorInt int color) {
        mColor = color;
        return this;
    }

    @ColorInt
    public int getColor() {
        return mColor;
    }
}
