/*
 * Sends an opinion from FeedbackActivity to the backend that TestBackend starts. typed builds the
 * activity and fills the opinion field. The tests submit as member 1, check the submit button's
 * length rule, and submit without logging in. The record stored in the backend's "feedbacks" list
 * is checked for its text and member id, and the failing case expects the list to stay empty.
 */
package com.soldevik.applibrary.ui.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.applibrary.R;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** FeedbackActivity: the opinion is sent with the member's key and stored by the backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private static final String OPINION = "希望增加更多的配送时间选择";
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static FeedbackActivity typed(String text) {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.opinion_edit)).setText(text);
        return a;
    }

    @Test
    public void opinionIsStoredForTheSignedInMember() throws Exception {
        // The token is issued by the backend for member 1, so the stored member_id of "1" ties the
        // record to this session.
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "MG100001", "0", "member", "1", "0", "张三");
        FeedbackActivity a = typed(OPINION);
        a.findViewById(R.id.commit_tv).performClick();
        TestBackend.settle();

        assertEquals("已提交反馈，感谢您的意见！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JsonObject stored = server.state().list("feedbacks").get(0).getAsJsonObject();
        assertEquals(OPINION, stored.get("content").getAsString());
        assertEquals("1", stored.get("member_id").getAsString());
    }

    @Test
    public void submitNeedsMoreThanTenCharacters() {
        // Exactly ten characters leave submit disabled and an eleventh enables it, so the rule is
        // more than ten characters, not at least ten.
        FeedbackActivity a = typed("0123456789");
        assertFalse(a.findViewById(R.id.commit_tv).isEnabled());
        ((EditText) a.findViewById(R.id.opinion_edit)).append("a");
        assertTrue(a.findViewById(R.id.commit_tv).isEnabled());
    }

    @Test
    public void withoutASessionNothingIsStoredAndTheFailureIsShown() throws Exception {
        // Nothing in this test logs in before submitting, and the backend is expected to store
        // nothing and answer with a failure.
        FeedbackActivity a = typed(OPINION);
        a.findViewById(R.id.commit_tv).performClick();
        TestBackend.settle();

        assertEquals("反馈失败，请稍候再试...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().list("feedbacks").size());
    }
}
