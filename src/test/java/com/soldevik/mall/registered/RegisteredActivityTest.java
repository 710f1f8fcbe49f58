/*
 * Drives the data-binding registration screen against the in-process backend. form builds the
 * activity, settles its startup requests and fills the name, phone and matching passwords, leaving
 * the SMS code to each test. The success path reads the code the backend issued for PHONE and
 * registers with it. The refusal path checks a too-short password and the email tab.
 */
package com.soldevik.mall.registered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The data-binding registration screen (/awd/RegisteredActivity) with its RegisteredViewModel. */
@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {
    /**
     * Used both for typing into the form and for reading back the sent code and the created
     * member.
     */
    private static final String PHONE = "13600136000";
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(RegisteredActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Settles before typing, so the startup requests finish before the fields are filled.
     */
    private RegisteredActivity form() throws InterruptedException {
        RegisteredActivity a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        TestBackend.settle();
        type(a, R.id.user_name_edit, "bound");
        type(a, R.id.phone_edit, PHONE);
        type(a, R.id.password_edit, "pass123");
        type(a, R.id.confirm_password_edit, "pass123");
        return a;
    }

    @Test
    public void typedFormRegistersWithTheSmsCodeAndCloses() throws Exception {
        RegisteredActivity a = form();
        // The get-code button sends an SMS code for the typed phone; after a successful send the
        // button stays disabled.
        a.findViewById(R.id.get_proofCode_tv).performClick();
        TestBackend.settle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.get_proofCode_tv).isEnabled());

        // lastCode returns the code the backend generated for PHONE, which the server then accepts
        // on registration.
        type(a, R.id.proofCode_edit, server.state().lastCode(PHONE));
        a.findViewById(R.id.registered_btn).performClick();
        TestBackend.settle();

        // On success the activity finishes, and the backend member holds exactly the typed name
        // and password.
        assertTrue(a.isFinishing());
        JsonObject m = server.state().find("members", "member_mobile", PHONE);
        assertEquals("bound", m.get("user_name").getAsString());
        assertEquals("pass123", m.get("member_passwd").getAsString());
    }

    @Test
    public void shortPasswordAndTheEmailTabAreRefused() throws Exception {
        RegisteredActivity a = form();
        // Any code will do here because the password length check refuses first; five characters
        // is below the 6 to 16 range.
        type(a, R.id.proofCode_edit, "123456");
        type(a, R.id.password_edit, "pass1");
        a.findViewById(R.id.registered_btn).performClick();
        TestBackend.settle();
        assertEquals("密码长度只能处于6位与16位之间", ShadowToast.getTextOfLatestToast());

        // The mailbox tab swaps the phone row for the email row.
        a.findViewById(R.id.mailbox_register_tv).performClick();
        TestBackend.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.email_get_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.phone_get_ll).getVisibility());
        a.findViewById(R.id.get_proofCode_tv).performClick();
        assertEquals("暂不支持邮箱注册", ShadowToast.getTextOfLatestToast());
        // The refused email request sent no code for PHONE, and the screen stays open.
        assertNull(server.state().lastCode(PHONE));
        assertFalse(a.isFinishing());
    }
}
