/*
 * Turns a security-center response string into a PhoneCertificationInfo: parse hands off to
 * parseData, which maps the data object with Gson only when JsonParseHelp.Code.getCodeIsSuc
 * accepts the result.
 */
package com.soldevik.parse.saftey

import com.google.gson.Gson
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.mall.model.PhoneCertificationInfo

/***
 *
 * 描述: 安全中心解析类
 */
object SafteyParse {

    fun parse(result: String): PhoneCertificationInfo {
        return parseData(result)
    }

    private fun parseData(result: String): PhoneCertificationInfo {
        // A failed code check returns this default-constructed object unchanged instead of
        // throwing.
        var info = PhoneCertificationInfo()
        if (JsonParseHelp.Code.getCodeIsSuc(result)) {
            val dataAsJsonObject = JsonParseHelp.Datas.getDataAsJsonObject(result)
            info = Gson().fromJson(dataAsJsonObject, PhoneCertificationInfo::class.java)
        }
        return info
    }
}
