package com.garvenia.baselibrary.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit for the mall API (paths like index.php?act=..&op=..).
 * The base URL is one setting, the system property {@value #BASE_URL_KEY}, and defaults to this machine.
 * The Retrofit is rebuilt when that setting has changed since the last build.
 */
public class RetrofitClient {

    public static final String BASE_URL_KEY = "mall.api.base";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static volatile RetrofitClient instance;

    private Retrofit retrofit;
    private String builtFor;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * The API base URL, always ending in "/".
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !baseUrl.equals(builtFor)) {
            retrofit = build(baseUrl);
            builtFor = baseUrl;
        }
        return retrofit;
    }

    /**
     * Gson converter, RxJava3 call adapter, and the signing and logging OkHttp client.
     */
    static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .client(new OkHttpClientHelper().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }
}
