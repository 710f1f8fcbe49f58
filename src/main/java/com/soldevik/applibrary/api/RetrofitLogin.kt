package com.soldevik.applibrary.api

import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sign-in and the codes sent before a sign-in: password login, the find-password codes by phone or
 * e-mail and the registration SMS code. All are form POSTs to the login act.
 */
interface RetrofitLogin {

    //账号密码登录 (datas.key)
    @FormUrlEncoded
    @POST("index.php?act=login&op=index")
    fun onPostFeceBookLogInAccount(@Field("username") username: String,
                                   @Field("password") password: String,
                                   @Field("client") client: String): Flowable<ResponseBody>

    //找回密码 手机验证码
    @FormUrlEncoded
    @POST("index.php?act=login&op=retrievePasswordSendCode")
    fun onPostFindPasswordPhoneCode(@Field("mobile") mobile: String): Flowable<ResponseBody>

    //找回密码 邮箱验证码
    @FormUrlEncoded
    @POST("index.php?act=login&op=retrievePasswordSendEmailCode")
    fun onPostFindPasswordEmailCode(@Field("email") email: String): Flowable<ResponseBody>

    //注册 手机验证码
    @FormUrlEncoded
    @POST("index.php?act=login&op=registerSendCode")
    fun onPostPhoneCode(@Field("mobile") mobile: String,
                        @Field("lang_type") lang_type: String): Flowable<ResponseBody>
}
