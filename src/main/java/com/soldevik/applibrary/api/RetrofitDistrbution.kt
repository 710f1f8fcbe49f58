/*
 * Declares the distribution, merchant, group-buy, flash-sale and document endpoints as Retrofit
 * calls. Every method returns a Flowable of the raw ResponseBody, so callers parse the body
 * themselves, and no request is sent until the Flowable is subscribed. GET methods send their
 * arguments as query parameters, while the FormUrlEncoded POST methods send them as form fields.
 * Most calls carry the session token under the key name. Retrofit leaves a nullable query
 * parameter out of the URL when it is passed null.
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
 * The four document calls take no arguments and send no token; getMiaoShaList and getMiaoShaList2
 * likewise omit key.
 */
interface RetrofitDistrbution {
    /**
     * 商户认证
     */
    @FormUrlEncoded
    @POST("index.php?act=distribution&op=apply_com")
    fun onCommitMatrix(@Field("key") token: String, @Field("code") code: String): Flowable<ResponseBody>

    /**
     * Fetches the distribution home data using only the token.
     */
    @GET("index.php?act=distribution&op=index")
    fun getDistrbutionIndex(@Query("key") token: String): Flowable<ResponseBody>

    /**
     * Lists team members; the level string is passed through unchanged as a query value.
     */
    @GET("index.php?act=distribution&op=under_com")
    fun getMyTeam(
        @Query("key") token: String,
        @Query("level") level: String
    ): Flowable<ResponseBody>

    /**
     * Passing a null member_id drops it from the query, so the request then carries only the key.
     */
    @GET("index.php?act=member_index&op=member_list")
    fun getMerchTeam(
        @Query("key") token: String,
        @Query("member_id") member_id: String?
    ): Flowable<ResponseBody>

    /**
     * Paged store list where curpage and pagesize go as strings, and each null filter (name,
     * state, start or end date) is left out of the URL.
     */
    @GET(" index.php?act=merch_store&op=index")
    fun getMerchStore(
        @Query("key") token: String,
        @Query("curpage") curpage: String,
        @Query("pagesize") pagesize: String,
        @Query("store_name") store_name: String?,
        @Query("store_state") store_state: String?,
        @Query("query_start_date") query_start_date: String?,
        @Query("query_end_date") query_end_date: String?
    ): Flowable<ResponseBody>

    /**
     * Paged merchant orders; type is always sent, while a null order_state leaves that filter out.
     */
    @GET("index.php?act=merch_order&op=index")
    fun getMerchOrder(
        @Query("key") token: String,
        @Query("curpage") curpage: String,
        @Query("pagesize") pagesize: String,
        @Query("type") type: String,
        @Query("order_state") order_state: String?
    ): Flowable<ResponseBody>

    /**
     * 修改客户备注
     */
    @FormUrlEncoded
    @POST("index.php?act=member_index&op=edit_member_mark")
    fun onCommitSpecialMove(
        @Field("key") token: String,
        @Field("member_truename") name: String,
        @Field("member_mark") member_mark: String,
        @Field("code") code: String
    ): Flowable<ResponseBody>

    /**
     * 团队排行
     */
    @GET("index.php?act=member_commission&op=rich_list")
    fun getDistrbutionWealthRanking(@Query("key") token: String): Flowable<ResponseBody>

    /**
     *佣金明细
     */
    @GET("index.php?act=distribution&op=commission_log_list")
    fun getDistrbutionCommissionDetails(
        @Query("key") token: String,
        @Query("curpage") curpage: Int
    ): Flowable<ResponseBody>

    /**
     * 我的返利
     */
    @GET("index.php?act=distribution&op=getOrderList")
    fun getDistrbutionOrder(
        @Query("key") token: String,
        @Query("curpage") curpage: String,
        @Query("pagesize") pagesize: String,
        @Query("type") type: String
    ): Flowable<ResponseBody>

    /**
     * Sends its Int argument as the role query parameter, alongside key.
     */
    @GET("index.php?act=spellGroup&op=my_spellgroup_list")
    fun getMyGroupBuy(
        @Query("key") key: String,
        @Query("role") curpage: Int
    ): Flowable<ResponseBody>


    /**
     *文档：用户协议
     */
    @GET("index.php?act=document&op=user_doc")
    fun getUserDocument(): Flowable<ResponseBody>

    /**
     * 文档：隐私政策
     */
    @GET("index.php?act=document&op=privacy")
    fun getPrivacyDocument(): Flowable<ResponseBody>

    /**
     * 文档：知迈
     */
    @GET("index.php?act=document&op=soldevik")
    fun getSoldevikDocument(): Flowable<ResponseBody>


    /**
     * 文档：分销商分销与注意事项
     */
    @GET("index.php?act=document&op=distribution_doc")
    fun getDocumentDoc(): Flowable<ResponseBody>


    /***
     * 团购列表
     */
    @GET("index.php?act=group_buying&op=activity_list")
    fun getGroupBuy(@Query("key") key: String, @Query("state") state: String, @Query("curpage") curpage: String): Flowable<ResponseBody>

    /***
     * 秒杀
     */

    @GET("index.php?act=miaosha&op=index")
    fun getMiaoSha(@Query("key") key: String): Flowable<ResponseBody>

    /**
     * Posts timestamp and the start and end hours as form fields, with no page number.
     */
    @FormUrlEncoded
    @POST("index.php?act=miaosha&op=list")
    fun getMiaoShaList(
        @Field("timestamp") timestamp: String,
        @Field("start_hour") start_hour: String,
        @Field("end_hour") end_hour: String
    ): Flowable<ResponseBody>


    /**
     * Reaches the same list path by GET, adding curpage and putting all four values in the query
     * string.
     */
    @GET("index.php?act=miaosha&op=list")
    fun getMiaoShaList2(
        @Query("timestamp") timestamp: String,
        @Query("start_hour") start_hour: String,
        @Query("end_hour") end_hour: String,
        @Query("curpage") curpage: String
    ): Flowable<ResponseBody>
}
