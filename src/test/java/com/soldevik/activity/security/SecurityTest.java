/*
 * Drives the account security screens against a TestBackend server, logged in as member 1 through
 * AppDataUtil.login, and checks both what the screens do and what the server stored. Sent codes
 * are read back through server.state().lastCode for the number or address they went to. That lets
 * a test type the right code, or pick one that surely differs. get sends a raw request to the
 * server's index.php, so a test can try a login or follow an e-mail binding link without a screen.
 * Flows across screens are chained by building each next activity from the intent the previous one
 * started.
 */
package com.soldevik.activity.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.activity.PhoneCertificationActivity;
import com.soldevik.activity.other.EditBindingActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.bean.security.GetBindStatusResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/** The security jobs: code verification, login and pay password, mobile and e-mail binding. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "MG100001", "0", "member", "1", "0", "张三");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject member() {
        return server.state().find("members", "member_id", "1");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static TextView view(Activity a, int id) {
        return a.findViewById(id);
    }

    private String get(String query) throws Exception {
        // The response body is read whole as UTF-8, and try-with-resources closes the stream even
        // when reading fails.
        try (InputStream in = new URL(server.getBaseUrl() + "index.php?" + query).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Builds the code check screen directly, with a bound mobile number and the code type,
     * skipping the hub screen that would normally start it.
     */
    private CheckBindInfoAct verification(String type) {
        GetBindStatusResp.DatasBean bound = new GetBindStatusResp.DatasBean();
        bound.member_mobile = "13800138000";
        Intent start = new Intent().putExtra("IT_CHANGE_PASSWORD", bound).putExtra("IT_TYPE_SEND_CODE", type);
        return Robolectric.buildActivity(CheckBindInfoAct.class, start).setup().get();
    }

    @Test
    public void loginPasswordIsChangedFromTheSecurityScreenAndTheOldOneRefused() throws Exception {
        PhoneCertificationActivity hub = Robolectric.buildActivity(PhoneCertificationActivity.class).setup().get();
        hub.findViewById(R.id.rl_login_pwd).performClick();
        TestBackend.settle();
        // The check screen is built from the intent the hub started, so it receives the extras the
        // hub put on it.
        CheckBindInfoAct check = Robolectric.buildActivity(CheckBindInfoAct.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        view(check, R.id.send_sms_code_tv).performClick();
        TestBackend.settle();
        // The code typed is the one the server last sent to the bound number.
        type(check, R.id.sms_code_et, server.state().lastCode("13800138000"));
        view(check, R.id.commit_tv).performClick();
        TestBackend.settle();

        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(ChangePsdActivity.class.getName(), next.getComponent().getClassName());
        // The check screen finishes once it has started the password change screen.
        assertTrue(check.isFinishing());
        ChangePsdActivity change = Robolectric.buildActivity(ChangePsdActivity.class, next).setup().get();
        assertEquals("登录密码", view(change, R.id._tv_name).getText().toString());
        type(change, R.id.new_psd_et, "newpass1");
        type(change, R.id.again_psd_tv, "newpass1");
        view(change, R.id.commit_tv).performClick();
        TestBackend.settle();

        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // After the change, the old password is refused at login and the new one returns a body
        // containing a key field.
        assertTrue(get("act=login&op=index&username=testuser&password=123456").contains("用户名或密码错误"));
        assertTrue(get("act=login&op=index&username=testuser&password=newpass1").contains("\"key\""));
    }

    @Test
    public void wrongCodeKeepsTheUserOnTheVerification() throws Exception {
        CheckBindInfoAct check = verification("modify_paypwd");
        view(check, R.id.send_sms_code_tv).performClick();
        TestBackend.settle();
        // Sending a code disables the send button while its countdown runs.
        assertFalse(view(check, R.id.send_sms_code_tv).isEnabled());
        type(check, R.id.sms_code_et, "12345");
        // Five digits keep the commit button disabled.
        assertFalse(view(check, R.id.commit_tv).isEnabled());
        // Picks a six-digit code that cannot match: 111111 if the sent code happens to be 000000,
        // otherwise 000000.
        String wrong = server.state().lastCode("13800138000").equals("000000") ? "111111" : "000000";
        type(check, R.id.sms_code_et, wrong);
        view(check, R.id.commit_tv).performClick();
        TestBackend.settle();

        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
        // After 61 seconds of main-looper time the send button is enabled again and shows its
        // original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(view(check, R.id.send_sms_code_tv).isEnabled());
        assertEquals("发送验证码", view(check, R.id.send_sms_code_tv).getText().toString());
    }

    @Test
    public void passwordRulesOfTheChangeScreen() {
        Intent pay = new Intent().putExtra("IT_TYPE_SEND_CODE", "modify_paypwd").putExtra("IT_CODE_LAST_TIME", 1L);
        ChangePsdActivity change = Robolectric.buildActivity(ChangePsdActivity.class, pay).setup().get();
        type(change, R.id.new_psd_et, "1234567");
        // The pay password field keeps at most six characters: typing seven digits leaves the
        // first six.
        assertEquals("123456", ((EditText) change.findViewById(R.id.new_psd_et)).getText().toString());
        type(change, R.id.again_psd_tv, "123457");
        // New and repeated passwords that differ keep commit disabled, and matching ones enable
        // it.
        assertFalse(view(change, R.id.commit_tv).isEnabled());
        type(change, R.id.again_psd_tv, "123456");
        assertTrue(view(change, R.id.commit_tv).isEnabled());

        Intent login = new Intent().putExtra("IT_TYPE_SEND_CODE", "modify_pwd");
        ChangePsdActivity loginChange = Robolectric.buildActivity(ChangePsdActivity.class, login).setup().get();
        type(loginChange, R.id.new_psd_et, "abc12");
        type(loginChange, R.id.again_psd_tv, "abc12");
        // For the login password, five matching characters still keep commit disabled.
        assertFalse(view(loginChange, R.id.commit_tv).isEnabled());
    }

    @Test
    public void stalePasswordChangeIsRefusedAndKeepsTheOldPassword() throws Exception {
        Intent pay = new Intent().putExtra("IT_TYPE_SEND_CODE", "modify_paypwd").putExtra("IT_CODE_LAST_TIME", 12345L);
        ChangePsdActivity change = Robolectric.buildActivity(ChangePsdActivity.class, pay).setup().get();
        type(change, R.id.new_psd_et, "135790");
        type(change, R.id.again_psd_tv, "135790");
        view(change, R.id.commit_tv).performClick();
        TestBackend.settle();

        assertEquals("身份验证已失效，请重新获取验证码", ShadowToast.getTextOfLatestToast());
        // The refused change leaves the pay password either unset or different from the new value.
        assertFalse(member().has("member_paypwd") && member().get("member_paypwd").getAsString().equals("135790"));
    }

    @Test
    public void mobileIsBoundWithTheCodeSentToIt() throws Exception {
        BindPhoneAct bind = Robolectric.buildActivity(BindPhoneAct.class).setup().get();
        // A 10-digit number keeps the get-code button disabled, and 11 digits enable it.
        type(bind, R.id.phone_et, "1370013700");
        assertFalse(view(bind, R.id.get_sms_code_tv).isEnabled());
        type(bind, R.id.phone_et, "13700137000");
        assertTrue(view(bind, R.id.get_sms_code_tv).isEnabled());
        view(bind, R.id.get_sms_code_tv).performClick();
        TestBackend.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(view(bind, R.id.get_sms_code_tv).isEnabled());

        // The sent code minus its first character is one character short, which keeps commit
        // disabled.
        type(bind, R.id.sms_code_et, server.state().lastCode("13700137000").substring(1));
        assertFalse(view(bind, R.id.commit_bind_phone_tv).isEnabled());
        type(bind, R.id.sms_code_et, server.state().lastCode("13700137000"));
        view(bind, R.id.commit_bind_phone_tv).performClick();
        TestBackend.settle();

        // The code sent to the new number binds it to member 1, and the screen finishes.
        assertEquals("13700137000", member().get("member_mobile").getAsString());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void profileEmailRowSendsTheBindingMailWhoseLinkBindsIt() throws Exception {
        EditBindingActivity entry = Robolectric.buildActivity(EditBindingActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        // With type "1" the entry screen forwards to BindEmailAct and finishes itself.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindEmailAct.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        BindEmailAct bind = Robolectric.buildActivity(BindEmailAct.class, next).setup().get();
        // An address with no dot after the @ keeps the send button disabled.
        type(bind, R.id.email_et, "user@example");
        assertFalse(view(bind, R.id.commit_send_email_tv).isEnabled());
        type(bind, R.id.email_et, "user@example.com");
        view(bind, R.id.commit_send_email_tv).performClick();
        TestBackend.settle();
        assertEquals("发送邮箱验证码成功...", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());

        get("act=login&op=bind_email&email=user@example.com&code=" + server.state().lastCode("user@example.com"));
        // The e-mail is stored on member 1 once the link query with the mailed code has been
        // requested, after the screen has already closed.
        assertEquals("user@example.com", member().get("member_email").getAsString());
    }
}
