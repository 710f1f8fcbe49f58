/*
 * Drives LoginActivity under Robolectric against a local MallServer that TestBackend starts before
 * each test and stops after it. Each test checks what one login attempt leaves behind: the session
 * token and member id kept by AppDataUtil, the latest toast, and whether the activity finishes.
 * Three tests go through TestBackend.logIn. The agreement test builds the activity itself and
 * fills only the two text fields, so it can click login with the agreement box left as the layout
 * sets it.
 */
package com.soldevik.applibrary.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login job: LoginActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void goodLoginStoresTheTokenAndMemberAndFinishes() throws Exception {
        LoginActivity activity = TestBackend.logIn("13800138000", "123456");

        String token = AppDataUtil.getToken();
        // The token must be a real one the server issued, which memberByToken confirms by finding
        // its member.
        assertFalse(token.isEmpty());
        assertNotNull(server.state().memberByToken(token));
        assertEquals("1", AppDataUtil.getMemberId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = TestBackend.logIn("13800138000", "wrong");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // An empty token shows that a refused login stores no session.
        assertEquals("", AppDataUtil.getToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void uncheckedAgreementSendsNoLogin() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mBinding.accountEdit.setText("13800138000");
        activity.mBinding.passwordEdit.setText("123456");
        activity.mBinding.loginBtn.performClick();
        // Settling lets any pending work finish, so an empty token afterwards shows that no login
        // reached the server.
        TestBackend.settle();

        assertEquals("请勾选 我已阅读平台服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppDataUtil.getToken());
    }

    @Test
    public void loginWithTheServerDownSaysBusyAndStays() throws Exception {
        // With the server stopped before the attempt, the request itself fails. The activity then
        // shows its busy message rather than a server-supplied error text.
        server.stop();
        LoginActivity activity = TestBackend.logIn("13800138000", "123456");

        assertEquals("服务器繁忙，请稍候再试...", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppDataUtil.getToken());
        assertFalse(activity.isFinishing());
    }
}
