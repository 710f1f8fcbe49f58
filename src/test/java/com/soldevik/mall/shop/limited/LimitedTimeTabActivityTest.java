/*
 * Drives the limited-time sale screen against a backend started fresh for each test, with a token
 * issued for member 1. Each test opens the activity and finds a session's fragment by matching its
 * type description to a tab title. It then reads row texts from that fragment's list, or edits the
 * session data in backend state before refreshing or waiting. TestBackend.settle() follows every
 * action that calls the backend, and only then do the assertions run.
 */
package com.soldevik.mall.shop.limited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.shop.ProductDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Seckill: three sessions (over, running with 6 goods, upcoming), one tab each, goods 4 to a page. */
@RunWith(RobolectricTestRunner.class)
public class LimitedTimeTabActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token is set before any activity is built, so the first requests already run as
        // member 1.
        AppDataUtil.setToken(server.state().issueToken("1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LimitedTimeTabActivity open() throws InterruptedException {
        LimitedTimeTabActivity a = Robolectric.buildActivity(LimitedTimeTabActivity.class).setup().get();
        TestBackend.settle();
        return a;
    }

    /**
     * Finds the fragment for tab i by comparing its session description with that tab's title
     * text, not by its place in the manager's list. If no fragment matches, the test fails with an
     * AssertionError.
     */
    private static LimitedTimeTabRefreshFragment session(LimitedTimeTabActivity a, int i) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof LimitedTimeTabRefreshFragment)) continue; // Glide's request fragment
            LimitedTimeTabRefreshFragment s = (LimitedTimeTabRefreshFragment) f;
            if (s.mType.getDesc().equals(((TextView) a.mTabLayout.getTabAt(i).getCustomView()
                    .findViewById(R.id.tv_tab_limited_time_title)).getText().toString())) return s;
        }
        throw new AssertionError("no session " + i);
    }

    /**
     * Collects, through TestViews.rowTexts, the text of view id from the rows of the fragment's
     * common refresh list.
     */
    private static List<String> rows(LimitedTimeTabRefreshFragment s, int id) {
        return TestViews.rowTexts((RecyclerView) s.getView().findViewById(R.id.rc_fragment_refresh_common), id);
    }

    @Test
    public void oneTabPerSessionItsGoodsPagedAndTheEndedOneClosed() throws Exception {
        LimitedTimeTabActivity a = open();
        assertEquals(1, a.mBannerList.size());
        assertEquals(3, a.mTabLayout.getTabCount());
        TextView time = a.mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_limited_time_time);
        // Only the shape of the label is checked: two digits then ":00", for example "10:00". The
        // hour itself is not checked.
        assertTrue(time.getText().toString().matches("\\d\\d:00"));

        LimitedTimeTabRefreshFragment running = session(a, 1);
        assertEquals("抢购中", running.mType.getDesc());
        // This is the first page only: four of the running session's six goods.
        assertEquals(Arrays.asList("蓝牙降噪耳机", "不锈钢保温杯", "有机五常大米 5kg", "压榨山茶油 1L"), rows(running, R.id.tv_holder_limited_time_title));
        // The first load-more adds the last two goods, making six. The second asks for a page
        // beyond them.
        running.mRefreshLayout.autoLoadMore();
        TestBackend.settle();
        running.mRefreshLayout.autoLoadMore(); // page 3 is empty: nothing is added
        TestBackend.settle();
        assertEquals(Arrays.asList("蓝牙降噪耳机", "不锈钢保温杯", "有机五常大米 5kg", "压榨山茶油 1L", "纯棉毛巾 三条装", "纯棉圆领T恤 蓝色 M"),
                rows(running, R.id.tv_holder_limited_time_title));
        assertEquals("马上抢", rows(running, R.id.tv_holder_limited_time_join).get(0));
        assertEquals("已抢：45%", rows(running, R.id.tv_holder_limited_time_count).get(0));

        // Tab 0 is the ended session, and both of its goods show the closed label in the join
        // button.
        assertEquals(Collections.nCopies(2, "已结束"), rows(session(a, 0), R.id.tv_holder_limited_time_join));
        assertEquals("即将开始", session(a, 2).mType.getDesc());

        ((RecyclerView) running.getView().findViewById(R.id.rc_fragment_refresh_common)).getChildAt(1).performClick();
        // Clicking the second row opens product details, with goods 3001 passed as the goods_id
        // extra.
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3001", goods.getStringExtra("goods_id"));
    }

    @Test
    public void aRefreshThatFindsNoGoodsEmptiesTheSession() throws Exception {
        LimitedTimeTabRefreshFragment ended = session(open(), 0);
        assertEquals(2, rows(ended, R.id.tv_holder_limited_time_title).size());
        // Empties the ended session's goods in backend state and then refreshes. This checks that
        // an empty reply clears the old rows rather than keeping them.
        JsonArray goods = server.state().list("miaosha_sessions").get(0).getAsJsonObject().getAsJsonArray("goods");
        while (goods.size() > 0) goods.remove(0);
        ended.mRefreshLayout.autoRefresh();
        TestBackend.settle();
        assertEquals(List.of(), rows(ended, R.id.tv_holder_limited_time_title));
    }

    @Test
    public void aSessionClosesWhenItsCountdownEnds() throws Exception {
        JsonObject s = server.state().list("miaosha_sessions").get(1).getAsJsonObject();
        // Makes the running session end three seconds from now: timestamp plus end_hour hours
        // equals end. For example, end_hour 12 gives timestamp = end − 43200.
        long end = System.currentTimeMillis() / 1000 + 3;
        s.addProperty("timestamp", String.valueOf(end - s.get("end_hour").getAsLong() * 3600));
        LimitedTimeTabRefreshFragment running = session(open(), 1);
        assertEquals("抢购中", running.mType.getDesc()); // still running when listed

        // Waits until 2.5 s past the end so the countdown has run out. Math.max keeps the wait at
        // zero if setup already took longer.
        Thread.sleep(Math.max(0, end * 1000 + 2500 - System.currentTimeMillis()));
        TestBackend.settle();
        // Only the first page of four goods was loaded, so exactly four closed labels are
        // expected.
        assertEquals(Collections.nCopies(4, "已结束"), rows(running, R.id.tv_holder_limited_time_join));
    }
}
