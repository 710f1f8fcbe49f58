package com.soldevik.mall.utils;

import com.google.gson.Gson;

/**
 * A whole answer (JSON text) turned into its bean with Gson.
 */
public class BeanConvertor {
    private static final Gson GSON = new Gson();

    public static <T> T convertBean(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
