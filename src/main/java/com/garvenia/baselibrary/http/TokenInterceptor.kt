/*
 * Lets each request through unchanged, then inspects the response body. When the body signals an
 * ended login, it clears the stored login state and opens the login screen through ARouter. The
 * original response is still returned to the caller.
 */
package com.garvenia.baselibrary.http

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.constant.RequestCons
import com.garvenia.baselibrary.utils.CommonBean
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        //-----------------------------------------------------------------------
        //       该方式是判断token过期的方法,按照实际 业务灵活运用                 |=======
        //-----------------------------------------------------------------------=======

        val src = response.peekBody(1024 * 1024.toLong()).string()

        if (!TextUtils.isEmpty(src)) {
            val bean = CommonBean<Any>(src)
            // Logout happens on the dedicated out-of-login code, or on any other non-zero code
            // whose msg contains the token-expired text. Code 0 never logs out.
            if (bean.code == RequestCons.RESPONSE_OUT_OF_LOGIN) {
                loginOut()
            } else if (bean.code != 0) {
                // Elvis binds tighter than the comparison, so a null msg becomes -1 and does not
                // log out.
                if (bean.msg?.indexOf("token已失效") ?: -1 > -1) {
                    loginOut()
                }
            }
        }
        return response
    }

    /** 退出的方法
     *
     */
    fun loginOut() {
        AppDataUtil.loginOut()

        ARouter.getInstance().build("/awang/LoginActivity").navigation()
    }


}
