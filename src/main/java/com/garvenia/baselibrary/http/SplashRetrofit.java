package com.garvenia.baselibrary.http;

import retrofit2.Retrofit;

/**
 * Retrofit for the splash screen (ad and guide pages). It uses the same base URL setting and
 * client as {@link RetrofitClient}.
 */
public class SplashRetrofit {

    private static final SplashRetrofit instance = new SplashRetrofit();

    private SplashRetrofit() {
    }

    public static SplashRetrofit getInstance() {
        return instance;
    }

    public Retrofit getRetrofit() {
        return RetrofitClient.getInstance().getRetrofit();
    }
}
