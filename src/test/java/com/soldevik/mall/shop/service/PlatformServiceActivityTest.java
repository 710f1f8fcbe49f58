/*
 * Tests the customer service question list, a question's detail screen and the form for asking a
 * new question, for member 1 against a backend started per test. To follow navigation, a test
 * takes the intent Robolectric recorded from one activity and builds the next activity from it
 * with start(). start() also calls TestBackend.settle(), so loaded data is on screen before the
 * test reads it.
 */
package com.soldevik.mall.shop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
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

/** Customer service: the member's questions (member 1 asked one, answered), a question's answer, asking a new one. */
@RunWith(RobolectricTestRunner.class)
public class PlatformServiceActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
        AppDataUtil.setLoginStatus(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Generic over the activity class, so each screen's own mBinding fields can be read without a
     * cast.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aQuestionOpensWithItsAnswer() throws Exception {
        PlatformServiceActivity list = start(PlatformServiceActivity.class, new Intent());
        // Row 0 is member 1's one seeded question.
        View row = list.mBinding.rcActivityPlatformService.getChildAt(0);
        assertEquals("订单问题", text(row, R.id.tv_holder_advisory_type));

        row.performClick();
        // The detail screen is built from the list's own intent, so it loads the question that the
        // row passed.
        AdvisoryDetailActivity detail = start(AdvisoryDetailActivity.class, shadowOf(list).getNextStartedActivity());

        assertEquals("订单一直未发货怎么办？", detail.mBinding.tvActivityAdvisoryDetailContent.getText().toString());
        assertEquals("已联系商家，今日内发货。", detail.mBinding.tvActivityAdvisoryDetailService.getText().toString());
    }

    @Test
    public void aRowLeftFromBeforeAFailedRefreshOpensNothing() throws Exception {
        PlatformServiceActivity list = start(PlatformServiceActivity.class, new Intent());
        View row = list.mBinding.rcActivityPlatformService.getChildAt(0);
        // Stopping the server makes the refresh fail. The test then checks that the old row left
        // on screen opens nothing.
        server.stop();
        list.mRefreshLayout.autoRefresh();
        TestBackend.settle();
        row.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void askingAQuestionStoresItAndRefreshesTheList() throws Exception {
        PlatformServiceActivity list = start(PlatformServiceActivity.class, new Intent());
        list.findViewById(R.id._tx_right).performClick();
        AdvisoryActivity ask = start(AdvisoryActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView types = ask.mBinding.rcActivityAdvisory;
        // The form offers three consult types.
        assertEquals(3, types.getAdapter().getItemCount());

        ask.mBinding.btnActivityAdvisory.performClick();
        // Submitting with no text is refused with a toast.
        assertEquals("请输入咨询内容", ShadowToast.getTextOfLatestToast());

        // Choosing type row 2 makes the stored consult carry mct_id 3.
        types.getChildAt(2).performClick();
        ask.mBinding.editActivityAdvisory.setText("如何修改绑定手机？");
        ask.mBinding.btnActivityAdvisory.performClick();
        TestBackend.settle();

        // After a successful submit the form is finishing. The list, built earlier and still
        // alive, has reloaded to two questions with the new account question first.
        assertTrue(ask.isFinishing());
        JsonObject asked = server.state().find("consults", "mc_content", "如何修改绑定手机？");
        assertEquals("3", asked.get("mct_id").getAsString());
        RecyclerView rows = list.mBinding.rcActivityPlatformService;
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("账户问题", text(rows.getChildAt(0), R.id.tv_holder_advisory_type));
    }
}
