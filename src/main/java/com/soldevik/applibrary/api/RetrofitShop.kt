/*
 * Declares more Retrofit endpoints on the same index.php routing, mostly with each request
 * parameter as its own argument instead of a map. GET methods put every argument in the URL query,
 * and form-encoded POST methods put them in the body. All methods return a cold Flowable of the
 * raw ResponseBody that sends its request on subscription. Because each argument is a non-null
 * String, every named parameter is always sent, so a value the caller does not need still appears
 * in the request.
 */
package com.soldevik.applibrary.api

import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The same base-URL rule as RetrofitOther applies, and the interface keeps no state.
 */
interface RetrofitShop {

    /**
     * Both arguments are appended to the query string after the fixed act and op.
     */
    @GET("index.php?act=app_adv&op=getListByApId")
    fun getBanner(@Query("key") key: String,
                          @Query("ap_id") ap_id: String
    ): Flowable<ResponseBody>


    @GET("index.php?act=goods&op=goods_detail")
    fun getGoodsDetail(@Query("key") key: String,
                       @Query("goods_id") goods_id: String
    ): Flowable<ResponseBody>

    /**
     * Reaches the same goods_class handler as RetrofitOther.getCategorOne, with the same single
     * key parameter.
     */
    @GET("index.php?act=goods_class")
    fun getFilterType(@Query("key") key: String
    ): Flowable<ResponseBody>

    /**
     * The map form of the goods_list search. Only the entries in paramas are sent, so a filter
     * left out of the map is absent from the URL.
     */
    @GET("index.php?act=goods&op=goods_list")
    fun getGoodsListFilter(@QueryMap paramas: Map<String, String>): Flowable<ResponseBody>

    /**
     * 发票
     */
    @GET("index.php?act=member_invoice&op=invoice_list")
    fun getInvoiceList(@Query("key") key: String,
                       @Query("curpage") curpage: String,
                       @Query("pagesize") pagesize: String
    ): Flowable<ResponseBody>

    /**
     * All six fields are always posted, so a caller cannot omit one, only pass some value for it.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_invoice&op=invoice_add")
    fun saveInvoice( @Field("key") key: String,
                     @Field("inv_type") inv_type: String,
                     @Field("inv_email") inv_email: String,
                     @Field("inv_title") inv_title: String,
                     @Field("inv_code") inv_code: String,
                     @Field("inv_company") inv_company: String
    ): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_invoice&op=invoice_del")
    fun delInvoice( @Field("key") key: String,
                    @Field("inv_id") inv_type: String
    ): Flowable<ResponseBody>



    /**
     * 客户服务
     */

    @GET("index.php?act=member_mallconsult&op=index")
    fun getPlatformService( @Query("key") key: String,
                            @Query("curpage") curpage: String,
                            @Query("pagesize") pagesize: String
    ): Flowable<ResponseBody>

    /**
     * Posts the key, mct_id and mc_content as three form fields.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_mallconsult&op=save_mallconsult")
    fun saveAdvisory( @Field("key") key: String,
                      @Field("mct_id") mct_id: String,
                      @Field("mc_content") mc_content: String
    ): Flowable<ResponseBody>

    @GET("index.php?act=member_mallconsult&op=mallconsultType")
    fun getAdvisoryType(@Query("key") key: String): Flowable<ResponseBody>

    /**
     * Both values are appended to the query string. The id parameter is sent under the plain name
     * id.
     */
    @GET("index.php?act=member_mallconsult&op=mallconsult_info")
    fun getAdvisoryInfo(@Query("key") key: String,
                        @Query("id") id: String
    ): Flowable<ResponseBody>

    /***
     * app认证
     */
    @GET("index.php?act=member_index&op=member_auth")
    fun getMemberAuthStatus(@Query("key") key: String): Flowable<ResponseBody>


    /***
     * 优惠套装加入购物车
     */
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_add")
    fun setCartDiscountCombination(
        @Field("key") token: String,
        @Field("bl_id") bl_id: String): Flowable<ResponseBody>


    /**
     * Unlike the map-based buy calls in RetrofitOther, this call posts exactly three fixed fields.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=physical_store_list")
    fun getStore(@Field("key") token: String,
                 @Field("store_points") store_points: String,
                 @Field("store_id") store_id: String
    ): Flowable<ResponseBody>

    /**
     * 查询物流
     */
    @GET("index.php?act=member_order&op=search_deliver")
    fun getLogistics(@Query("key") token: String,
                     @Query("order_id") order_id: String
    ): Flowable<ResponseBody>

    /**
     * The trailing comma after the last parameter is legal Kotlin. api_member_id and
     * api_member_name travel in the URL alongside the key.
     */
    @GET("index.php?act=pointvoucher&op=pointvoucher")
    fun getCoupon(@Query("key") token: String,
                  @Query("api_member_id") api_member_id: String,
                  @Query("api_member_name") api_member_name: String,
    ): Flowable<ResponseBody>

    //兑换优惠券
    @FormUrlEncoded
    @POST("index.php?act=pointvoucher&op=voucherexchange_save")
    fun getCouponExchange(@Field("key") token: String,
                  @Field("vid") vid: String,
                  @Field("api_member_id") api_member_id: String,
                  @Field("api_member_name") api_member_name: String,
    ): Flowable<ResponseBody>

    @GET("index.php?act=groupbuy&op=banner_list")
    fun getSnapupBanner(@Query("key") token: String): Flowable<ResponseBody>

    @GET("index.php?act=groupbuy&op=price_list")
    fun getSnapupPrice(@Query("key") token: String): Flowable<ResponseBody>

    /**
     * All seven arguments are sent on every call. A request for another page repeats the other six
     * values with a different curpage.
     */
    @GET("index.php?act=groupbuy&op=index")
    fun getSnapupGoods(@Query("key") token: String,
                  @Query("curpage") curpage: String,
                  @Query("class_id") class_id: String,
                  @Query("price_id") price_id: String,
                  @Query("sort_type") sort_type: String,
                  @Query("groupbuy_order") groupbuy_order: String,
                  @Query("state") state: String): Flowable<ResponseBody>

    /**
     * Sends only the key, under the groupbuy module's groupbuy_classes op.
     */
    @GET("index.php?act=groupbuy&op=groupbuy_classes")
    fun getSnapupType(@Query("key") token: String): Flowable<ResponseBody>

    @GET("index.php?act=xianshi&op=banner_list")
    fun getDiscountBanner(@Query("key") token: String): Flowable<ResponseBody>

    @GET("index.php?act=xianshi&op=index")
    fun getDiscountGoods(@Query("key") token: String,
                        @Query("curpage") curpage: String,
                        @Query("classs") classs: String,
                        @Query("prices") prices: String): Flowable<ResponseBody>


    /**
     * area_name is URL-encoded into the query, so non-ASCII names are sent percent-encoded.
     */
    @GET("index.php?act=area&op=getChildrenArea")
    fun getChildrenArea(@Query("key") key: String,
                          @Query("area_name") area_name: String
    ): Flowable<ResponseBody>


    @GET("index.php?act=spellGroup&op=activity_detail")
    fun getGroupBuyDetail(@Query("key") key: String,
                          @Query("SpellGroup_sn") SpellGroup_sn: String
    ): Flowable<ResponseBody>

    /**
     * role goes into the query next to the key.
     */
    @GET("index.php?act=spellGroup&op=my_spellgroup_list")
    fun getMyGroupBuy(@Query("key") key: String,
                          @Query("role") role: String
    ): Flowable<ResponseBody>

    /**
     * Takes only the key, passed as a query parameter.
     */
    @GET("index.php?act=member_evaluate&op=list")
    fun getMyEvaluate(@Query("key") token: String
    ): Flowable<ResponseBody>

    //获取用户积分
    @GET("index.php?act=member_points&op=index")
    fun getPoint(@Query("key") token: String,
                 @Query("pagesize") pagesize: String,
                 @Query("curpage") curpage: String,
    ): Flowable<ResponseBody>

    //获取附近的类型
    @GET("index.php?act=index&op=nearby_search")
    fun getAroundType(@Query("key") key: String): Flowable<ResponseBody>

}
