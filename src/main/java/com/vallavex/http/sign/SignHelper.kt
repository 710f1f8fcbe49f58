/*
 * Builds a request signature from a string map. The entries are sorted by key and URL-encoded into
 * a "key=value&…" string, the sign key is appended, and the result is passed to MD5.getMD5.
 * addDefaultAPISign merges the query pairs of a URL into the map, adds token, source and time
 * fields, and stores the signature under api_sign.
 */
package com.vallavex.http.sign

import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.sign.MD5
import java.net.URLEncoder
import java.util.TreeMap

class SignHelper {

    companion object {

        val TAG = SignHelper.javaClass.simpleName;

        fun signParamKeyEncoder(key:String):String{
            return URLEncoder.encode(key,"UTF-8")
        }

        fun signParamValueEncoder(value:String):String{
            // Trims characters at or below space from both ends and turns the encoder's '+' for a
            // space into %20, so " a b " becomes "a%20b".
            return URLEncoder.encode(value.trim { it <= ' ' }, "UTF-8").replace("+", "%20")
        }

        fun signParamStep1(params:HashMap<String,String>,signKey: String?): String {
            // Sorting keys in natural String order makes the string independent of HashMap
            // iteration order, so {b=2, a=1} with sign key K gives "a=1&b=2K". The key is appended
            // with no separator.
            val map = TreeMap(params)
            val set = map.entries
            val iterator = set.iterator()
            val stringBuffer = StringBuffer()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                stringBuffer.append(signParamKeyEncoder(entry.key) + "=" + signParamValueEncoder(entry.value))
                if (iterator.hasNext()) {
                    stringBuffer.append("&")
                }
            }
            signKey?.let {
                stringBuffer.append(signKey)
            }
            return stringBuffer.toString()
        }


        fun signParamStep2(params:String):String{
            return MD5.getMD5(params)
        }

        /**
         * 参数签名
         */
        fun manualSignParam(param: HashMap<String,String>, signKey: String?): String {
            return signParamStep2(signParamStep1(param, signKey))
        }

        /**
         * 对请求拼接参数
         * @param hashMap
         * @param urlPath
         */
        fun addDefaultAPISign(hashMap: HashMap<String, String>, urlPath: String) {
            // The query is everything after the first '?'. Each '&' piece is split on '=': a piece
            // with no '=' maps to "", "a=b=c" keeps only "b", and a repeated name keeps its last
            // value.
            val queryStr = if (urlPath.contains("?")) urlPath.substring(urlPath.indexOf("?") + 1, urlPath.length) else ""
            val querys = queryStr.split("&").filter { it.isNotEmpty() }
            querys.forEach {
                val queryParams = it.split("=")
                hashMap.put(queryParams.get(0), queryParams.getOrElse(1) { "" })
            }
            hashMap.apply {
                put("key", AppDataUtil.getToken())
                put("comefrom", "APP")
                put("api_time", "${System.currentTimeMillis() / 1000}")
                // Signing last means the map already holds key, comefrom and api_time, so they are
                // part of the signed string.
                put("api_sign", manualSignParam(hashMap, SignInterceptor.SIGN_KEY))
            }
        }

    }

}
