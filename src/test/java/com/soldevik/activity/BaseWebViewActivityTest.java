package com.soldevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/** Web pages: BaseWebViewActivity / WebActivity with the extras the app sends, pages from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Resets the token before each test so no login carries over; the login-redirect test
        // depends on this.
        AppDataUtil.setToken("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the last URL handed to the WebView, as the shadow records it; nothing is actually
     * rendered.
     */
    private static String loaded(BaseWebViewActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void theAgreementLinkOpensTheStandInsPageWithoutToolbar() throws Exception {
        // As RegisteredPhoneUIAdapter sends it.
        Intent intent = new Intent().putExtra("webViewUrl", "https://test.site.example/wap/index.php?act=index&op=member_agreement")
                .putExtra("title", "用户协议与隐私政策").putExtra("isHideToolBar", "true").putExtra("needlogin", false);
        // setup() runs create, start and resume, so the URL is already loaded once it returns.
        BaseWebViewActivity a = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        String url = loaded(a);
        assertEquals(server.getBaseUrl() + "wap/index.php?act=index&op=member_agreement", url);
        // The hide flag arrives as the string "true", as the sender passes it, and it still hides
        // the toolbar.
        assertEquals(View.GONE, a.findViewById(R.id.web_toolbar).getVisibility());
        try (Response page = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertTrue(page.header("Content-Type").startsWith("text/html"));
            assertTrue(page.body().string().contains("平台服务协议"));
        }
    }

    @Test
    public void aRelativePageShowsTheGivenTitle() {
        Intent intent = new Intent().putExtra("webViewUrl", "index.php?act=goods&op=index&goods_id=1001").putExtra("title", "商品");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // A relative address gets the base URL in front of it, giving base +
        // "index.php?act=goods&op=index&goods_id=1001".
        assertEquals(server.getBaseUrl() + "index.php?act=goods&op=index&goods_id=1001", loaded(a));
        // No hide extra was sent, so the toolbar stays visible and shows the given title.
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_toolbar).getVisibility());
        assertEquals("商品", ((TextView) a.findViewById(R.id.tv_common_toolbar_title)).getText().toString());
    }

    @Test
    public void aPageThatNeedsLoginSendsAGuestToLogin() {
        // Login is required here, and the token from setUp is empty.
        Intent intent = new Intent().putExtra("webViewUrl", "index.php?act=index&op=member_agreement").putExtra("needlogin", true);
        BaseWebViewActivity a = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        // The screen starts LoginActivity and finishes itself instead of staying on the page.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
