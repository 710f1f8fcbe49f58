/*
 * Opens ReportTabActivity as member 1 against the in-process backend and checks its three tabs: 0
 * lists all reports, 1 untreated ones and 2 treated ones. setUp issues the token and sets the
 * login flag before any activity is built. rows and title reach through the activity's mList into
 * a tab fragment's list, so they only work after the activity is set up and settled. A second test
 * recreates the activity and finds the rebuilt tab through the fragment manager instead.
 */
package com.soldevik.mall.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.applibrary.ui.activity.report.ReportListAct;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My reports (ARouter /me/ReportTabActivity): member 1's reports 2 (goods 9002, untreated) and 1 (goods 9003, treated). */
@RunWith(RobolectricTestRunner.class)
public class ReportTabActivityTest {
    /**
     * Started and stopped around each test; the withdraw test checks its state directly.
     */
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
     * tab indexes activity.mList. The fragment must already have a view, or getView() returns
     * null.
     */
    private static RecyclerView rows(ReportTabActivity activity, int tab) {
        return activity.mList.get(tab).getView().findViewById(R.id.rc_fragment_refresh_common);
    }

    /**
     * Reads the title of the row at child index row, which exists only once the list has laid out
     * its children.
     */
    private static String title(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void tabsListReportsByStateAndAnUntreatedOneIsWithdrawn() throws Exception {
        ReportTabActivity activity = Robolectric.buildActivity(ReportTabActivity.class).setup().get();
        TestBackend.settle();
        assertEquals(2, rows(activity, 0).getAdapter().getItemCount());
        assertEquals("纯棉毛巾 三条装", title(rows(activity, 0), 0));
        assertEquals(1, rows(activity, 2).getAdapter().getItemCount());
        assertEquals("陶瓷餐具套装", title(rows(activity, 2), 0));
        RecyclerView untreated = rows(activity, 1);
        assertEquals(1, untreated.getAdapter().getItemCount());

        // Withdrawing the untreated report deletes it on the backend and removes it from this tab.
        untreated.getChildAt(0).findViewById(R.id.cancle_tv).performClick();
        TestBackend.settle();

        assertEquals(0, untreated.getAdapter().getItemCount());
        // find returns null because report 2 was removed from the informs collection.
        assertNull(server.state().find("informs", "inform_id", "2"));

        activity.findViewById(R.id.tv_toolbar_right).performClick();
        assertEquals(ReportListAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSurviveARecreate() throws Exception {
        // recreate() destroys the activity and rebuilds it, so the tabs shown are the ones the
        // fragment manager restored. The test therefore finds them through the manager and not
        // through mList.
        ReportTabActivity activity = Robolectric.buildActivity(ReportTabActivity.class).setup().recreate().get();
        TestBackend.settle();
        // the fragment manager has rebuilt the three tabs; the "all" tab lists both reports again
        for (androidx.fragment.app.Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Matches the "all" tab by its luncher_Type argument "0" and returns on the first
            // match. Falling out of the loop fails with the AssertionError below.
            if (tab instanceof ReportTabRefreshFragment && "0".equals(tab.getArguments().getString("luncher_Type"))) {
                assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.rc_fragment_refresh_common)).getAdapter().getItemCount());
                return;
            }
        }
        throw new AssertionError("the all tab was not rebuilt");
    }
}
