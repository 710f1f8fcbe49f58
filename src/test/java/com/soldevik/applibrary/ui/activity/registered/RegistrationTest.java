/*
 * Covers account registration. One path is RegisterKtActivity, reached from LoginActivity's
 * register link. The other is the chooser RegisteredKotlinActivity, which leads to two
 * RecyclerView-based forms, RegisteredPhoneKotlinActivity and RegisteredNameKotlinActivity. Phone
 * registrations request a verification code through the UI, then read the issued code back with
 * lastCode rather than guessing it. Outcomes are checked through toasts, the finishing flag, the
 * server's members records, and the member id or login name AppDataUtil keeps. The tall h1200dp
 * screen lets every list-form row be laid out, since row reads views only through bound view
 * holders.
 */
package com.soldevik.applibrary.ui.activity.registered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.applibrary.R;
import com.soldevik.applibrary.databinding.ActivityRegisterKtBinding;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.applibrary.ui.activity.usernameregistered.RegisteredNameKotlinActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Registration: the phone form opened from login, the chooser with its phone and user-name list forms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RegistrationTest {
    /**
     * This is the mobile used by every phone registration here. The wrong-code test expects no
     * member with it once the failed attempt is over.
     */
    private static final String PHONE = "13700137000";
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject memberWithMobile(String mobile) {
        // Returns null when no member has that mobile, which the wrong-code test asserts.
        return server.state().find("members", "member_mobile", mobile);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** RegisterKtActivity as LoginActivity's "register" link opens it, with every field filled but the code. */
    private RegisterKtActivity phoneForm(String name, String phone, String pwd, String again) {
        // Reaching the form through the login link also asserts that navigation, and the form gets
        // the very intent the link started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mBinding.registeredTv.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterKtActivity.class.getName(), next.getComponent().getClassName());
        RegisterKtActivity a = Robolectric.buildActivity(RegisterKtActivity.class, next).setup().get();
        ActivityRegisterKtBinding b = a.mBinding;
        b.editActivityRegisterUsername.setText(name);
        b.editActivityRegisterPhone.setText(phone);
        b.editActivityRegisterPwd.setText(pwd);
        b.editActivityRegisterAgainPwd.setText(again);
        ((CheckBox) a.findViewById(R.id.checkbox_register_protocol)).setChecked(true);
        return a;
    }

    private void sendCode(RegisterKtActivity a) throws InterruptedException {
        a.mBinding.tvActivityRegisterSendCode.performClick();
        TestBackend.settle();
    }

    private void submit(RegisterKtActivity a, String code) throws InterruptedException {
        a.mBinding.editActivityRegisterCode.setText(code);
        a.mBinding.btnEditActivityRegister.performClick();
        TestBackend.settle();
    }

    @Test
    public void phoneRegistrationFromLoginCreatesAnAccountThatLogsIn() throws Exception {
        RegisterKtActivity a = phoneForm("newbie", PHONE, "pass123", "pass123");
        sendCode(a);
        assertEquals("发送成功", toast());
        // After a successful send, the send button stays disabled while its countdown runs.
        assertFalse(a.mBinding.tvActivityRegisterSendCode.isEnabled());
        // The code submitted is the last one the server issued for this phone.
        submit(a, server.state().lastCode(PHONE));

        assertEquals("注册成功", toast());
        assertTrue(a.isFinishing());
        JsonObject m = memberWithMobile(PHONE);
        assertEquals("newbie", m.get("user_name").getAsString());

        // Logging in with the new password yields the new member's id, which shows the account and
        // password were stored.
        TestBackend.logIn(PHONE, "pass123");
        assertEquals(m.get("member_id").getAsString(), AppDataUtil.getMemberId());
    }

    @Test
    public void sendCodeCountsDownAndEndsWithResend() throws Exception {
        RegisterKtActivity a = phoneForm("newbie", PHONE, "pass123", "pass123");
        sendCode(a);
        TextView send = a.mBinding.tvActivityRegisterSendCode;
        // After 2 seconds of looper time the label must read 5 followed by a digit and S, i.e. 50
        // to 59 seconds left. After 60 more seconds it shows the resend text and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(send.getText().toString().matches("5\\dS"));
        assertFalse(send.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重发验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void phoneFormRefusesBadInputAndAWrongCode() throws Exception {
        RegisterKtActivity a = phoneForm("", PHONE, "pass123", "pass123");
        // The empty name is refused without settling, so this check runs before any request.
        a.mBinding.btnEditActivityRegister.performClick();
        assertEquals("请输入用户名", toast());

        a.mBinding.editActivityRegisterUsername.setText("newbie");
        // A ten-digit number is rejected when the code is requested.
        a.mBinding.editActivityRegisterPhone.setText("1370013700");
        a.mBinding.tvActivityRegisterSendCode.performClick();
        assertEquals("请输入正确手机号码", toast());

        a.mBinding.editActivityRegisterPhone.setText(PHONE);
        a.mBinding.editActivityRegisterAgainPwd.setText("pass124");
        // Mismatched passwords are caught before any code check, so any code text works here.
        a.mBinding.editActivityRegisterCode.setText("123456");
        a.mBinding.btnEditActivityRegister.performClick();
        assertEquals("两次密码输入不匹配", toast());

        a.mBinding.editActivityRegisterAgainPwd.setText("pass123");
        sendCode(a);
        String code = server.state().lastCode(PHONE);
        // Picks a code that surely differs from the issued one: 111111 if the server sent 000000,
        // otherwise 000000.
        submit(a, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toast());
        assertFalse(a.isFinishing());
        assertNull(memberWithMobile(PHONE));
    }

    @Test
    public void chooserOpensThePhoneAndTheUserNameForms() {
        RegisteredKotlinActivity chooser = Robolectric.buildActivity(RegisteredKotlinActivity.class).setup().get();
        chooser.findViewById(R.id.phone_cardView).performClick();
        assertEquals(RegisteredPhoneKotlinActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // The phone card finishes the chooser after starting the phone form, so a fresh chooser is
        // built for the user-name card.
        assertTrue(chooser.isFinishing());

        chooser = Robolectric.buildActivity(RegisteredKotlinActivity.class).setup().get();
        chooser.findViewById(R.id.username_cardView).performClick();
        assertEquals(RegisteredNameKotlinActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    // The two list forms: one row per field, as their adapters lay them out.

    private static <T extends Activity> T listForm(Class<T> type) {
        T a = Robolectric.buildActivity(type).setup().get();
        // Idling the main looper lets the RecyclerView bind its rows before tests reach them
        // through view holders.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static TextView row(Activity a, int position, int viewId) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // position is an adapter position. The holder must already be bound, or this throws on
        // null.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static boolean successShown(FragmentActivity a) {
        // Success is detected by a dialog fragment tagged SuccessDialog, not by a toast.
        return a.getSupportFragmentManager().findFragmentByTag("SuccessDialog") != null;
    }

    @Test
    public void phoneListFormRegistersWithTheCodeAndKeepsTheLogin() throws Exception {
        RegisteredPhoneKotlinActivity a = listForm(RegisteredPhoneKotlinActivity.class);
        // Rows of the phone list form: 1 phone and send-code, 2 code, 3 password, 4 password
        // again, 5 agreement box, 6 submit.
        row(a, 1, R.id.phone_edit).setText(PHONE);
        row(a, 1, R.id.send_code_tv).performClick();
        TestBackend.settle();
        row(a, 2, R.id.password_edit).setText(server.state().lastCode(PHONE));
        row(a, 3, R.id.password_edit).setText("pass123");
        row(a, 4, R.id.password_edit).setText("pass123");
        // With the box still unticked, submit is refused with the not-yet-agreed toast before any
        // request.
        row(a, 6, R.id.tv_bottom).performClick();
        assertEquals("还未同意协议", toast());

        ((CheckBox) row(a, 5, R.id.cbox)).setChecked(true);
        row(a, 6, R.id.tv_bottom).performClick();
        TestBackend.settle();

        assertTrue(successShown(a));
        assertNotNull(memberWithMobile(PHONE));
        // A phone registration also keeps the login, storing the phone as the login name.
        assertEquals(PHONE, AppDataUtil.getLoginName());
    }

    @Test
    public void userNameListFormRegistersAndChecksItsRows() throws Exception {
        // Rows of the user-name form: 1 user name, 2 password, 3 confirmation, 4 agreement box, 5
        // submit. The box is ticked first so only field rules can refuse.
        RegisteredNameKotlinActivity a = listForm(RegisteredNameKotlinActivity.class);
        ((CheckBox) row(a, 4, R.id.cbox)).setChecked(true);
        row(a, 1, R.id.password_edit).setText("nameonly");
        row(a, 2, R.id.password_edit).setText("pass1");
        row(a, 5, R.id.tv_bottom).performClick();
        // The empty confirmation is reported before any length check.
        assertEquals("确认密码不能为空！", toast());

        row(a, 3, R.id.password_edit).setText("pass1");
        row(a, 5, R.id.tv_bottom).performClick();
        // Both passwords are pass1, five characters, so the rule of 6 to 16 characters refuses
        // them.
        assertEquals("密码长度只能处于6位与16位之间", toast());

        row(a, 2, R.id.password_edit).setText("pass123");
        row(a, 3, R.id.password_edit).setText("pass123");
        row(a, 5, R.id.tv_bottom).performClick();
        TestBackend.settle();

        assertTrue(successShown(a));
        // The server record keeps the password exactly as typed.
        assertEquals("pass123", server.state().find("members", "user_name", "nameonly").get("member_passwd").getAsString());
        assertEquals("nameonly", AppDataUtil.getLoginName());
    }
}
