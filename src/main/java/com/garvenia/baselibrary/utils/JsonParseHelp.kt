/*
 * Pulls fields out of server JSON replies that are objects holding an "error_code", a "datas"
 * payload and sometimes a top-level "message". Each nested object offers overloads for a String, a
 * ResponseBody, a JsonElement or a JsonObject, and these parse or unwrap the input and hand it to
 * the JsonObject version, which does the lookup. A reply counts as successful when error_code is
 * 200 or 0, and Check and File test for that before they read inside "datas". A missing or wrongly
 * typed field usually gives a default such as -1, an empty object or array, or a fixed message.
 */
package com.garvenia.baselibrary.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.garvenia.baselibrary.bean.PageBean
import okhttp3.ResponseBody

object JsonParseHelp {
    object Code {
        fun getCode(json: String): Int{
            // Gson's parseString throws JsonSyntaxException on malformed text, so only well-formed
            // input reaches the -1 defaults.
            val datasElement: JsonElement = JsonParser.parseString(json)
            return getCode(datasElement)
        }

        fun getCode(body: ResponseBody): Int{
            // Reads the body's character stream to its end, and an OkHttp ResponseBody can be
            // consumed only once, so the caller cannot read this body again.
            val datasElement: JsonElement = JsonParser.parseReader(body.charStream())
            return getCode(datasElement)
        }

        fun getCode(jsonElement: JsonElement): Int{
            if (jsonElement.isJsonObject){
                return getCode(jsonElement.asJsonObject)
            }
            // A root that is an array, a primitive or JSON null has no code, so this returns -1,
            // which never matches the success values 200 or 0.
            return -1;
        }

        fun getCode(jsonObject: JsonObject): Int{
            if (jsonObject.has("error_code")){
                val errorCode = jsonObject.get("error_code")
                // A JSON null, object or array under "error_code" fails this check and gives -1. A
                // quoted "200" still passes and yields 200, because Gson parses string primitives
                // as numbers here.
                if (errorCode.isJsonPrimitive){
                    val primitive = errorCode.asJsonPrimitive
                    // Gson's asInt throws NumberFormatException for a non-numeric primitive such
                    // as "abc" or a boolean, which gives -1.
                    return try { primitive.asInt } catch (e: NumberFormatException) { -1 }
                }
            }
            return -1;
        }

        fun getCodeIsSuc(json: String): Boolean{
            return getCode(json) == 200 || getCode(json) == 0
        }

        fun getCodeIsSuc(body: ResponseBody): Boolean{
            val datasElement: JsonElement = JsonParser.parseReader(body.charStream())
            return getCode(datasElement) == 200 || getCode(datasElement) == 0
        }

        fun getCodeIsSuc(jsonElement: JsonElement): Boolean{
            return getCode(jsonElement) == 200 || getCode(jsonElement) == 0
        }

        fun getCodeIsSuc(jsonObject: JsonObject): Boolean{
            return getCode(jsonObject) == 200 || getCode(jsonObject) == 0
        }
    }

    object Datas {
        fun getDataAsJsonObject(json: String): JsonObject{
            val jsonElement: JsonElement = JsonParser.parseString(json)
            return getDataAsJsonObject(jsonElement)
        }

        fun getDataAsJsonObject(body: ResponseBody): JsonObject{
            val jsonElement: JsonElement = JsonParser.parseReader(body.charStream())
            return getDataAsJsonObject(jsonElement)
        }

        fun getDataAsJsonObject(jsonElement: JsonElement): JsonObject{
            if (jsonElement.isJsonObject){
                return getDataAsJsonObject(jsonElement.asJsonObject)
            }
            // A root that is not an object gives a fresh empty JsonObject, so callers can call
            // has() on the result without a null check.
            return JsonObject();
        }

        fun getDataAsJsonObject(jsonObject: JsonObject): JsonObject{
            if (jsonObject.has("datas") && jsonObject.get("datas").isJsonObject){
                // If "datas" is present but is not an object (an array or JSON null, say),
                // an empty object is returned.
                return jsonObject.get("datas").asJsonObject
            }
            return JsonObject();
        }

        fun getDataAsJsonArray(json: String): JsonArray{
            val jsonElement: JsonElement = JsonParser.parseString(json)
            return getDataAsJsonArray(jsonElement)
        }

        fun getDataAsJsonArray(jsonElement: JsonElement): JsonArray{
            if (jsonElement.isJsonObject){
                return getDataAsJsonArray(jsonElement.asJsonObject)
            }
            return JsonArray()
        }

        fun getDataAsJsonArray(jsonObject: JsonObject): JsonArray{
            if (jsonObject.has("datas")){
                // asJsonArray throws IllegalStateException when "datas" is present but
                // is not an array.
                return jsonObject.get("datas").asJsonArray
            }
            return JsonArray();
        }
    }

    object Page {
        fun objectHasMore(dataObject: JsonObject): Boolean {
            // "page" is checked before "paged", so if "page" exists but is not an object the
            // result is false and "paged" is never read.
            if (dataObject.has("page")) {
                val pageElement = dataObject["page"]
                return getPage(pageElement)
            }
            if (dataObject.has("paged")) {
                val pageElement = dataObject["paged"]
                return getPage(pageElement)
            }
            return false
        }

        private fun getPage(pageElement: JsonElement): Boolean {
            if (pageElement.isJsonObject) {
                // Maps the page object onto PageBean with a new Gson instance and returns that
                // bean's isHasmore value.
                val pageBean = Gson().fromJson(pageElement, PageBean::class.java)
                return pageBean.isHasmore
            }
            return false
        }
    }

    object Check {
        fun checkString(json: String): String {
            // The message is read from "msg" inside "datas" only when the code is a success. A
            // failing code, a missing msg, or a msg that is an object or array all fall through to
            // the fixed fallback text.
            if (Code.getCodeIsSuc(json)){
                val dataAsJsonObject = Datas.getDataAsJsonObject(json)
                if (dataAsJsonObject.has("msg")){
                    val msg = dataAsJsonObject.get("msg")
                    if (msg.isJsonPrimitive){
                        return msg.asString
                    }
                }
            }
            return "服务器繁忙，请稍候再试... ";
        }

        fun checkBoolean(): Boolean{
            return false
        }
    }

    object Error {
        fun getError(jsonElement: JsonElement): String{
            if (jsonElement.isJsonObject){
                return getError(jsonElement.asJsonObject)
            }
            return "服务器繁忙，请稍候再试...";
        }

        fun getError(jsonObject: JsonObject): String{
            // Unlike Check, this reads "message" from the top level of the reply and does not test
            // the code first.
            if (jsonObject.has("message")){
                val errorCode = jsonObject.get("message")
                if (errorCode.isJsonPrimitive){
                    return errorCode.asString
                }
            }
            return "服务器繁忙，请稍候再试...";
        }
    }

    object File {
        fun getFileUrl(jsonElement: JsonElement): HashMap<String,String>{
            val hashMap = HashMap<String, String>()
                // Both keys are filled with empty strings first, so callers always get them.
                // Nothing in this code changes "msg" afterwards.
                hashMap.put("url",""); hashMap.put("msg","")
            // Example: {"error_code":0,"datas":{"fileInfo":{"file_url":"a.png"}}} yields url
            // "a.png", while the same reply with error_code 500 keeps url "".
            if (JsonParseHelp.Code.getCodeIsSuc(jsonElement)){
                val dataAsJsonObject = JsonParseHelp.Datas.getDataAsJsonObject(jsonElement)
                return getFileUrl(dataAsJsonObject,hashMap)
            }
            return hashMap
        }

        /**
         * Fills "url" in the caller's map in place and returns that same map. A missing or wrongly
         * typed level anywhere along the path leaves the empty default.
         */
        private fun getFileUrl(jsonObject: JsonObject, hashMap: HashMap<String,String>): HashMap<String,String>{
            if (jsonObject.has("fileInfo")){
                val fileInfoElement = jsonObject.get("fileInfo")
                if (fileInfoElement.isJsonObject){
                    val fileInfoObject = fileInfoElement.asJsonObject
                    if (fileInfoObject.has("file_url")){
                        val file_url = fileInfoObject.get("file_url")
                        if (file_url.isJsonPrimitive){
                            hashMap.put("url",file_url.asString)
                        }
                    }
                }
            }
            return hashMap
        }
    }
}
