/*
 * Declares Retrofit endpoints for the member_message, member_index, direct_currency and
 * member_voucher handlers. Each returns a cold Flowable of the raw ResponseBody that sends its
 * request only on subscription.
 */
package com.soldevik.applibrary.api

import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Holds no state, and Retrofit supplies the implementation.
 */
interface RetrofitUser {

    /**
     * All four fields are required non-null Strings and are posted in the form body.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_message&op=savemsg")
    fun setMsg(@Field("key") key: String,
                 @Field("to_member_name") to_member_name: String,
                 @Field("msg_content") msg_content: String,
                 @Field("msg_type") msg_type: String
    ): Flowable<ResponseBody>

    /**
     * Here the key goes in the URL, whereas the message calls below post it as a form field.
     */
    @GET("index.php?act=member_index&op=index")
    fun getUserInfo(@Query("key") token: String): Flowable<ResponseBody>

    //查询消息列表
    @FormUrlEncoded
    @POST("index.php?act=member_message&op=message")
    fun getMsg(@Field("key") key: String): Flowable<ResponseBody>

    //查询系统消息列表
    @FormUrlEncoded
    @POST("index.php?act=member_message&op=systemmsg")
    fun getSystemMsg(@Field("key") token: String): Flowable<ResponseBody>

    //用户消息设为已读
    @FormUrlEncoded
    @POST("index.php?act=member_message&op=message_open")
    fun setMsgStatus(@Field("key") token: String,
        @Field("message_ids") message_ids: String): Flowable<ResponseBody>

    //查询用户间消息列表
    @FormUrlEncoded
    @POST("index.php?act=member_message&op=personalmsg")
    fun getMsg2(@Field("key") key: String): Flowable<ResponseBody>

    /**
     * Pages by curpage alone, and no page size is sent.
     */
    @GET("index.php?act=direct_currency&op=index")
    fun getDirectCurrency(@Query("key") token: String,
                          @Query("curpage") curpage: String
    ): Flowable<ResponseBody>

    //获取用户券列表
    @GET("index.php?act=member_voucher&op=voucher_list")
    fun getMyCoupon(@Query("key") token: String,
                    @Query("pagesize") pagesize: String,
                    @Query("curpage") curpage: String,
                    @Query("voucher_state") voucher_state: String,
                    @Query("api_member_name") api_member_name: String,
                    @Query("api_member_id") api_member_id: String,
    ): Flowable<ResponseBody>
}
