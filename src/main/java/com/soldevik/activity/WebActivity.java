package com.soldevik.activity;

/**
 * The same shop web page screen under its own route (ARouter /awd/WebActivity; WebViewBuild.setCls can name it):
 * extras webViewUrl, title, isHideToolBar, needlogin as for BaseWebViewActivity.
 */
public class WebActivity extends BaseWebViewActivity {
}
