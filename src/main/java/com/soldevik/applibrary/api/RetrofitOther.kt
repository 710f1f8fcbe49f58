/*
 * Declares Retrofit endpoints for a server that routes every request through one index.php script,
 * with the handler chosen by the act and op values fixed in each path. Retrofit turns each method
 * into an HTTP call, and the Rx call adapter wraps it in a cold Flowable, so nothing is sent until
 * a caller subscribes and each subscription sends its own request. Every result is the raw
 * ResponseBody, which callers parse themselves. Most calls take a free-form map, so the caller
 * decides which fields the server receives.
 */
package com.soldevik.applibrary.api

import io.reactivex.rxjava3.core.Flowable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The interface holds no state; Retrofit builds its implementation. The base URL of that Retrofit
 * instance must end in a slash, because each relative path here is resolved against it.
 */
interface RetrofitOther {

    @GET("index.php?act=member_index&op=getH5AccessToken")
    fun getH5AccessToken(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_index&op=getInfo")
    fun getInfo(@Field("key") key: String): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_index&op=editInfo")
    fun editInfo(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_index&op=change_pwd")
    fun changePwd(
        @Field("key") key: String,
        @Field("old_password") old_password: String,
        @Field("new_password") new_password: String
    ): Flowable<ResponseBody>

    /**
     * RetrofitShop.setCartDiscountCombination posts to this same cart_add handler with two fixed
     * fields. This variant lets the caller send any set of fields.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_add")
    fun cart_add(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * The quantity change is a separate POST from cart_add. Neither call depends on state kept in
     * this interface.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_edit_quantity")
    fun cart_edit_quantity(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_del")
    fun cart_del(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * buyStep1 and buyStep2 are independent calls here. Any order the checkout needs has to be
     * kept by the caller.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=buy_step1")
    fun buyStep1(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @POST("index.php?act=member_buy&op=change_address")
    @FormUrlEncoded
    fun changeAddress(
        @Field("key") key: String,
        @Field("freight_hash") freight_hash: String,
        @Field("addr_id") addr_id: String,
        @Field("city_id") city_id: String,
        @Field("area_id") area_id: String
    ): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=buy_step2")
    fun buyStep2(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * As with the other member_address calls, the whole body comes from the map. Field names must
     * therefore match what the handler reads.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_list")
    fun address_list(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_address&op=default_address")
    fun default_address(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_del")
    fun address_del(@FieldMap param: Map<String, String>): Flowable<ResponseBody>


    /**
     * add_refund_all and save_refund_all sit beside add_refund and save_refund below. Each is its
     * own POST, and they share nothing in this interface.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_refund&op=add_refund_all")
    fun add_refund_all(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_refund&op=save_refund_all")
    fun save_refund_all(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_refund&op=add_refund")
    fun add_refund(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_refund&op=save_refund")
    fun save_refund(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * The Kotlin name differs from op=index. The handler is picked only by act=member_refund and
     * op=index in the path.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_refund&op=index")
    fun member_refund(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * Unlike the refund calls above, this uses GET, so the map entries go into the URL query and
     * not into a form body.
     */
    @GET("index.php?act=member_return&op=index")
    fun member_return(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_order&op=confirm_address")
    fun confirm_address(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * edit_address and edit_address_save are separate requests. The interface does not carry data
     * from the first to the second.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=edit_address")
    fun edit_address(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_order&op=edit_address_save")
    fun edit_address_save(@FieldMap param: Map<String, String>): Flowable<ResponseBody>


    /**
     * Exactly two named fields are posted. Sending any other field would need a new parameter in
     * this signature.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=evaluate_list")
    fun evaluate_list(
        @Field("key") key: String,
        @Field("order_sn") order_sn: String
    ): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_order&op=evaluate_handle")
    fun evaluate_handle(@FieldMap param: Map<String, String>): Flowable<ResponseBody>


    /**
     * Being a GET, this call puts every map entry in the URL, so values are URL-encoded into the
     * query string.
     */
    @GET("index.php?act=goods&op=goods_evaluate")
    fun goods_evaluate(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * RetrofitShop.getGoodsListFilter and getGoodsList below reach the same goods_list handler.
     * This map version sends only the entries the caller puts in.
     */
    @GET("index.php?act=goods&op=goods_list")
    fun goods_list(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    @GET("index.php?act=member_pointorder&op=order_info")
    fun order_info(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    @GET("index.php?act=member_pointorder&op=receiving_order")
    fun receiving_order(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * cancel_order is a GET. Every fresh subscription to the returned Flowable sends the cancel
     * request again.
     */
    @GET("index.php?act=member_pointorder&op=cancel_order")
    fun cancel_order(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * No op is fixed in this path. If the map carries an op entry, it is posted in the form body
     * and not in the query string.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_pointorder")
    fun member_pointorder(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * This path also has no op, but because the call is a GET, any op entry in the map is appended
     * to the query string after act.
     */
    @GET("index.php?act=member_inform")
    fun member_inform(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    @GET("index.php?act=member_inform&op=inform_cancel")
    fun inform_cancel(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    @GET("index.php?act=member_inform&op=inform_info")
    fun inform_info(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    @GET("index.php?act=member_order&op=show_order")
    fun show_order(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * The map is posted as is. Compare appindex further down, which reaches a different op of the
     * same member_sign module.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_sign&op=sign")
    fun sign(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * A GET, so any values in the map show up in the request URL.
     */
    @GET("index.php?act=member_security&op=authOp")
    fun authOp(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * type (email or mobile) comes in the map.
     */
    @GET("index.php?act=member_security&op=send_auth_code")
    fun send_auth_code(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * Posts the map as form fields to the auth_submit op.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_security&op=auth_submit")
    fun auth_submit(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * A GET whose map entries are appended to the URL after act and op.
     */
    @GET("index.php?act=member_security&op=send_modify_mobile")
    fun send_modify_mobile(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    //找回密码 邮箱验证码
    @FormUrlEncoded
    @POST("index.php?act=login&op=retrievePasswordSendEmailCode")
    fun onPostFindPasswordEmailCode(@Field("email") email: String): Flowable<ResponseBody>

    /**
     * Only the mobile number is posted, with no key field, unlike most member calls here.
     */
    @FormUrlEncoded
    @POST("index.php?act=login&op=retrievePasswordSendCode")
    fun onPostFindPasswordPhoneCode(@Field("mobile") mobile: String): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_index&op=member_auth")
    fun member_auth(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @POST("index.php?act=member_index&op=member_auth")
    @Multipart
    fun member_auth(@Part partLis: MutableList<MultipartBody.Part>): Flowable<ResponseBody>

    /**
     * Posts the map to the member op of the member_security module.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_security&op=member")
    fun member_security(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_security&op=modify_mobile")
    fun modify_mobile(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_security&op=modify_paypwd")
    fun modify_paypwd(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_security&op=send_bind_email")
    fun send_bind_email(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * complain_save posts whatever fields the map holds. The handler alone decides which ones are
     * required.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_complain&op=complain_save")
    fun complain_save(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * As with member_pointorder, no op is fixed here. An op entry in the map would be posted as a
     * form field.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_complain")
    fun member_complain(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_complain&op=complain_new")
    fun complain_new(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_complain&op=complain_show")
    fun complain_show(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_complain&op=complain_cancel")
    fun complain_cancel(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * get_complain_talk and publish_complain_talk are separate POSTs. Reading and writing the talk
     * share no state here.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_complain&op=get_complain_talk")
    fun get_complain_talk(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?act=member_complain&op=publish_complain_talk")
    fun publish_complain_talk(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * Posts the map to the apply_handle op of the member_complain module.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_complain&op=apply_handle")
    fun apply_handle(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * 筛选-获取一级商品分类
     */
    @GET("index.php?act=goods_class")
    fun getCategorOne(@Query("key") key: String): Flowable<ResponseBody>

    /**
     * 筛选-获取二级商品分类
     */
    @FormUrlEncoded
    @POST("index.php?act=goods_class&op=getChildByFirstId")
    fun getChildByFirstId(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * 获取IM用户签名
     */
    @FormUrlEncoded
    @POST("index.php?act=im&op=getIMUserSig")
    fun getIMUserSig(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * 筛选-获取商品列表
     */
    @GET("index.php?act=goods&op=goods_list")
    fun getGoodsList(
        @Query("key") key: String,
        @Query("order") order: String,
        @Query("page") page: String,
        @Query("curpage") curpage: String,
        @Query("keyword") keyword: String,
        @Query("store_id") store_id: String,
        @Query("gc_id") gc_id: String
    ): Flowable<ResponseBody>


    /**
     * 获取当前店铺信息
     */
    @GET("index.php?act=store&op=show")
    fun getStoreDetail(@Query("key") key: String, @Query("store_id") store_id: String): Flowable<ResponseBody>

    /**
     * 获取当前店铺全部分类信息
     */
    @GET("index.php?act=store&op=get_store_goods_class")
    fun getStoreGoodsClass(@Query("key") key: String, @Query("store_id") store_id: String): Flowable<ResponseBody>

    /**
     * 店铺列表
     */
    @GET("index.php?act=store&op=list_app")
    fun list_app(@QueryMap param: Map<String, String>): Flowable<ResponseBody>


    /**
     * 取消收藏店铺和商品
     */
    @FormUrlEncoded
    @POST("index.php?act=member_favorites&op=favorites_del")
    fun cancelGoodsFavorite(
        @Field("key") key: String,
        @Field("fav_id") fav_id: String,
        @Field("fav_type") fav_type: String
    ): Flowable<ResponseBody>

    /**
     * 收藏店铺和商品
     */
    @FormUrlEncoded
    @POST("index.php?act=member_favorites&op=favorites_add")
    fun add_favorites(
        @Field("key") key: String,
        @Field("fav_id") fav_id: String,
        @Field("fav_type") fav_type: String
    ): Flowable<ResponseBody>

    /**
     * 获取商品浏览记录
     */
    @FormUrlEncoded
    @POST("index.php?act=member_goodsbrowse&op=list")
    fun member_goodsbrowse(
        @Field("key") key: String,
        @Field("gc_id") gc_id: String
    ): Flowable<ResponseBody>

    //清空商品浏览记录
    @FormUrlEncoded
    @POST("index.php?act=member_goodsbrowse&op=clearall")
    fun member_goodsbrowse_clear(@Field("key") key: String): Flowable<ResponseBody>

    /**
     * 获取店铺和商品收藏列表
     */
    @FormUrlEncoded
    @POST("index.php?act=member_favorites&op=favorites_list")
    fun getFavoriteList(
        @Field("key") key: String,
        @Field("fav_type") fav_type: String
    ): Flowable<ResponseBody>

    /**
     * 获取购物余额
     */
    @FormUrlEncoded
    @POST("index.php?act=member_index&op=get_money")
    fun get_money(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("index.php?act=member_login")
    fun member_login(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * 附近品牌店铺列表
     */
    @GET("index.php?act=near_store&op=get_near_brand")
    fun get_near_brand(@QueryMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * Posts the map to the index op of the rp_activity module, with the same form encoding as the
     * other map calls.
     */
    @FormUrlEncoded
    @POST("index.php?act=rp_activity&op=index")
    fun rp_activity(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("index.php?act=member_sign&op=appindex")
    fun appindex(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     *确认收货
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=order_receive")
    fun setOrderReceive(
        @Field("key") key: String,
        @Field("order_id") order_id: String
    ): Flowable<ResponseBody>

    /**
     *取消订单
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=order_cancel")
    fun setOrderCancel(
        @Field("key") key: String,
        @Field("order_id") order_id: String
    ): Flowable<ResponseBody>

    /**
     *积分商品
     */
    @FormUrlEncoded
    @POST("index.php?act=pointprod")
    fun pointprod(@FieldMap param: Map<String, String>): Flowable<ResponseBody>

    /**
     *积分代金券
     */
    @FormUrlEncoded
    @POST("index.php?act=pointvoucher")
    fun pointvoucher(@FieldMap param: Map<String, String>): Flowable<ResponseBody>
}
