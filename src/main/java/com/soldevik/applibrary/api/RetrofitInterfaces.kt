/*
 * Declares the HTTP endpoints a Retrofit client calls on one backend, where every path is
 * index.php with an act/op query pair choosing the server handler. Retrofit builds the
 * implementation from the annotations, so each method describes a request and sends nothing by
 * itself. Most calls carry a "key" value taken from the caller. Login, registration, document and
 * start-page calls send none. Most methods return a cold RxJava3 Flowable that sends the request
 * when subscribed and sends it again on each new subscription, while the two suspend methods
 * return a Retrofit Response for coroutine callers.
 */
package com.soldevik.applibrary.api

import com.soldevik.applibrary.bean.SendSmsCodeResp

import io.reactivex.rxjava3.core.Flowable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit.create turns this interface into a working client. The relative "index.php?..." paths
 * resolve against the Retrofit base URL, which must end with "/". Flowable return types need an
 * RxJava3 call adapter. Typed results such as SendSmsCodeResp need a converter, while ResponseBody
 * results hand back the raw body for the caller to parse. With the RxJava adapter, a non-2xx
 * status reaches subscribers as an error, not as a body.
 */
interface RetrofitInterfaces {

     //h5 获取TOKEN
     @FormUrlEncoded
     @POST("index.php?act=member_index&op=getH5AccessToken")
     fun onGetH5token(@Field("key") key: String): Flowable<ResponseBody>

     //会员信息
     @FormUrlEncoded
     @POST("index.php?act=member_index&op=index")
     fun onGetMemberData(@Field("key") key: String): Flowable<ResponseBody>

     //扫码 核销
     @FormUrlEncoded
     @POST("index.php?act=member_order&op=member_phy_qrcode")
     fun onGethexiao(@Field("key") key: String,
                     @Field("physical_check_code") physical_check_code: String): Flowable<ResponseBody>

     @FormUrlEncoded
     @POST("index.php?act=member_order&op=finish_phy_store_order")
     fun onHexiao(@Field("key") key: String,
                  @Field("physical_check_code") physical_check_code: String,
                  @Field("member_id") member_id: String,
                  @Field("api_member_id") api_member_id: String,
                  @Field("api_member_name") api_member_name: String,
                  @Field("api_time") api_time: String,
                  @Field("comefrom") comefrom: String,
                  @Field("api_sign") api_sign: String): Flowable<ResponseBody>


     @GET("index.php?act=member_buy&op=physical_all_list")
     fun onGetAreaStoreListData(@Query("key")key:String,
                                @Query("area_id")area_id:String,
                                @Query("store_id")store_id:String,
                                @Query("pagesize")pagesize:String): Flowable<ResponseBody>

     /**
      * 区域显示模块 开始
      */

     @FormUrlEncoded
     @POST("index.php?act=index&op=getAreaListA")
     fun onGetAreaListData(@Field("key")key:String,
                           @Field("area_id")area_id:String,
                           @Field("lang_type")lang_type: String): Flowable<ResponseBody>

     /**
      * Takes only the key, where onGetAreaListData also filters by area_id and lang_type. Pick
      * this one when the whole area list is needed in one response.
      */
     @FormUrlEncoded
     @POST("index.php?act=index&op=getAreaListAll")
     fun onGetAreaListAllData(@Field("key")key:String): Flowable<ResponseBody>

     /**
      * Pages conversion records with pagesize and curpage and filters them by stime and etime. The
      * dates and numbers go out as the caller's strings with no format check here, so for example
      * stime="" is sent as an empty parameter rather than left out.
      */
     @GET("index.php?act=conversion_log&op=get_conversion_log_list")
     fun onconversion_log_list(@Query("key")key:String,
                               @Query("type")type:String,
                               @Query("stime") stime:String,
                               @Query("etime")etime:String,
                               @Query("pagesize")pagesize:String,
                               @Query("curpage")curpage:String): Flowable<ResponseBody>

     //我的额度 获取  4 月息/k线  3积分 2余额
     @FormUrlEncoded
     @POST("index.php?act=conversion_log&op=gold_over_conversion")
     fun ongold_over_conversion(@Field("key")key:String,
                                @Field("conversion_money")conversion_money:String,
                                @Field("type")type:String,
                                @Field("send_type")send_type:String,
                                @Field("phone")phone:String,
                                @Field("code")code:String): Flowable<ResponseBody>


     /**
      * Posts a face-to-face payment with the total split into predeposit_amount and third_amount.
      * The Kotlin parameter "id" goes out under the form name "voucher_id", so callers pass a
      * voucher id positionally as the last argument. pay_pwd travels in the form body, not the
      * URL.
      */
     @FormUrlEncoded
     @POST("index.php?act=member_face_pay&op=face_pay")
     fun onfacePay(@Field("key")key:String,
                   @Field("store_id")store_id:String,
                   @Field("amount")amount:String,
                   @Field("predeposit_amount")predeposit_amount:String,
                   @Field("third_amount")third_amount:String,
                   @Field("pay_type")pay_type:String,
                   @Field("pay_pwd")pay_pwd:String,
                   @Field("voucher_id")id:String): Flowable<ResponseBody>

     /**
      * Takes exactly the same eight form fields, in the same order, as onfacePay but targets
      * op=getFacePaymentList. A caller can send identical arguments to either method, and only the
      * server handler differs.
      */
     @FormUrlEncoded
     @POST("index.php?act=member_payment&op=getFacePaymentList")
     fun payNew(@Field("key")key:String,
                   @Field("store_id")store_id:String,
                   @Field("amount")amount:String,
                   @Field("predeposit_amount")predeposit_amount:String,
                   @Field("third_amount")third_amount:String,
                   @Field("pay_type")pay_type:String,
                   @Field("pay_pwd")pay_pwd:String,
                   @Field("voucher_id")id:String): Flowable<ResponseBody>

     // 获取修改绑定手机号的验证码
     @GET("index.php?act=member_security&op=send_modify_mobile")
     fun sendBindPhoneSmsCode(@Query("key") key: String, @Query("mobile") mobile: String): Flowable<ResponseBody>
     // 获取实名认证接口
     @GET("index.php?act=member_security&op=send_auth_code")
     fun sendSmsCode(@Query("key") key: String, @Query("type") type: String): Flowable<SendSmsCodeResp>
     // 绑定手机号接口
     @FormUrlEncoded
     @POST("index.php?act=member_security&op=modify_mobile")
     fun bindPhone(@Field("key") key: String, @Field("vcode") vcode: String,
                       @Field("mobile") mobile: String): Flowable<ResponseBody>
     /**
      * curpage is an Int, which Retrofit sends through its string form, so page 2 becomes
      * "curpage=2" in the query string.
      */
     @GET("index.php?act=activity&op=getBigWheel")
     fun requestMemberActionList( @Query("key") key: String, @Query("curpage") page: Int): Flowable<ResponseBody>
     /**
      * Sends the same GET, with the same key and type, as sendSmsCode. It returns the raw
      * ResponseBody instead of a parsed SendSmsCodeResp, so the two differ only in how the caller
      * decodes the reply.
      */
     @GET("index.php?act=member_security&op=send_auth_code")
     fun onmember_security(@Query("key")key:String,
                           @Query("type")type:String): Flowable<ResponseBody>

     /**
      * Sends a transfer with the amount, the target member and member_paypwd, plus send_type,
      * mobile and code fields in the same form body. Every value is a String, so numeric amounts
      * must be formatted by the caller before the call.
      */
     @FormUrlEncoded
     @POST("index.php?act=member_transfer&op=transfer")
     fun onmember_transfer(@Field("key")key:String,
                           @Field("type")type:String,
                           @Field("amount")amount:String,
                           @Field("transfer_member")transfer_member:String,
                           @Field("member_paypwd")member_paypwd:String,
                           @Field("send_type")send_type:String,
                           @Field("mobile")mobile:String,
                           @Field("code")code:String): Flowable<ResponseBody>

     /**
      * The form carries both curpage and page along with the s_date and e_date range. Each is sent
      * as given, so the caller decides which paging field holds which value.
      */
     @FormUrlEncoded
     @POST("index.php?act=member_transfer&op=transferList ")
     fun onmember_transfer_list(@Field("key")key:String,
                           @Field("type")type:String,
                           @Field("s_date")s_date:String,
                           @Field("e_date")e_date:String,
                           @Field("curpage")curpage:String,
                           @Field("page")page:String): Flowable<ResponseBody>

     /**
      * Lists red-packet activities one page at a time. Only the key and curpage are sent, so page
      * size is not set from this side.
      */
     @FormUrlEncoded
     @POST("index.php?act=rp_activity&op=index")
     fun onredpacket_list(@Field("key")key:String,
                            @Field("curpage")curpage:String): Flowable<ResponseBody>
     /**
      * Sends the form field under the name "artivity_id", spelled exactly as the server's field.
      * openRedEnvelope posts the same field to the same op but has its reply parsed into
      * OpenRedEnvelopeResp, whereas this method returns the raw body.
      */
     @FormUrlEncoded
     @POST("index.php?act=rp_activity&op=open_rp")
     fun onredpacket_get(@Field("key")key:String,
                            @Field("artivity_id")artivity_id:String): Flowable<ResponseBody>

     /**
      * Sends seven query parameters: status, pay_sn, a query_start_date/query_end_date range and
      * paging. They are non-null Strings, so an unused filter must be passed as an empty string,
      * which still appears in the URL.
      */
     @GET("index.php?act=member_offline_buy&op=offline_order_list")
     fun onunder_list(@Query("key") key: String,
                      @Query("status")status:String,
                      @Query("pay_sn")pay_sn:String,
                      @Query("query_start_date")query_start_date:String,
                      @Query("query_end_date")query_end_date:String,
                      @Query("pagesize")pagesize:String,
                      @Query("curpage")curpage:String): Flowable<ResponseBody>

     /**
      * Pages the points list by curpage alone. Unlike several other list calls here, it sends no
      * pagesize.
      */
     @GET("index.php?act=member_points&op=index")
     fun onGetPointListData(@Query("key") key: String,
                     @Query("curpage")curpage:String): Flowable<ResponseBody>

     //我的优惠券  未使用
     @FormUrlEncoded
     @POST("index.php?act=member_voucher&op=voucher_list")
     fun onvoucher_list(@Field("key") key: String,
                      @Field("voucher_state")voucher_state:String,
                      @Field("curpage")curpage:String): Flowable<ResponseBody>

     //删除优惠券
     @FormUrlEncoded
     @POST("index.php?act=member_voucher&op=voucher_delete")
     fun onvoucher_delete(@Field("key") key: String,
                      @Field("voucher_id")voucher_id:String): Flowable<ResponseBody>

     /**
      * Same key-plus-curpage shape as onGetPointListData but selects op=gold_log under the same
      * member_points act.
      */
     @GET("index.php?act=member_points&op=gold_log")
     fun onGetGoldListData(@Query("key")key:String,
                       @Query("curpage")curpage:String): Flowable<ResponseBody>

     /**
      * Mixes a String curpage with an Int pagesize. Both become plain query text, so curpage="1"
      * and pagesize=20 produce "curpage=1&pagesize=20".
      */
     @GET("index.php?act=predeposit&op=yck_list")
     fun onGetYueListData(@Query("key")key:String,
                       @Query("curpage")curpage:String,
                           @Query("pagesize")pagesize:Int): Flowable<ResponseBody>

     //常用功能定位接口
     @FormUrlEncoded
     @POST("index.php?act=region_manger&op=is_allow_region")
     fun onIs_allow_region(@Field("key")key:String): Flowable<ResponseBody>

     //联盟区域会员统计
     @GET("index.php?act=region_manger&op=region_stat_data")
     fun onArea_Statistics(@Query("key")key:String,
                       @Query("search_type")search_type:String,
                           @Query("area_level")area_level:String,
                           @Query("curpage")curpage:String,
                           @Query("page")page:String): Flowable<ResponseBody>

     // 修改
     @FormUrlEncoded
     @POST("index.php?act=member_index&op=editInfo")
     fun onPostedinfo(@Field("key") key: String,
                      @Field("nickname") nickname: String,
                      @Field("member_sex") member_sex: String,
                      @Field("member_qq") member_qq: String,
                      @Field("member_wx") member_wx: String,
                      @Field("client") client: String): Flowable<ResponseBody>


    //上传图片
    @Multipart
    @POST("index.php?act=member_index&op=upload_avatar")
    fun uploadUserImg(@QueryMap option: Map<String, String>,
                      @Part partLis: List<MultipartBody.Part>): Flowable<ResponseBody>

    //上传图片
    @Multipart
    @POST("index.php?act=member_index&op=upload_agent_pic")
    fun uploadApplyUserImg( @Part partLis: List<MultipartBody.Part>): Flowable<ResponseBody>


    //我的订单
    @GET("index.php?act=member_order&op=order_list")
    fun ongetOrderlist( @QueryMap map:HashMap<String,Any>): Flowable<ResponseBody>


    /*
  * 修改密码 用户登录后修改
  * */
    @FormUrlEncoded
    @POST("index.php?act=login&op=updatePassword")
    fun onfind_password(@Field("vercode") vercode: String,@Field("client") client: String,
                        @Field("mobile") mobile: String, @Field("password") password: String,@Field("password_confirm") password_confirm: String): Flowable<ResponseBody>
    /*
  * 修改密码 用户登录后修改
  * */
    @FormUrlEncoded
    @POST("index.php?act=login&op=emailUpdatePassword")
    fun onfind_password_email(@Field("vercode") vercode: String,@Field("client") client: String,
                        @Field("email") email: String, @Field("password") password: String,
                        @Field("password_confirm") password_confirm: String): Flowable<ResponseBody>


    /*消息开关使用
    * message_open
    * */
    @FormUrlEncoded
    @POST("index.php?act=member_message&op=message_open")
    fun onSetMsgopen(@Field("key") key: String,@Field("message_ids") message_ids: String): Flowable<ResponseBody>

    /*消息开关使用  公告 最新 未读消息
    *
    * */
    @FormUrlEncoded
    @POST("index.php?act=member_message&op=notice_open")
    fun onSetMsgopen1(@Field("key") key: String,@Field("notice_id") notice_id: String): Flowable<ResponseBody>

    /* 获取最新公告的未读消息*/
    @GET("index.php?act=member_message&op=getNotice")
    fun onGetNewMsg(@Query("key") key: String): Flowable<ResponseBody>

    /* 获取最新公告的详情*/
    @GET("index.php?act=member_message&op=getNoticeDetail")
    fun onGetNewMsgDetails(@Query("key") key: String): Flowable<ResponseBody>

    /* 获取最新消息的数量*/
    @GET("index.php?act=member_message&op=showReceivedNewNum")
    fun onGetNewMsgNumber(@Query("key") key: String): Flowable<ResponseBody>

    //删除单个消息
    /*
    * message_id
    * */
    @GET("index.php?act=member_message&op=del_message")
    fun onDelmsg(@Query("key") key: String,@Query("message_id") message_id: String): Flowable<ResponseBody>

    //删除清空消息
    //message_type  1 系统消息 2 推送消息 3领券消息 4所有消息
    @GET("index.php?act=member_message&op=clear_message")
    fun onDelAllmsg(@Query("key") key: String,@Query("message_type") message_type: String): Flowable<ResponseBody>

    //用户冻结积分
    @GET("index.php?act=member_points&op=getPoints_freeze_log_list")
    fun onGetFreezePoint(@Query("key") key: String, @Query("pagesize") pagesize: Int,@Query("curpage")curpage:Int): Flowable<ResponseBody>

    //小程序h5拉页面
    @GET("index.php?act=member_index&op=edit_member_mark")
    fun editApplyProxy(@Query("key") key: String, @Query("member_mark") member_mark: String,
                       @Query("merch_pid") merch_pid: String, @Query("agent_type") agent_type: String,
                       @Query("agent_price") agent_price: String, @Query("agent_image") agent_image: String, @Query("member_truename") member_truename: String): Flowable<ResponseBody>

    //老的拉页面的接口
    @GET("index.php?act=member_sign&op=index")
    fun checkInData(@Query("key") key: String): Flowable<ResponseBody>

    /**
     * Shares act=member_sign with checkInData, but op=sign is the check-in action itself. It is a
     * GET built on a cold Flowable, so each retry or repeated subscription sends another check-in
     * request.
     */
    @GET("index.php?act=member_sign&op=sign")
    fun checkIn(@Query("key") key: String): Flowable<ResponseBody>

    //获取用户的代理等级s
    @GET("index.php?act=member_index&op=agent_price")
    fun agentPrice(@Query("key") key: String): Flowable<ResponseBody>


    /**
     * 预加载读取 获取欢迎页引导页的接口
     * */
    @GET("index.php?act=app_start_pages&op=getInfo")
    suspend  fun getAdData(): Response<ResponseBody>

    /**
     * 首次进入启动页引导页的接口
     * */
    @GET("index.php?act=app_guide_pages&op=getInfo")
    suspend fun getGuideData():Response<ResponseBody>

    /**
     * Takes only doc_id and no key, so it can be called before the user has a key value.
     */
    @GET("index.php?act=document&op=about")
    fun getAboutUs(@Query("doc_id") doc_id: String): Flowable<ResponseBody>



    //获取商品收藏数据 1收藏 2浏览足迹
    @GET("index.php?act=member_favorites&op=favorites_list")
    fun getCollectDatas(@Query("curpage") curpage: Int, @Query("fav_type") fav_type: String,
                        @Query("key") key: String,@Query("lang_type") lang_type: String): Flowable<ResponseBody>

    //商品详情的内容
    @GET("index.php?act=goods&op=goods_body")
    fun getGoodsDetailsBody(@Query("key") key: String, @Query("goods_id") goods_id: String): Flowable<ResponseBody>



    //删除收藏
    @FormUrlEncoded
    @POST("index.php?act=member_favorites&op=favorites_del")
    fun cancelGoodsFavorite(@Field("key") key: String, @Field("fav_id") fav_id: String,
                            @Field("fav_type") fav_type: String): Flowable<ResponseBody>

    //删除足迹
    @FormUrlEncoded
    @POST("index.php?act=member_goodsbrowse&op=del_one")
    fun deleteFootPrint(@Field("key") key: String,@Field("goods_id") goods_id: String): Flowable<ResponseBody>

    //用户意见反馈
    @FormUrlEncoded
    @POST("index.php?act=member_feedback&op=feedback_add")
    fun postFeedBack(@Field("key") key: String, @Field("feedback") feedback: String): Flowable<ResponseBody>

    //paymentComplainList
    @GET("index.php?act=member_complain&op=index")
    fun getPaymentComplain(@Query("key")key: String,@Query("complain_state") complain_state: Int, @Query("curpage") curpage: Int,
                           @Query("pagesize")pagesize: Int): Flowable<ResponseBody>

    //cancelPaymentComplain
    @FormUrlEncoded
    @POST("index.php?act=member_complain&op=complain_cancel")
    fun canclePaymentComplain(@Field("key") key: String, @Field("complain_id") complain_id: String): Flowable<ResponseBody>

    //paymentComplainDetail
    @FormUrlEncoded
    @POST("index.php?act=member_complain&op=complain_show")
    fun paymentComplainDetail(@Field("key") key: String, @Field("complain_id") complain_id: String): Flowable<ResponseBody>

    //会员是否开启实名认证接口
    @FormUrlEncoded
    @POST("index.php?act=member_index&op=member_auth")
    fun postVipCertification(@Field("key") key: String, @Field("auth_name") auth_name: String,
                             @Field("code") code: String, @Field("mobile") mobile: String,
                             @Field("auth_address") auth_address: String, @Field("auth_card") auth_card: String,
                             @Field("id_card_img") id_card_img: String, @Field("auth_fm_imgurl") auth_fm_imgurl: String): Flowable<ResponseBody>
    /**
     * 上传身份证图片
     * */
    @Multipart
    @POST("index.php?act=member_index&op=member_auth_upload")
    fun uploadVipCertificationImg(@Part partLis: List<@JvmSuppressWildcards MultipartBody.Part>): Flowable<ResponseBody>

    //搜索历史减少3 删除4
    @FormUrlEncoded
    @POST("index.php?act=member_index&op=member_history_save")
    fun onSaveSearchHistory(@Field("key")key:String,
                            @Field("client")client:String,
                            @Field("history")history:String): Flowable<ResponseBody>

    //保存搜索历史
    @FormUrlEncoded
    @POST("index.php?act=member_index&op=member_history_save")
    fun saveHistory(@Field("key")key:String,
                    @Field("history")history:String,
                    @Field("client")client:String,
                    @Field("lang_type")lang_type:String): Flowable<ResponseBody>

    //获取模糊搜索的内容
    @GET("index.php?act=member_index&op=member_history")
    fun getSearchHistory(@Query("key")key:String,
                         @Query("lang_type")lang_type:String): Flowable<ResponseBody>

    /**
     * 公告模块 开始
     */
    @GET("index.php?act=member_message&op=message")
    fun getAnnouncementNotic(@Query("key") key: String, @Query("curpage") curpage: Int, @Query("pagesize") pagesize: Int): Flowable<ResponseBody>

    /**
     * 总店通知
     */
    @GET("index.php?act=member_message&op=systemmsg")
    fun getSystemNotic(@Query("key") key: String, @Query("curpage") curpage: Int, @Query("pagesize") pagesize: Int): Flowable<ResponseBody>

    /**
     * 本地通知
     */
    @GET("index.php?act=member_message&op=personalmsg")
    fun getLocalNotic(@Query("key") key: String, @Query("curpage") curpage: Int, @Query("pagesize") pagesize: Int): Flowable<ResponseBody>

    /**
     * Posts to the same message_open op with the same key and message_ids fields as onSetMsgopen.
     * Both methods produce an identical request.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_message&op=message_open")
    fun openNotic(@Field("key") key: String, @Field("message_ids") message_ids: String): Flowable<ResponseBody>

    ///banksList 此注册为正常注册
    /** @param username  用户名或手机号
        @param account_name 邮箱
        @param password 密码
        @param password_confirm 确认密码
        @param vercode  验证码！
        @param regtype phone 手机注册，email 邮箱注册
        */
    @FormUrlEncoded
    @POST("index.php?act=login&op=register")
    fun onRegistrationPhoneSubmission(
            @Field("vercode")vercode: String,
            @Field("regtype")regtype: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("account_name") account_name: String,
            @Field("password_confirm") password_confirm: String): Flowable<ResponseBody>

    /**
     * Extends onRegistrationPhoneSubmission with a member_code field. getRegisteredName also posts
     * to login/register. The three methods differ only in which form fields they include, so the
     * server tells them apart by the fields present.
     */
    @FormUrlEncoded
    @POST("index.php?act=login&op=register")
    fun onRegistrationPhoneSubmission2(
            @Field("vercode")vercode: String,
            @Field("regtype")regtype: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("account_name") account_name: String,
            @Field("member_code")member_code: String,
            @Field("password_confirm") password_confirm: String): Flowable<ResponseBody>

    /**
     * 注册时验证账号是否已经占用
     *
     * register 注册
     * retrievepwd 找回密码
     * changepwd 修改密码
     */
    @FormUrlEncoded
    @POST("index.php?act=login&op=register")
    fun getRegisteredName(
            @Field("account_name")account_name:String,
            @Field("regtype")regtype: String,
            @Field("password")password: String
            ): Flowable<ResponseBody>

    /**
     * Fetches a document by doc_id from op=agent_doc. Like the other document calls, it sends no
     * key.
     */
    @GET("index.php?act=document&op=agent_doc")
    fun getAreaAgreement(@Query("doc_id") doc_id: String): Flowable<ResponseBody>

    /**
     * Same doc_id-only request as getAreaAgreement, but routed to op=user_doc.
     */
    @GET("index.php?act=document&op=user_doc")
    fun getUserAgreement(@Query("doc_id") doc_id: String): Flowable<ResponseBody>

    /**
     * Same doc_id-only request, routed to op=merch_doc.
     */
    @GET("index.php?act=document&op=merch_doc")
    fun getSpecialAgreement(@Query("doc_id") doc_id: String): Flowable<ResponseBody>

    /**
     * Same doc_id-only request, routed to op=distribution_doc.
     */
    @GET("index.php?act=document&op=distribution_doc")
    fun getDistributionAgreement(@Query("doc_id") doc_id: String): Flowable<ResponseBody>

    //佣金记录列表
    @GET("index.php?act=distribution&op=commission_log_list")
    fun getCommissionList(@Query("key") key: String, @Query("curpage") curpage: Int, @Query("pagesize") pagesize: Int): Flowable<ResponseBody>

    /**
     * 发送修改绑定邮箱
     *
     * @param key
     * @param email
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_security&op=send_bind_email")
    fun sendEmailCode(
            @Field("key") key: String,
            @Field("email") email: String): Flowable<ResponseBody>

    //退货发货
    @FormUrlEncoded
    @POST("index.php?act=member_return&op=ship")
    fun sendLogistics(@Field("key") key: String, @Field("return_id") return_id: String,
                      @Field("express_id") express_id: String, @Field("invoice_no") invoice_no: String): Flowable<ResponseBody>

    /**
     * A GET with key and goods_id that addresses op=inform_submit. commitReport is the call that
     * posts the report content.
     */
    @GET("index.php?act=member_inform&op=inform_submit")
    fun report(@Query("key") key: String, @Query("goods_id") goods_id: String): Flowable<ResponseBody>

    /**
     * Reads one report by inform_id, the same id that cancleReport takes.
     */
    @GET("index.php?act=member_inform&op=inform_info")
    fun reportDetail(@Query("key") key: String, @Query("inform_id") inform_id: String): Flowable<ResponseBody>

    /**
     * Cancels a report by inform_id through a GET. Because the Flowable is cold, resubscribing
     * repeats the cancel request.
     */
    @GET("index.php?act=member_inform&op=inform_cancel")
    fun cancleReport(@Query("key") key: String, @Query("inform_id") inform_id: String): Flowable<ResponseBody>

    /**
     * The Kotlin parameter goods_id is sent under the form name inform_goods_id. All three
     * inform_pic fields are non-null, so a report with fewer pictures passes empty strings for the
     * unused slots. Those values come from reportUploadImage results handled by the caller.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_inform&op=inform_save")
    fun commitReport(@Field("key") key: String, @Field("inform_goods_id") goods_id: String, @Field("inform_pic1") inform_pic1: String,
                     @Field("inform_pic2") inform_pic2: String, @Field("inform_pic3") inform_pic3: String,
                     @Field("inform_subject_id") inform_subject_id: String, @Field("inform_content") inform_content: String): Flowable<ResponseBody>

    /**
     * The Kotlin parameter complain_state is sent as select_inform_state. Paging uses Int curpage
     * and pagesize, written as plain numbers in the query string.
     */
    @GET("index.php?act=member_inform&op=inform_list")
    fun getReport(@Query("key") key: String, @Query("select_inform_state") complain_state: Int, @Query("curpage") curpage: Int,
                  @Query("pagesize")pagesize: Int): Flowable<ResponseBody>

    /**
     * Each entry of the option map becomes one extra query parameter after act/op, so a map of
     * {"key" to k} yields "&key=k". Each list element becomes one part of the multipart body, in
     * list order.
     */
    @Multipart
    @POST("index.php?act=member_inform&op=upload_pic")
    fun reportUploadImage(@QueryMap option: Map<String, String>, @Part partLis: List<MultipartBody.Part>): Flowable<ResponseBody>

    /**
     * Posts to the same voucher_list op as onvoucher_list but adds is_offline and sends no
     * curpage. The Kotlin name isOffline maps to the form field is_offline.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_voucher&op=voucher_list")
    fun getVoucherList(@Field("key")key:String, @Field("voucher_state") state:String,@Field("is_offline") isOffline:String): Flowable<ResponseBody>

    /**
     * A GET variant of voucher_list whose parameters travel in the query string. It adds
     * api_member_id and api_member_name, and voucher_state, pagesize and curpage are Int values.
     */
    @GET("index.php?act=member_voucher&op=voucher_list")
    fun voucherList(@Query("key") key: String, @Query("api_member_id") api_member_id: String,
                    @Query("api_member_name") api_member_name: String, @Query("voucher_state") voucher_state: Int,
                    @Query("pagesize") pagesize: Int, @Query("curpage") curpage: Int): Flowable<ResponseBody>

    /**
     * Reads the withdrawal data with only the key. withDrawPoint is the matching form post that
     * submits points_num.
     */
    @GET("index.php?act=member_points&op=withdrawal")
    fun getWithDrawPoint(@Query("key") key: String): Flowable<ResponseBody>

    //积分提现表单提交
    @FormUrlEncoded
    @POST("index.php?act=member_points&op=withdrawalSave")
    fun withDrawPoint(@Field("key") key: String, @Field("points_num") points_num: Int): Flowable<ResponseBody>

    /**
     * Pages withdrawal records through a form post. Its Int pagesize and curpage go into the body,
     * not the URL.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_points&op=withdrawal_list")
    fun getWithDrawPointList(@Field("key") key: String, @Field("pagesize") pagesize: Int, @Field("curpage") curpage: Int): Flowable<ResponseBody>

    /**
     * Posts to my_redpackage and has the reply parsed into MyRedEnvelopeResp by the registered
     * converter. If parsing fails, the error reaches the Flowable's subscriber.
     */
    @FormUrlEncoded
    @POST("index.php?act=rp_activity&op=my_redpackage")
    fun myRedEnvelope(@Field("key") key: String,  @Field("curpage") curpage: Int, @Field("withdrawal_state") withdrawal_state: String):
            Flowable<MyRedEnvelopeResp>
    /**
     * Same my_redpackage endpoint as myRedEnvelope, but it filters by send_state instead of
     * withdrawal_state, takes curpage as a String and returns the raw body.
     */
    @FormUrlEncoded
    @POST("index.php?act=rp_activity&op=my_redpackage")
    fun onMyredpackett(@Field("key") key: String,  @Field("send_state") send_state: String, @Field("curpage") curpage: String):
            Flowable<ResponseBody>
    /**
     * Sends the same form as onredpacket_get, with key and artivity_id, to open_rp. The reply is
     * decoded into OpenRedEnvelopeResp rather than handed back raw.
     */
    @FormUrlEncoded
    @POST("index.php?act=rp_activity&op=open_rp")
    fun openRedEnvelope( @Field("key") key: String, @Field("artivity_id") artivity_id: String):Flowable<OpenRedEnvelopeResp>


    /**
     * 优豆推广店铺
     */
    @GET("index.php?act=merch_store&op=index")
    fun getPromotionShop(@Query("key") key: String, @Query("pagesize") pagesize: Int, @Query("curpage") curpage: Int): Flowable<ResponseBody>

    /**
     * 优豆推广订单
     */
    @GET("index.php?act=merch_order&op=index")
    fun getPromotionOrder(@Query("key") key: String, @Query("type") type: Int, @Query("curpage") curpage: Int, @Query("pagesize") pagesize: Int): Flowable<ResponseBody>

    /**
     * 是否 app 端登录
     */
    @FormUrlEncoded
    @POST("index.php?act=login&op=app_login")
    fun onPostYoumengLogInAccount(@Field("type") type: String,
                        @Field("client") client: String,@Field("unionid") unionid: String,@Field("qqopenid") qqopenid: String): Flowable<ResponseBody>

    /**
     * 小程序直接注册
     */
    @FormUrlEncoded
    @POST("index.php?act=login&op=aotoregister")
    fun onPostYoumengAotoregister(@Field("username") username: String,
                        @Field("avatar_url") avatar_url: String,@Field("type") type: String,
                      @Field("unionid") unionid: String,@Field("qqopenid") qqopenid: String,@Field("client") client: String): Flowable<ResponseBody>

}
