package com.soldevik.activity.li;

/**
 * App-wide request settings.
 */
public class BaseConstant {
    /** The lang_type the app sends with its requests (simplified Chinese). */
    public static String CURRENTLANGUAGE = "zh_cn";
}
