package com.soldevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.activity.security.BindPhoneAct;
import com.soldevik.activity.security.ChangePsdActivity;
import com.soldevik.activity.security.CheckBindInfoAct;
import com.soldevik.applibrary.ui.activity.vip.VipCertificationAct;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Account security and self-service cancellation (PhoneCertificationActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCertificationActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Removing the stored pay password makes the hub show it as not set.
        server.state().find("members", "member_id", "1").remove("member_paypwd");
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "MG100001", "0", "member", "1", "0", "张三");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls see consecutive
     * starts.
     */
    private static String startedClass(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void payPasswordIsSetFromTheSecurityScreenAndShownAfterwards() throws Exception {
        // The controller is kept so the hub can later be paused and resumed.
        ActivityController<PhoneCertificationActivity> hub = Robolectric.buildActivity(PhoneCertificationActivity.class).setup();
        PhoneCertificationActivity act = hub.get();
        TestBackend.settle();
        assertEquals("13800138000", text(act, R.id.tv_phone));
        assertEquals("未绑定", text(act, R.id.tv_email));
        // Not set, because setUp removed the pay password.
        assertEquals("未设置", text(act, R.id.tv_pay_pwd));
        act.findViewById(R.id.rl_phone).performClick();
        assertEquals(BindPhoneAct.class.getName(), startedClass(act));
        act.findViewById(R.id.rl_vip).performClick();
        assertEquals(VipCertificationAct.class.getName(), startedClass(act));

        // The pay password row first sends the member to SMS verification, typed "modify_paypwd".
        act.findViewById(R.id.rl_pay_pwd).performClick();
        TestBackend.settle();
        Intent verify = shadowOf(act).getNextStartedActivity();
        assertEquals("modify_paypwd", verify.getStringExtra("IT_TYPE_SEND_CODE"));
        // Builds the verification screen from the hub's intent, as the real navigation would.
        CheckBindInfoAct check = Robolectric.buildActivity(CheckBindInfoAct.class, verify).setup().get();
        check.findViewById(R.id.send_sms_code_tv).performClick();
        TestBackend.settle();
        ((EditText) check.findViewById(R.id.sms_code_et)).setText(server.state().lastCode("13800138000"));
        check.findViewById(R.id.commit_tv).performClick();
        TestBackend.settle();
        // A correct code leads on to the password change screen, built from the intent the
        // verification screen started.
        ChangePsdActivity change = Robolectric.buildActivity(ChangePsdActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.new_psd_et)).setText("135790");
        ((EditText) change.findViewById(R.id.again_psd_tv)).setText("135790");
        change.findViewById(R.id.commit_tv).performClick();
        TestBackend.settle();

        // The new pay password is stored on the member record.
        assertEquals("135790", server.state().find("members", "member_id", "1").get("member_paypwd").getAsString());
        // Pausing and resuming makes the hub load again, so the row now reads 修改 instead of 未设置.
        hub.pause().resume();
        TestBackend.settle();
        assertEquals("修改", text(act, R.id.tv_pay_pwd));
    }

    @Test
    public void accountIsCancelledWithTheCodeSentToTheMobile() throws Exception {
        PhoneCertificationActivity act = Robolectric.buildActivity(PhoneCertificationActivity.class).setup().get();
        TestBackend.settle();
        act.findViewById(R.id.tv_send_code).performClick();
        TestBackend.settle();
        // Sending disables the send button.
        assertFalse(act.findViewById(R.id.tv_send_code).isEnabled());
        String code = server.state().lastCode("13800138000");
        ((EditText) act.findViewById(R.id.et_cancel_code)).setText(code.substring(1));
        // With the code one character short, the cancel button stays disabled.
        assertFalse(act.findViewById(R.id.tv_cancel_account).isEnabled());
        ((EditText) act.findViewById(R.id.et_cancel_code)).setText(code);
        act.findViewById(R.id.tv_cancel_account).performClick();
        TestBackend.settle();

        // The member record is deleted and the local token is emptied.
        assertNull(server.state().find("members", "member_id", "1"));
        assertEquals("", AppDataUtil.getToken());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void wrongCancellationCodeKeepsTheAccount() throws Exception {
        PhoneCertificationActivity act = Robolectric.buildActivity(PhoneCertificationActivity.class).setup().get();
        TestBackend.settle();
        act.findViewById(R.id.tv_send_code).performClick();
        TestBackend.settle();
        String wrong = server.state().lastCode("13800138000").equals("000000") ? "111111" : "000000";
        ((EditText) act.findViewById(R.id.et_cancel_code)).setText(wrong);
        act.findViewById(R.id.tv_cancel_account).performClick();
        TestBackend.settle();

        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        // The account still exists and the screen stays open.
        assertTrue(server.state().find("members", "member_id", "1") != null);
        assertFalse(act.isFinishing());
    }
}
