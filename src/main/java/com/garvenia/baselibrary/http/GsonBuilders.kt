/*
 * Parses a JSON string into the given class with a Gson that registers
 * NullStringEmptyTypeAdapterFactory, building a new Gson on every call.
 */
package com.garvenia.baselibrary.http

import com.google.gson.GsonBuilder
import com.garvenia.baselibrary.gson.NullStringEmptyTypeAdapterFactory

object GsonBuilders {
    fun <T> fromJson(json: String, classOfT: Class<T>): T? {
        return GsonBuilder()
            .registerTypeAdapterFactory(NullStringEmptyTypeAdapterFactory())
            .create()
            .fromJson(json, classOfT)
    }
}
