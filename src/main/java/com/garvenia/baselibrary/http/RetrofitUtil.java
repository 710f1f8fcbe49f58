package com.garvenia.baselibrary.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;

/**
 * Retrofit for a second API path (e.g. ".../plug/"). Only the path of the given URL is kept; scheme,
 * host and port come from {@link RetrofitClient#getBaseUrl()}, so every request goes to the one
 * configured server.
 */
public class RetrofitUtil {

    private static final Map<String, Retrofit> cache = new HashMap<>();

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        HttpUrl base = HttpUrl.get(RetrofitClient.getBaseUrl());
        HttpUrl given = HttpUrl.parse(baseUrl);
        String url = base.newBuilder()
                .encodedPath(given == null ? "/" : given.encodedPath())
                .build().toString();
        Retrofit retrofit = cache.get(url);
        if (retrofit == null) {
            retrofit = RetrofitClient.build(url);
            cache.put(url, retrofit);
        }
        return retrofit;
    }
}
