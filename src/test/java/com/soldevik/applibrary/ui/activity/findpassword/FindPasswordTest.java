/*
 * Walks the find-password flow from LoginActivity's forgot-password dialog to a changed password
 * on the backend that TestBackend starts. openFromLogin taps a dialog button, checks the started
 * intent and builds FindPassWordKotlinActivity from it. row reads views by adapter position: 1 is
 * the account and send-code row, 2 the code, 3 and 4 the password and its repeat, and 5 submit.
 * sendCode and submit fill those rows, and login calls the backend's login endpoint over HTTP to
 * see which password it accepts. The h1200dp qualifier gives a screen tall enough for every row to
 * be laid out.
 */
package com.soldevik.applibrary.ui.activity.findpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.applibrary.R;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Find password by phone and by e-mail, opened from LoginActivity's "forgot password" dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FindPasswordTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The find-password screen as the login dialog's button (BUTTON_NEGATIVE phone, BUTTON_POSITIVE e-mail) opens it. */
    private FindPassWordKotlinActivity openFromLogin(int button) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mBinding.findKeyTv.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets the dialog button's click start the next activity before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPassWordKotlinActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the exact intent LoginActivity started, so whatever that intent
        // carries for the chosen path reaches the new activity.
        FindPassWordKotlinActivity a = Robolectric.buildActivity(FindPassWordKotlinActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static TextView row(FindPassWordKotlinActivity a, int position, int viewId) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, which
        // the tall screen qualifier avoids for rows 1 to 5.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private void sendCode(FindPassWordKotlinActivity a, String account) throws InterruptedException {
        row(a, 1, R.id.phone_edit).setText(account);
        row(a, 1, R.id.send_code_tv).performClick();
        TestBackend.settle();
    }

    /** Fills the code and password rows and taps submit (the caller settles when a request goes out). */
    private static void submit(FindPassWordKotlinActivity a, String code, String pwd, String again) {
        row(a, 2, R.id.password_edit).setText(code);
        row(a, 3, R.id.password_edit).setText(pwd);
        row(a, 4, R.id.password_edit).setText(again);
        row(a, 5, R.id.tv_bottom).performClick();
    }

    private String login(String user, String pwd) throws Exception {
        // User name and password are placed in the query without encoding, so callers must pass
        // values that are safe in a URL.
        try (InputStream in = new URL(server.getBaseUrl() + "index.php?act=login&op=index&username=" + user + "&password=" + pwd).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void phonePathSetsTheNewPasswordAndTheOldOneIsRefused() throws Exception {
        FindPassWordKotlinActivity a = openFromLogin(DialogInterface.BUTTON_NEGATIVE);
        sendCode(a, "13800138000");
        // A successful send changes the button text to one ending in "S".
        assertTrue(row(a, 1, R.id.send_code_tv).getText().toString().endsWith("S"));
        // lastCode reads the code the backend recorded for this account, so the form submits the
        // code that was actually sent.
        submit(a, server.state().lastCode("13800138000"), "newpass1", "newpass1");
        TestBackend.settle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(login("testuser", "123456").contains("用户名或密码错误"));
        // The old password now gets the error text, and the new one gets a response containing a
        // "key" field.
        assertTrue(login("testuser", "newpass1").contains("\"key\""));
    }

    @Test
    public void emailPathSetsTheNewPasswordAndTheOldOneIsRefused() throws Exception {
        FindPassWordKotlinActivity a = openFromLogin(DialogInterface.BUTTON_POSITIVE);
        sendCode(a, "mailuser@example.com");
        submit(a, server.state().lastCode("mailuser@example.com"), "mailpass2", "mailpass2");
        TestBackend.settle();

        assertTrue(a.isFinishing());
        assertTrue(login("mailuser", "abc123").contains("用户名或密码错误"));
        assertTrue(login("mailuser", "mailpass2").contains("\"key\""));
    }

    @Test
    public void formChecksAndAWrongCodeLeaveThePasswordAlone() throws Exception {
        FindPassWordKotlinActivity a = openFromLogin(DialogInterface.BUTTON_NEGATIVE);
        // With the account row empty, the app stops the send itself with a toast, so there is
        // nothing to settle.
        row(a, 1, R.id.send_code_tv).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        sendCode(a, "13700137000");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        sendCode(a, "13800138000");
        // Each of these three submits fails a form check before any request goes out, so each
        // toast is read at once without settling.
        submit(a, "", "newpass1", "newpass1");
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        submit(a, "123456", "short", "short");
        assertEquals("密码长度只能处于6位与16位之间", ShadowToast.getTextOfLatestToast());
        submit(a, "123456", "newpass1", "newpass2");
        assertEquals("两次密码输入不匹配", ShadowToast.getTextOfLatestToast());

        String code = server.state().lastCode("13800138000");
        // The submitted code always differs from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise.
        submit(a, code.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        TestBackend.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(login("testuser", "123456").contains("\"key\""));
        // No member record holds "newpass1" as member_passwd, and the old password still logs in,
        // so the wrong code changed nothing.
        assertNull(server.state().find("members", "member_passwd", "newpass1"));
    }
}
