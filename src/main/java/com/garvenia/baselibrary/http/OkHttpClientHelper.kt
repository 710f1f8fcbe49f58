/*
 * Builds an OkHttpClient with a signing interceptor, basic logging and 5-second connect and read
 * timeouts. It uses that client to create Retrofit services that convert with Gson and return
 * RxJava 3 types. getRetrofitService calls getOkHttpClient on each call, so every service gets its
 * own client.
 */
package com.garvenia.baselibrary.http

import com.vallavex.http.sign.SignInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class OkHttpClientHelper {

    companion object {
        /**
         * In seconds, used for both the connect and read timeouts.
         */
        private const val TIME_OUT = 5
    }

    /**
     * 获取okhttp客户端
     */
    fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // 添加签名验证（根据自己项目需要添加）
        addSignInterceptor(builder)
        // 添加网络拦截器（根据自己项目需要添加）
        addHttpLoggingInterceptor(builder)

        builder.connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * 添加签名验证拦截器
     */
    fun addSignInterceptor(builder: OkHttpClient.Builder) {
        builder.addInterceptor(SignInterceptor())
    }

    /**
     * 添加网络拦截器
     */
    fun addHttpLoggingInterceptor(builder: OkHttpClient.Builder) {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        builder.addInterceptor(httpLoggingInterceptor)
    }

    /**
     * 获取retrofit服务接口类
     */
    fun <T> getRetrofitService(
        service: Class<T>,
        baseUrl: String
    ): T {
        val retrofit = Retrofit.Builder()
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .build()

        return retrofit.create(service)
    }

}
