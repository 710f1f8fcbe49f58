/*
 * Adds common fields and an api_sign value to POST form bodies and GET query strings before
 * passing the request on; other methods go through unchanged. For a form, it builds a new body in
 * this order: the "act=" pairs from the URL, then the common fields, then the original fields. It
 * then reads every field back into a map, signs the map via SignHelper and appends api_sign last.
 * For GET, the common fields are appended to the URL and every query parameter is signed.
 */
package com.vallavex.http.sign

import android.util.Log
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import java.util.regex.Pattern

class SignInterceptor : Interceptor {

    companion object {
        val TAG: String = SignInterceptor.javaClass.simpleName;
        val SIGN_KEY = "YOUR_SIGN_KEY"
    }

    private val pattern1: Pattern = Pattern.compile("; name=\".+?\"")
    private val pattern2: Pattern = Pattern.compile("(?<=\\\")(.*)(?=\\\")")
    /**
     * Matches from the first "act=" to the end of the URL, so every later '&' pair is also taken.
     */
    private val actPattern: Pattern = Pattern.compile("act=.+")

    override fun intercept(chain: Interceptor.Chain): Response {
        if ("POST" == chain.request().method) {
            return signPostParam(chain)
        }
        if ("GET" == chain.request().method) {
            return signGetParam(chain)
        }
        return chain.proceed(chain.request());
    }


    private fun signPostParam(chain: Interceptor.Chain): Response {
        var params: HashMap<String, String> = HashMap<String, String>()
        val request = chain.request()
        val requestBody = request.body
        var newRequest = request.newBuilder()
        if (requestBody is FormBody) {
            val formBodyBuilder = FormBody.Builder()
            // Because these go in before the original fields, a name that repeats is signed with
            // its later value from the original body, while the body still sends both values.
            addRequestUrlParam(request.method, request.url.toString(), null, formBodyBuilder, null)
            addCommonParam(request.method, null, formBodyBuilder)
            (request.body as FormBody)?.let { body ->
                for (i in 0 until body.size) {
                    formBodyBuilder.addEncoded(body.encodedName(i), body.encodedValue(i))
                }
            }

            // name() and value() return decoded text, and SignHelper re-encodes it with its own
            // rules, so the signature does not depend on how the client encoded the form.
            formBodyBuilder.build()?.let { body ->
                for (i in 0 until body.size) {
                    params.put(body.name(i), body.value(i))
                    Log.d(TAG, "POST key = ${body.name(i)} value = ${body.value(i)}")
                }
            }

            val signCode = SignHelper.signParamStep2(SignHelper.signParamStep1(params, SIGN_KEY))
            // The map was filled before this line, so api_sign is not part of its own input. The
            // builder is built again so the sent body carries it.
            formBodyBuilder.addEncoded("api_sign", signCode)
            newRequest.post(formBodyBuilder.build())

        } else if (requestBody is MultipartBody) {
        }

        return chain.proceed(newRequest.build())
    }


    private fun signGetParam(chain: Interceptor.Chain): Response {
        var params: HashMap<String, String> = HashMap<String, String>()
        var request = chain.request()
        val newRequest = request.newBuilder()

        // GET skips addRequestUrlParam, since any act pairs are already in the query and get
        // signed from there.
        val httpUrlBuilder = request.url.newBuilder()
        addCommonParam(request.method, httpUrlBuilder, null)
        val httpUrl = httpUrlBuilder.build()

        // queryParameterNames is a set and queryParameter returns the first value for a name, so a
        // repeated name is signed once with its first value. A parameter without a value is signed
        // as "".
        httpUrl.queryParameterNames.forEach {
            val value = httpUrl.queryParameter(it) ?: ""
            params.put(it, value)
            Log.d(TAG, "key = $it value = $value")
        }
        val signCode = SignHelper.signParamStep2(SignHelper.signParamStep1(params, SIGN_KEY))
        // The same builder is reused, so the sent URL has the common fields followed by api_sign.
        httpUrlBuilder.addEncodedQueryParameter("api_sign", signCode)
        newRequest.url(httpUrlBuilder.build())

        return chain.proceed(newRequest.build())
    }

    /**
     * For ".../api?act=login&id=5" the pieces are ["act=login", "id=5"]. With no "act=" in the URL
     * nothing is added, and for other methods nothing is added unless urlBuilder is given.
     */
    private fun addRequestUrlParam(method: String, url: String, urlBuilder: HttpUrl.Builder?, bodyBuilder: FormBody.Builder?, multipartBuilder: MultipartBody.Builder?) {
        Log.d(TAG, "${method} Request URL = ${url}")
        var params: Array<String> = Array<String>(0, { "" })
        val act = actPattern.matcher(url)
        if (act.find()) {
            if (act.group().indexOf("&") != -1) {
                val actParams = act.group()
                params = actParams.split("&").toTypedArray()
            } else {
                params = Array(1, { element -> act.group() })
            }
        }
        if ("POST" == method) {
            addPostRequestUrlParam(params, bodyBuilder, multipartBuilder)
        } else {
            urlBuilder?.let {
                addGetRequestUrlParam(params, urlBuilder)
            }
        }
    }

    private fun addGetRequestUrlParam(params: Array<String>, urlBuilder: HttpUrl.Builder) {
        params?.let {
            for (i in it.indices) {
                // Text after a second '=' is dropped, and a piece without '=' gets "". Pairs are
                // added as already encoded.
                val param = params[i].split("=").toTypedArray()
                if (param.count() > 1) {
                    urlBuilder.addEncodedQueryParameter(param[0], param[1])
                } else {
                    urlBuilder.addEncodedQueryParameter(param[0], "")
                }
            }
        }
    }

    private fun addPostRequestUrlParam(params: Array<String>, bodyBuilder: FormBody.Builder?, multipartBuilder: MultipartBody.Builder?) {
        if (bodyBuilder != null) {
            params?.let {
                for (i in it.indices) {
                    val param = params[i].split("=").toTypedArray()
                    if (param.count() > 1) {
                        bodyBuilder.addEncoded(param[0], param[1])
                    } else {
                        bodyBuilder.addEncoded(param[0], "")
                    }
                }
            }
        } else if (multipartBuilder != null) {
            params?.let {
                for (i in it.indices) {
                    val param = params[i].split("=").toTypedArray()
                    if (param.count() > 1) {
                        multipartBuilder.addFormDataPart(param[0], param[1])
                    } else {
                        multipartBuilder.addFormDataPart(param[0], "")
                    }
                }
            }
        }
    }


    /**
     * api_time is whole seconds from the current millisecond clock, so 12345678 ms becomes
     * "12345". A POST with no body builder adds nothing.
     */
    private fun addCommonParam(method: String, urlBuilder: HttpUrl.Builder?, bodyBuilder: FormBody.Builder?) {
        if ("POST" == method) {
            if (bodyBuilder != null) {
                bodyBuilder.addEncoded("comefrom", "APP")
                bodyBuilder.addEncoded("client", "android")
                bodyBuilder.addEncoded("api_time", "${System.currentTimeMillis() / 1000}")
            }
        } else if (urlBuilder != null) {
            urlBuilder.addEncodedQueryParameter("comefrom", "APP")
            urlBuilder.addEncodedQueryParameter("client", "android")
            urlBuilder.addEncodedQueryParameter("api_time", "${System.currentTimeMillis() / 1000}")
        }
    }


}
