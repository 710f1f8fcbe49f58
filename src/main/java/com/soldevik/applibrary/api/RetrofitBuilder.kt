/*
 * Creates a RetrofitInterfaces proxy from the Retrofit instance that RetrofitClient exposes.
 */
package com.soldevik.applibrary.api

import com.garvenia.baselibrary.http.RetrofitClient

object RetrofitBuilder {
    fun build(): RetrofitInterfaces {
        return RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
    }
}
