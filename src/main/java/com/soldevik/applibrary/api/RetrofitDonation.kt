/*
 * Declares the public-welfare donation calls: the intro banner, the paged list, a single entry's
 * detail, and the donation payment. All four are FormUrlEncoded POSTs that send the token in the
 * key field. Each returns a Flowable of the raw ResponseBody for the caller to parse, and nothing
 * is sent before subscription. The list is paged by the Int curpage and pagesize fields, which are
 * written into the form as decimal text.
 */
package com.soldevik.applibrary.api

import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * onSendDonation posts to the member payment endpoint rather than the welfare one, sending price
 * as a string and is_anonymous as an Int, together with payment_type, password and remark.
 */
interface RetrofitDonation {

    /**
     * 公益忠爱 详情
     */

    @FormUrlEncoded
    @POST("index.php?act=publi_welfare&op=info")
    fun onGetDonationDetail(
        @Field("key") token: String,
        @Field("donation_id") donation_id: String
    ): Flowable<ResponseBody>

    /**
     * 公益忠爱 列表
     */
    @FormUrlEncoded
    @POST("index.php?act=publi_welfare&op=list")
    fun onGetDonationList(
        @Field("key") token: String,
        @Field("curpage") curpage: Int,
        @Field("pagesize") pagesize: Int
    ): Flowable<ResponseBody>

    /**
     * 公益忠爱 捐赠
     * @param token
     * @param donation_id donation_categroy_id
     * @param name 姓名（代收人）
     * @param price 捐赠金额
     * @param telphone 手机号
     * @param is_anonymous 是否为匿名
     */
    @FormUrlEncoded
    @POST("index.php?act=member_payment&op=pay_welfare")
    fun onSendDonation(
        @Field("key") token: String,
        @Field("donation_id") donation_id: String,
        @Field("name") name: String,
        @Field("price") price: String,
        @Field("telphone") telphone: String,
        @Field("is_anonymous") is_anonymous: Int,
        @Field("payment_type") payment_type: String,
        @Field("password") password: String,
        @Field("remark") remark: String
    ): Flowable<ResponseBody>

    /**
     * 公益忠爱 公益忠爱介绍banner
     */
    @FormUrlEncoded
    @POST("index.php?act=publi_welfare&op=index")
    fun onGetDonation(
        @Field("key") token: String
    ): Flowable<ResponseBody>


}
