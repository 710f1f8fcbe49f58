/*
 * Passes true to the callback when the body's JSON error_code is 0, which includes the case where
 * optInt finds no such field.
 */
package com.soldevik.applibrary.ui.activity.coupon

import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject

class DelectCollectionConsumer(val result: (Boolean) -> Unit) :
    Consumer<ResponseBody> {

    override fun accept(t: ResponseBody?) {
        val status = JSONObject(t?.string()).optInt("error_code")
        result(status == 0)
    }

}
