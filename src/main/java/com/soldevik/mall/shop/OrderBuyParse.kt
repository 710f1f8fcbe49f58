/*
 * Turns the raw JSON text of the first purchase step into a BuyStepOneInfo. parse reads the text,
 * takes the data object through JsonParseHelp, and parseData fills the result field by field.
 * Small readers fall back to empty values when a key is missing or has the wrong shape. After the
 * store cart list is read, per-store promotion rules from store_mansong_rule_list are copied onto
 * the matching StoreBean entries.
 */
package com.soldevik.mall.shop

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.applibrary.bean.StoreBean
import com.soldevik.mall.model.AddressInfo

/**
 * 购买第一步解析类
 */

object OrderBuyParse {


    fun parse(result: String): BuyStepOneInfo {

        val dataJSONObject = JsonParser.parseString(result)

        // Exceptions from malformed text or from the helper are not caught here and reach the
        // caller.
        return parseData(JsonParseHelp.Datas.getDataAsJsonObject(dataJSONObject))
    }


    private fun parseData(dataObj: JsonObject): BuyStepOneInfo{
        val info = BuyStepOneInfo()
        info.vat_hash = getString(dataObj,"vat_hash")
        info.is_vat_deny = getString(dataObj,"is_vat_deny")
        info.freight_hash = getString(dataObj,"freight_hash")
        info.address_info = getAddressInfo(dataObj)
        info.platform_voucher_list = getCouponList(dataObj)
        info.store_voucher_list = getStoreCouponList(dataObj)
        info.store_cart_list = getShopCartList(dataObj)
        // A missing key, JSON null or a non-object value all leave this null and skip the merge
        // below. For a non-object, asJsonObject throws and the catch handles it.
        var mansongRuleList :JsonObject? = null
        try {
            mansongRuleList = if (dataObj.has("store_mansong_rule_list")) {
                val mansongRule_List = dataObj["store_mansong_rule_list"]
                 if (mansongRule_List.isJsonNull){
                    null
                }else{
                    mansongRule_List.asJsonObject
                }
            }else {
                null
            }
        }catch (e: Exception){
            mansongRuleList = null
            AppLogUtil.e(e)
        }

        // The rules object is keyed by store_id. A store whose entry holds price, discount and
        // desc gets those three strings, and stores without an entry keep their values. These
        // reads sit outside the try, so a missing field throws out of parse.
        if (mansongRuleList != null && info.store_cart_list!=null) {
            for (bean: StoreBean in info.store_cart_list!!) {
                if (mansongRuleList.has(bean.store_id)){
                    val item_mansongRule: JsonObject = mansongRuleList.getAsJsonObject(bean.store_id)
                    bean.price = item_mansongRule["price"].asString
                    bean.discount = item_mansongRule["discount"].asString
                    bean.desc = item_mansongRule["desc"].asString
                }
            }
        }
        return info


    }

    /**
     * Gson builds the StoreBean list from the array. Any other shape, or a missing key, gives a
     * new empty list, so this never returns null.
     */
    private fun getShopCartList(dataObj: JsonObject): MutableList<StoreBean> {
        return if (dataObj.has("store_cart_list")) {
            val jsonElement = dataObj["store_cart_list"]
            if (jsonElement.isJsonArray) {
                Gson().fromJson(jsonElement, object : TypeToken<MutableList<StoreBean>>() {}.type)
            } else {
                mutableListOf()
            }
        }else{
            mutableListOf()
        }
    }

    /**
     * Same rule as the cart list: anything but an array yields an empty list.
     */
    private fun getStoreCouponList(dataObj: JsonObject): MutableList<CouponResBean> {
        return if (dataObj.has("store_voucher_list")){
            val jsonElement = dataObj["store_voucher_list"]
            if (jsonElement.isJsonArray){
                Gson().fromJson(jsonElement, object : TypeToken<MutableList<CouponResBean>>() {}.type)
            }else{
                mutableListOf()
            }
        }else{
            mutableListOf()
        }
    }

    /**
     * Same rule again for platform vouchers.
     */
    private fun getCouponList(dataObj: JsonObject): MutableList<CouponBean> {
        return if (dataObj.has("platform_voucher_list")){
            val jsonElement = dataObj["platform_voucher_list"]
            if (jsonElement.isJsonArray){
                Gson().fromJson(jsonElement, object : TypeToken<MutableList<CouponBean>>() {}.type)
            }else{
                mutableListOf()
            }
        }else{
            mutableListOf()
        }

    }

    private fun getInvInfo(dataObj: JsonObject): Array<String> {
        if(dataObj.has("inv_info")){
            val jsonElement = dataObj["inv_info"]
            if (jsonElement.isJsonObject){
                val jsonObject = jsonElement.asJsonObject
                if ( jsonObject.has("content")){
                    val jsonElement1 = jsonObject["content"]
                    if (jsonElement1.isJsonPrimitive){
                        return Array<String>(1) { jsonElement1.asString }
                    }
                }
            }
        }
        return Array<String>(1) { "" }
    }


    /**
     * Gson binds the whole address_info value. A missing key gives a default AddressInfo.
     */
    private fun getAddressInfo(dataObj: JsonObject): AddressInfo {
        return if (dataObj.has("address_info")){
            val jsonElement = dataObj["address_info"]
            val o = Gson().fromJson(jsonElement,AddressInfo::class.java)
            o
        }else{
            AddressInfo()
        }
    }
    /**
     * Primitives come back as text, for example 1 as "1" and true as "true". A missing key, JSON
     * null, an object or an array gives an empty string.
     */
    private fun getString(dataObj: JsonObject,key: String): String {
        if(dataObj.has(key)){
            val jsonElement = dataObj[key]
            if (jsonElement.isJsonPrimitive){
                return jsonElement.asString
            }
        }
        return ""
    }

}
