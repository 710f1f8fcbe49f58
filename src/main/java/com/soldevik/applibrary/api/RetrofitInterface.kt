package com.soldevik.applibrary.api

import com.soldevik.applibrary.bean.BaseData

import io.reactivex.rxjava3.core.Flowable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Member, shop and wallet calls of the mall screens. Paths are relative "index.php?act=..&op=.."
 * like the other interfaces of this package; where a neighbouring interface already declares the
 * same call, the same act/op and field names are used here. A null argument (the String? ones) is
 * left out of the request by Retrofit.
 */
interface RetrofitInterface {

     //专题页 分类
     @GET("index.php?act=special&op=category_list")
     fun getUrlToStoresCategoryData(@Query("key") key: String,
                                    @Query("special_id") special_id: String): Flowable<ResponseBody>

     //专题页 商品列表
     @GET("index.php?act=special&op=goods_list")
     fun getUrlToGoodsItemData(@Query("key") key: String,
                               @Query("class_ids") class_ids: String,
                               @Query("points") points: String?,
                               @Query("keyword") keyword: String,
                               @Query("sort_cate") sort_cate: String,
                               @Query("sort_type") sort_type: String,
                               @Query("curpage") curpage: String): Flowable<ResponseBody>

     //专题页 店铺列表
     @GET("index.php?act=special&op=store_list")
     fun getUrlToStoreItemData(@Query("key") key: String,
                               @Query("store_ids") store_ids: String,
                               @Query("points") points: String?,
                               @Query("keyword") keyword: String,
                               @Query("sort_cate") sort_cate: String,
                               @Query("sort_type") sort_type: String,
                               @Query("curpage") curpage: String): Flowable<ResponseBody>

     //附近页 广告 (datas: swiper[] {adv_pic_url}, adv[] {title, list[] {adv_pic_url}})
     @GET("index.php?act=index&op=nearby_adv")
     fun getNearbyAdv(@Query("key") key: String?): Flowable<ResponseBody>

     //电话区号
     @GET("index.php?act=index&op=getAreaCode")
     fun getAreaCode(@Query("lang_type") lang_type: String): Flowable<BaseData>

     //电话区号 (原始数据)
     @GET("index.php?act=index&op=getAreaCode")
     fun getAreaCode2(@Query("key") key: String): Flowable<ResponseBody>

     //省市区
     @FormUrlEncoded
     @POST("index.php?act=index&op=getAreaListAll")
     fun getAreaListAllData(@Field("key") key: String): Flowable<ResponseBody>

     //新增地址
     @FormUrlEncoded
     @POST("index.php?act=member_address&op=address_add")
     fun onAddAddress(@Field("key") key: String,
                      @Field("member_id") member_id: String,
                      @Field("true_name") true_name: String,
                      @Field("country_id") country_id: String,
                      @Field("province_id") province_id: String,
                      @Field("city_id") city_id: String,
                      @Field("area_id") area_id: String,
                      @Field("area_info") area_info: String,
                      @Field("address") address: String,
                      @Field("mob_phone") mob_phone: String,
                      @Field("code") code: String,
                      @Field("points") points: String,
                      @Field("lang_type") lang_type: String): Flowable<ResponseBody>

     //编辑地址
     @FormUrlEncoded
     @POST("index.php?act=member_address&op=address_edit")
     fun onUpdateAddress(@Field("key") key: String,
                         @Field("address") address: String,
                         @Field("address_id") address_id: String,
                         @Field("area_id") area_id: String,
                         @Field("area_info") area_info: String,
                         @Field("city_id") city_id: String,
                         @Field("code") code: String,
                         @Field("mob_phone") mob_phone: String,
                         @Field("points") points: String,
                         @Field("true_name") true_name: String): Flowable<ResponseBody>

     //设为默认地址
     @FormUrlEncoded
     @POST("index.php?act=member_address&op=default_address")
     fun onDefaultAddress(@Field("key") key: String,
                          @Field("address_id") address_id: String,
                          @Field("lang_type") lang_type: String,
                          @Field("lang") lang: String): Flowable<ResponseBody>

     //订单支付信息 (datas.payment, datas.info)
     @FormUrlEncoded
     @POST("index.php?act=member_buy&op=pay")
     fun onPostPayList(@Field("key") key: String,
                       @Field("pay_sn") pay_sn: String,
                       @Field("lang_type") lang_type: String): Flowable<ResponseBody>

     //支付方式列表 (datas 为数组)
     @FormUrlEncoded
     @POST("index.php?act=member_payment&op=payment_list")
     fun onPostPayList2(@Field("key") key: String,
                        @Field("pay_sn") pay_sn: String,
                        @Field("lang_type") lang_type: String): Flowable<ResponseBody>

     //支付
     @FormUrlEncoded
     @POST("index.php?act=member_payment&op=pay_new")
     fun onMemberPayment(@Field("key") key: String,
                         @Field("pay_sn") pay_sn: String,
                         @Field("payment_code") payment_code: String,
                         @Field("pd") pd: String,
                         @Field("password") password: String): Flowable<ResponseBody>

     //安全信息 (datas.is_set_pay_pwd)
     @FormUrlEncoded
     @POST("index.php?act=member_security&op=member")
     fun onGetHavePsd(@Field("key") key: String): Flowable<ResponseBody>

     //安全信息 绑定状态 (datas.member_email, datas.member_mobile)
     @FormUrlEncoded
     @POST("index.php?act=member_security&op=member")
     fun onGeBingStatusTask(@Field("key") key: String, @Field("type") type: String?): Flowable<ResponseBody>

     //登录验证 (datas.verify == "ok")
     @FormUrlEncoded
     @POST("index.php?act=member_login")
     fun verifyLoginToken(@Field("key") key: String): Flowable<ResponseBody>

     //IM 签名
     @FormUrlEncoded
     @POST("index.php?act=im&op=getIMUserSig")
     fun getIMUserSig(@Field("key") key: String, @Field("member_id") member_id: String): Flowable<ResponseBody>

     //物流信息
     @GET("index.php?act=member_order&op=search_deliver")
     fun getOrderInformation(@Query("key") key: String,
                             @Query("order_id") order_id: String,
                             @Query("lang_type") lang_type: String): Flowable<ResponseBody>

     //搜索历史
     @GET("index.php?act=member_index&op=member_history")
     fun onGetSearchHistory(@Query("key") key: String): Flowable<SearchHistoryBean>

     //举报列表
     @GET("index.php?act=member_inform&op=inform_list")
     fun getReport(@Query("key") key: String,
                   @Query("select_inform_state") select_inform_state: String,
                   @Query("curpage") curpage: String,
                   @Query("pagesize") pagesize: String): Flowable<ResponseBody>

     //删除提现账户 (type 1 银行卡 2 支付宝)
     @FormUrlEncoded
     @POST("index.php?act=member_bank&op=bank_del")
     fun delBankCard(@Field("key") key: String,
                     @Field("type") type: String,
                     @Field("id") id: String): Flowable<ResponseBody>

     //提现账户列表
     @GET("index.php?act=member_bank&op=bank_list")
     fun getWithdraw(@Query("key") key: String,
                     @Query("type") type: String,
                     @Query("curpage") curpage: String): Flowable<ResponseBody>

     //添加提现账户 (type 1 银行卡 2 支付宝; bankname 仅银行卡)
     @FormUrlEncoded
     @POST("index.php?act=member_bank&op=bank_add")
     fun addBankCard(@Field("key") key: String,
                     @Field("type") type: String,
                     @Field("realname") realname: String,
                     @Field("number") number: String,
                     @Field("bankname") bankname: String?): Flowable<ResponseBody>

     //申请提现
     @FormUrlEncoded
     @POST("index.php?act=predeposit&op=pd_cash_add")
     fun setWithdraw(@Field("key") key: String,
                     @Field("card_id") card_id: String?,
                     @Field("amount") amount: String): Flowable<ResponseBody>

     //余额 (datas.member_info)
     @GET("index.php?act=predeposit&op=recharge_list")
     fun getRechargeDetailsList(@Query("key") key: String,
                                @Query("pagesize") pagesize: Int,
                                @Query("curpage") curpage: Int,
                                @Query("lang_type") lang_type: String): Flowable<ResponseBody>

     //晒单
     @FormUrlEncoded
     @POST("index.php?act=member_evaluate&op=save_image")
     fun setEvaluate(@Field("key") key: String,
                     @Field("member_id") member_id: String,
                     @Field("member_name") member_name: String,
                     @Field("geval_id") geval_id: String?,
                     @Field("img1") img1: String,
                     @Field("img2") img2: String,
                     @Field("img3") img3: String,
                     @Field("img4") img4: String,
                     @Field("img5") img5: String): Flowable<ResponseBody>

     //晒单图片上传 (datas.file_path)
     @Multipart
     @POST("index.php?act=member_evaluate&op=upload_pic")
     fun setEvaluateImage(@Query("key") key: String,
                          @Query("name") name: String,
                          @Part file: MultipartBody.Part): Flowable<ResponseBody>

     //购物车列表
     @FormUrlEncoded
     @POST("index.php?act=member_cart&op=cart_list")
     fun onGetShoppingCardList2(@Field("key") key: String): Flowable<ResponseBody>

     //购买第一步
     @FormUrlEncoded
     @POST("index.php?act=member_buy&op=buy_step1")
     fun getBuyStep1(@Field("key") key: String,
                     @Field("cart_id") cart_id: String,
                     @Field("ifcart") ifcart: String,
                     @Field("order_type") order_type: String): Flowable<ResponseBody>

     //更换收货地址 运费
     @FormUrlEncoded
     @POST("index.php?act=member_buy&op=change_address")
     fun onGetGoodsSendPeaceInformationData(@Field("key") key: String,
                                            @Field("area_id") area_id: String,
                                            @Field("city_id") city_id: String,
                                            @Field("freight_hash") freight_hash: String,
                                            @Field("addr_id") addr_id: String): Flowable<ResponseBody>

     //店铺信息
     @GET("index.php?act=store&op=show")
     fun getShopInformationData(@Query("key") key: String,
                                @Query("store_id") store_id: String,
                                @Query("lang_type") lang_type: String): Flowable<ResponseBody>

     //店铺商品分类
     @GET("index.php?act=store&op=get_store_goods_class")
     fun getShopInformation3Data(@Query("store_id") store_id: String,
                                 @Query("lang_type") lang_type: String): Flowable<ResponseBody>

     //店铺商品
     @GET("index.php?act=goods&op=goods_list")
     fun getShopInformation4Data(@Query("store_id") store_id: String,
                                 @Query("gc_id") gc_id: String,
                                 @Query("curpage") curpage: Int,
                                 @Query("keyword") keyword: String): Flowable<ResponseBody>

     //收藏店铺
     @FormUrlEncoded
     @POST("index.php?act=member_favorites&op=favorites_add")
     fun onCollectShop(@Field("fav_id") fav_id: String,
                       @Field("fav_type") fav_type: String,
                       @Field("key") key: String,
                       @Field("lang_type") lang_type: String): Flowable<ResponseBody>

     //取消收藏店铺
     @FormUrlEncoded
     @POST("index.php?act=member_favorites&op=favorites_del")
     fun onCancelCollectShop(@Field("fav_id") fav_id: String,
                             @Field("fav_type") fav_type: String,
                             @Field("key") key: String,
                             @Field("lang_type") lang_type: String): Flowable<ResponseBody>

     //实名认证 提交
     @Multipart
     @POST("index.php?act=member_index&op=member_auth")
     fun onSureTrueName(@Part partLis: List<MultipartBody.Part>): Flowable<ResponseBody>

     //实名认证 图片上传 (datas.file_path)
     @Multipart
     @POST("index.php?act=member_index&op=member_auth_upload")
     fun onSureTrueNameImg(@Part partLis: List<MultipartBody.Part>): Flowable<ResponseBody>

     //实名认证 状态 (datas.state)
     @GET("index.php?act=member_index&op=member_auth")
     fun onSureTrueNameInformation(@Query("key") key: String): Flowable<ResponseBody>

     //代理 证件照上传
     @Multipart
     @POST("index.php?act=member_index&op=upload_agent_pic")
     fun uploadApplyUserImg(@Part partLis: List<MultipartBody.Part>): Flowable<ResponseBody>

     //反馈 图片上传
     @Multipart
     @POST("index.php?act=member_feedback&op=upload_pic")
     fun uploadFacebackImg(@Part partLis: List<MultipartBody.Part>): Flowable<ResponseBody>

     //发送验证码 type: email / mobile
     @GET("index.php?act=member_security&op=send_auth_code")
     fun sendSmsCode2(@Query("key") key: String, @Query("type") type: String): Flowable<ResponseBody>

     //校验验证码 (datas.time)
     @FormUrlEncoded
     @POST("index.php?act=member_security&op=auth_submit")
     fun verifyIdentidy(@Field("key") key: String,
                        @Field("type") type: String,
                        @Field("auth_code") auth_code: String): Flowable<ResponseBody>

     //修改登录密码
     @FormUrlEncoded
     @POST("index.php?act=member_security&op=modify_pwd")
     fun changeLoginPsd(@Field("key") key: String,
                        @Field("auth_modify_pwd") auth_modify_pwd: Long,
                        @Field("password") password: String,
                        @Field("confirm_password") confirm_password: String): Flowable<ResponseBody>

     //注销账号 (auth_time: auth_submit 的 datas.time)
     @FormUrlEncoded
     @POST("index.php?act=member_security&op=cancel_account")
     fun cancelAccount(@Field("key") key: String, @Field("auth_time") auth_time: Long): Flowable<ResponseBody>

     //修改支付密码
     @FormUrlEncoded
     @POST("index.php?act=member_security&op=modify_paypwd")
     fun changePayPsd(@Field("key") key: String,
                      @Field("auth_modify_paypwd") auth_modify_paypwd: Long,
                      @Field("password") password: String,
                      @Field("confirm_password") confirm_password: String): Flowable<ResponseBody>
}
