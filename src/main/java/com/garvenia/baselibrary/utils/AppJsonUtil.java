package com.garvenia.baselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson readers for the JSON text that callers cut out of the API answers.
 */
public class AppJsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T parseStringToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * A JSON array as a mutable list; null or empty text gives an empty list.
     */
    public static <T> List<T> parseStringToList(String json, Class<T> cls) {
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> List<T> parseStringToArray(String json, Class<T> cls) {
        return parseStringToList(json, cls);
    }
}
