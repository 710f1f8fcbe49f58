/*
 * Turns a JSON server reply into a two-entry map, where "msg" holds text to show and "isNext"
 * holds a flag. Both start as a busy-server default and are overwritten only when the reply is an
 * object whose code is 200 or 0 and whose "datas" object carries them.
 */
package com.soldevik.mall.utils

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.StringReader

object PointJsonHelp {
    fun parss(result: String) :  HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["isNext"] = false
        map["msg"] = "服务器繁忙, 请稍候再试"

        // Malformed text makes the Gson parser throw here rather than return the defaults.
        val jsonElement = JsonParser.parseReader(StringReader(result))

        if (!jsonElement.isJsonObject) {
            return map
        }

        val jsonObject = jsonElement.asJsonObject
        if (!jsonObject.has("code")) {
            return map
        }
        // The code is read as an int, and any value other than 200 or 0, such as 500, returns the
        // defaults.
        val code = jsonObject.getAsJsonPrimitive("code").asInt
        if (code == 200 || code == 0) {
            // ok
        } else {
            return map
        }

        if (jsonObject.has("datas")) {
            val datasElement = jsonObject.get("datas")
            if (datasElement.isJsonObject) {
                val datasObject = datasElement.asJsonObject
                // When datas has an "error" object, its msg and done win and the method returns at
                // once. An error member of any other type skips both lookups, so the defaults come
                // back.
                if (datasObject.has("error")) {
                    val errorElement = datasObject.get("error")
                    if (errorElement is JsonObject) {
                        if (errorElement.has("msg")) {
                            map["msg"] = errorElement.getAsJsonPrimitive("msg").asString
                        }
                        if (errorElement.has("done")) {
                            map["isNext"] = errorElement.getAsJsonPrimitive("done").asBoolean
                        }
                        return map
                    }
                } else {
                    // Without an error member, msg and done are read straight from datas, and
                    // either one that is missing keeps its default.
                    if (datasObject.has("msg")) {
                        map["msg"] = datasObject.getAsJsonPrimitive("msg").asString
                    }
                    if (datasObject.has("done")) {
                        map["isNext"] = datasObject.getAsJsonPrimitive("done").asBoolean
                    }
                }
            }
        }

        return map
    }
}
