/*
 * Builds a web-page address from a base address, a function path, an optional key and query
 * parameters, then starts an activity, named by a class string, with that address and display
 * flags as intent extras. All settings live in companion-object fields of one instance made in
 * getInstance. The init block fills the defaults only when that instance is first created, so a
 * value set for one launch stays for later launches until it is set again. Callers get the
 * instance, chain setters and end with start, which uses the latest context passed to getInstance.
 */
package com.garvenia.baselibrary.model

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.HashMap

class WebViewBuild(context: Context) {

    /**
     * String values passed as the isHideToolBar extra; hiding is the default set in init.
     */
    object Cons {
        const val BUILD_HIDE_TITLE = "true"
        const val BUILD_SHOW_TITLE = "false"
    }

    init {
        contextWeakReference = WeakReference(context)
        mCls = "com.soldevik.activity.BaseWebViewActivity"
        mBaseUrl = "http://shop.example/h5/#/pages/"
        mTitle = ""
        mIsNeedLogin = true
        mIsHideToolBar = Cons.BUILD_HIDE_TITLE
        mFunName = ""
        mKey = ""
        mParams = ""
        mIsFromApp = "&comefrom=app"
    }


    companion object {
        private var build: WebViewBuild? = null
        private lateinit var contextWeakReference: WeakReference<Context>
        private var mCls: String? = null
        private var mBaseUrl: String? = null
        private var mIsFromApp: String? = null
        private var mTitle: String? = null
        private var mIsNeedLogin: Boolean? = null
        private var mIsHideToolBar: String? = null
        private var mFunName: String? = null
        private var mKey: String? = null
        private var mParams: String? = null

        /**
         * Synchronized so that concurrent first calls create only one instance; the context
         * reference is replaced on every call, so start uses the latest caller without holding it
         * strongly.
         */
        @Synchronized
        fun getInstance(context: Context): WebViewBuild {
            if (build == null) {
                build = WebViewBuild(context)
            }
            contextWeakReference = WeakReference(context)
            return build as WebViewBuild
        }
    }

    /**
     * 设置要打开的webview Activity的完整类名
     */
    fun setCls(cls: String): WebViewBuild {
        mCls = cls
        // Each setter returns the shared instance kept in build rather than this, so chained calls
        // stay on the singleton.
        return build as WebViewBuild
    }

    /**
     * 判断调用链接是在app 显示
     * &comefrom=app 条件将添加到需要调用的url 链接尾部
     */
    fun setIsFromApp(isFromApp: Boolean): WebViewBuild {
        mIsFromApp = if (isFromApp) "&comefrom=app" else ""
        return build as WebViewBuild
    }

    /**
     * webview自定名称，如果不需要就不用设置，那么标题就是网页标题
     */
    fun setTitle(title: String): WebViewBuild {
        mTitle = title
        return build as WebViewBuild
    }

    /**
     * 是不是必须要登录
     * true 必须登录，false 不需要登录
     * 适合有在线和离线状态的网址，一般在线状态需要登录才能看到，而离线不需要登录就能看到的情况
     */
    fun setNeedLogin(isNeedLogin: Boolean): WebViewBuild {
        mIsNeedLogin = isNeedLogin
        return build as WebViewBuild
    }

    /**
     * 隐藏webview标题,使用 Cons.BUILD_HIDE_TITLE 隐藏,Cons.BUILD_SHOW_TITLE 显示
     */
    fun setHideToolBar(isHideToolBar: String): WebViewBuild {
        mIsHideToolBar = isHideToolBar
        return build as WebViewBuild
    }

    /**
     * 不需要设置就可以不设置
     * 域名支持ip
     */
    fun setBaseurl(baseUrl: String): WebViewBuild {
        mBaseUrl = baseUrl
        return build as WebViewBuild
    }

    /**
     * dispatch/dispatch?
     */
    fun setFunName(funName: String): WebViewBuild {
        mFunName = funName
        return build as WebViewBuild
    }

    fun setKey(key: String): WebViewBuild {
        // Stored with its leading "&key=" so start can append it as is; the empty default adds
        // nothing.
        mKey = "&key=$key"
        return build as WebViewBuild
    }

    fun setParams(paramsName: String, params: String): WebViewBuild {
        mParams = "&$paramsName=$params"
        return build as WebViewBuild
    }

    /**
     * Replaces any earlier parameters instead of adding to them; an empty map clears them, and
     * pairs follow the HashMap's iteration order.
     */
    fun setParams(map: HashMap<String, String>): WebViewBuild {
        val sb = StringBuilder()
        for ((key, value) in map) {
            sb.append("&").append(key).append("=").append(value)
        }
        mParams = sb.toString()
        return build as WebViewBuild
    }

    fun start() {
        // Parts are joined without separators, so the function name must bring its own "?"; for
        // example function name "a?", key "k1" and params id=5 give the base followed by
        // "a?&key=k1&id=5&comefrom=app".
        val webViewUrl = "$mBaseUrl$mFunName$mKey$mParams$mIsFromApp"
        Log.e("WebView", "WebView : $webViewUrl")
        // If the context has been collected, nothing is launched.
        val context = contextWeakReference.get()
        if (context != null) {
            val intent = Intent()
            intent.component = ComponentName(context, mCls!!)
            intent.putExtra("title", mTitle)
            intent.putExtra("isHideToolBar", mIsHideToolBar)
            // The cast makes the Serializable overload of putExtra take the nullable Boolean.
            intent.putExtra("needlogin", mIsNeedLogin as Serializable?)
            intent.putExtra("webViewUrl", webViewUrl)
            context.startActivity(intent)
        }
    }
}
