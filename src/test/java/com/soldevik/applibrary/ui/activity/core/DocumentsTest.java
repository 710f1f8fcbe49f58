/*
 * Checks that screens showing backend documents render the text served for their document id.
 * docText writes a distinct HTML paragraph into a document's "doc_content" on the backend and
 * returns the plain text expected on screen, which is compared after trimming. The first test sets
 * text for five screens, opens each one, also opens ProtocolActivity for types 1 and 2, settles
 * once, and then checks every body and both protocol titles. The second test removes document 7
 * and expects AboutUsAct to show a failure toast and leave its body empty.
 */
package com.soldevik.applibrary.ui.activity.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.soldevik.applibrary.R;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.distribution.ProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The document screens show the text the backend serves for their document. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Gives a document a text of its own on the backend and returns it. */
    private String docText(String docId) {
        // For docId "7" the text is "文档7的正文", which is stored as "<p>文档7的正文</p>"; the assertions
        // expect the screen to show it without the tags.
        String text = "文档" + docId + "的正文";
        server.state().find("documents", "doc_id", docId).addProperty("doc_content", "<p>" + text + "</p>");
        return text;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void eachDocumentScreenShowsItsDocument() throws Exception {
        Class<?>[] screens = {AboutUsAct.class, UserAgreementAct.class, SpecialAgreementAct.class, AreaAgreementAct.class,
                DistributeAgreementAct.class};
        String[] docIds = {"7", "1", "8", "9", "10"};
        String[] expected = new String[docIds.length];
        List<Activity> opened = new ArrayList<>();
        for (int i = 0; i < screens.length; i++) {
            // Each document's text is stored before its screen is built, so the backend already
            // holds it when that screen's request is answered.
            expected[i] = docText(docIds[i]);
            opened.add(Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get());
        }
        // ProtocolActivity as the login screen's links open it: 1 privacy policy, 2 service agreement.
        String privacy = docText("2"), service = expected[1];
        Activity privacyPage = protocol(1), servicePage = protocol(2);
        // One settle lets the requests from all seven screens return before any text is read.
        TestBackend.settle();

        for (int i = 0; i < screens.length; i++) {
            // The screen's simple name is the assertion message, so a failure names the screen
            // that showed the wrong text.
            assertEquals(screens[i].getSimpleName(), expected[i], text(opened.get(i), R.id.html_content_tv));
        }
        assertEquals(privacy, text(privacyPage, com.soldevik.mall.R.id.tv_activity_protocol));
        assertEquals("隐私协议", text(privacyPage, R.id.tv_common_toolbar_title));
        assertEquals(service, text(servicePage, com.soldevik.mall.R.id.tv_activity_protocol));
        assertEquals("平台服务协议", text(servicePage, R.id.tv_common_toolbar_title));
    }

    private static Activity protocol(int type) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra(ProtocolActivity.EXTRA_TYPE, type);
        return Robolectric.buildActivity(ProtocolActivity.class, start).setup().get();
    }

    @Test
    public void missingDocumentLeavesTheScreenEmptyWithARetryHint() throws Exception {
        // With document 7 gone, AboutUsAct's request finds nothing, which the test expects to
        // produce the retry toast and an empty body.
        server.state().list("documents").remove(server.state().find("documents", "doc_id", "7"));
        AboutUsAct a = Robolectric.buildActivity(AboutUsAct.class).setup().get();
        TestBackend.settle();

        assertEquals("获取关于我们信息失败, 请稍候重试...", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.html_content_tv));
    }
}
