/*
 * Shows one message's time, title and, for type "1", its HTML content, then tells the server the
 * message was opened. initViews fills the toolbar and text views from intent extras, then branches
 * on the "type" extra. A value of "1" renders the "content" extra in the WebView through init and
 * reports the open through setMsgopen1. Any other value reports it through setMsgopen and renders
 * nothing. Both report calls send the stored token with the "id" extra, and they only react to
 * failures, which show a toast and log the message.
 */
package com.soldevik.mall.me;

import android.net.http.SslError;
import android.os.Handler;
import android.text.Spanned;
import android.util.TypedValue;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.soldevik.applibrary.api.RetrofitBuilder;
import com.soldevik.mainlibrary.basekotlin.BaseActivity;
import com.soldevik.mall.R;
import com.soldevik.view.CustomToolBar;

import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MsgDetailsActvity extends BaseActivity {
    private CustomToolBar mCustomToolBar;
    private TextView time, title;
    Spanned htmlTextSpanned;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_details;
    }

    @Override
    public void initViews() {
        mCustomToolBar = findViewById(R.id.custom_toolbar);
        mCustomToolBar.getTitleTv().setTextColor(getResources().getColor(R.color.black));
        // The toolbar's left button closes this screen with finish.
        mCustomToolBar.setOnLeftBtnClickListener(new CustomToolBar.onLeftBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        time = findViewById(R.id.time);
        title = findViewById(R.id.title);
        // A missing "time" or "title" extra gives null, which setText shows as empty text.
        time.setText(getIntent().getStringExtra("time"));
        title.setText(getIntent().getStringExtra("title"));
        // The "type" extra must be present because equals is called on it directly; NewMsgActivity
        // always passes "1".
        if (getIntent().getStringExtra("type").equals("1")) {
            // Only type "1" loads the content into the WebView; for other types it stays empty.
            init();
            setMsgopen1();
        } else {
            setMsgopen();
        }
    }

    @Override
    public void initDatas() {
    }

    private void init() {
        // Converts 16dp to pixels for the inline font size. On a screen with density 3.0 this
        // gives 48.0, cast to 48, so the style reads "font-size:48px".
        int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        WebView webView;
        String data = getIntent().getStringExtra("content");
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // A wide viewport plus overview mode make the WebView zoom out to fit the page width, and
        // NARROW_COLUMNS reflows text to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDomStorageEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load of that resource instead of proceeding.
                handler.cancel();
            }
        };
        webView.setWebViewClient(webViewClient);
        // The "content" extra is inserted as raw HTML inside a styled div and loaded with no base
        // URL, so relative links in it have no page address to resolve against.
        webView.loadDataWithBaseURL(null,

                "<div id=\"discoverContent\"\n" +
                        "style=\"text-align:justify;margin-top: 0px;border-top: 0px solid #cbcbcb; font-family: 'Microsoft YaHei'\n" +
                        "         ; width: 100%; height: auto; font-size:" +
                        fontSize + "px; line-height: 5rem\"\n" +
                        "    >" + data
                        + "</div>", "text/html", "utf-8", null);
    }

    private Handler mHandler = new Handler() {
    };

    private void getMsgetails() {
        RetrofitBuilder.INSTANCE.build().onGetNewMsgDetails(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        JSONObject json = new JSONObject(responseBody.string());
                        if (json.getJSONObject("datas").has("error")) {
                            ToastUtils.show(json.getJSONObject("datas").getString("error"));
                        } else {
                            json.getJSONObject("datas").getString("content");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show("网络错误");
                        AppLogUtil.d("数据", throwable.getMessage());
                    }
                });
    }

    private void setMsgopen() {
        // Sends the token and the "id" extra. The reply is parsed as JSON but nothing is read from
        // it, so a body that is not valid JSON throws inside accept and is routed to the error
        // consumer.
        RetrofitBuilder.INSTANCE.build().onSetMsgopen(AppDataUtil.getToken(),
                getIntent().getStringExtra("id"))
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        JSONObject json = new JSONObject(responseBody.string());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures and exceptions thrown while parsing the reply both end
                        // here: a toast is shown and the throwable's message is logged under the
                        // "数据" tag.
                        ToastUtils.show("网络错误");
                        AppLogUtil.d("数据", throwable.getMessage());
                    }
                });
    }

    private void setMsgopen1() {
        // Follows the same flow as setMsgopen but calls onSetMsgopen1, which is the endpoint used
        // when the message type is "1".
        RetrofitBuilder.INSTANCE.build().onSetMsgopen1(AppDataUtil.getToken(),
                getIntent().getStringExtra("id"))
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        JSONObject json = new JSONObject(responseBody.string());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show("网络错误");
                        AppLogUtil.d("数据", throwable.getMessage());
                    }
                });
    }
}
