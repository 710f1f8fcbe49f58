package com.soldevik.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;

import okhttp3.HttpUrl;

/**
 * A web page of the shop (ARouter /awd/BaseWebViewActivity, WebViewBuild). Extras: webViewUrl; title (empty: the
 * page's own title); isHideToolBar "true" hides the title bar; needlogin true sends a guest to LoginActivity
 * instead. Pages come from the shop server, the one base-URL setting: a full URL keeps its path, query and
 * fragment on that host, a relative one is read against it. Back goes back in the page history first.
 */
public class BaseWebViewActivity extends BaseActivity {

    protected WebView webView;
    private TextView titleTv;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_base_web_view);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("needlogin", false) && TextUtils.isEmpty(AppDataUtil.getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        String title = intent.getStringExtra("title");
        titleTv = findViewById(R.id.tv_common_toolbar_title);
        titleTv.setText(title);
        findViewById(R.id.web_toolbar).setVisibility("true".equals(intent.getStringExtra("isHideToolBar")) ? View.GONE : View.VISIBLE);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleTv.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(shopUrl(intent.getStringExtra("webViewUrl")));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_common_toolbar_back).setOnClickListener(v -> onBackPressed());
    }

    /** The page's address on the shop server of the base-URL setting. */
    static String shopUrl(String url) {
        HttpUrl base = HttpUrl.get(RetrofitClient.getBaseUrl());
        HttpUrl given = url == null ? null : HttpUrl.parse(url);
        if (given == null) {
            HttpUrl resolved = base.resolve(url == null ? "" : url.replaceFirst("^/+", ""));
            return resolved == null ? base.toString() : resolved.toString();
        }
        return base.newBuilder().encodedPath(given.encodedPath()).encodedQuery(given.encodedQuery())
                .encodedFragment(given.encodedFragment()).build().toString();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
