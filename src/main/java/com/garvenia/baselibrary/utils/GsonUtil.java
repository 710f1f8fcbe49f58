/*
 * Reads a JSON array into a list by handing it to AppJsonUtil.
 */
package com.garvenia.baselibrary.utils;

import java.util.List;

public class GsonUtil {

    public static <T> List<T> paraListJson(String json, Class<T> cls) {
        return AppJsonUtil.parseStringToList(json, cls);
    }
}
