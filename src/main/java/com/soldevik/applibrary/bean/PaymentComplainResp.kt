/*
 * Holds one payment complaint in non-null mutable properties: complainTime is a Long, and every
 * other field is a String.
 */
package com.soldevik.applibrary.bean

data class PaymentComplainResp (
    var goodsName:String,
    var storeName:String,
    var complainId:String,
    var complainTheme:String,
    var complainContent:String,
    var complainTime:Long,
    var stateDesc:String,
    var goodImgUrl:String
)
