package com.soldevik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.MyRedEnvelopeActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Red envelopes: the activity list (row 1 a 5.00 balance envelope open to member 1, row 4 an ended one) and the
 * member's opened envelopes, 12 of them, 10 a page.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Requests act as member 1, whose balance starts at 100.00 in these tests.
        AppDataUtil.setToken(server.state().issueToken("1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RedPackageActivityList openList() throws InterruptedException {
        RedPackageActivityList list = Robolectric.buildActivity(RedPackageActivityList.class).setup().get();
        TestBackend.settle();
        return list;
    }

    /** A freshly bound row of the list (row 0 is the header). */
    private static View row(RedPackageActivityList list, int i) {
        ListView lv = list.findViewById(R.id.lv_list);
        // A null convertView makes the adapter inflate a new row on each call, so a row fetched
        // earlier keeps its old binding.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String action(View row) {
        return ((TextView) row.findViewById(R.id.tv_dtails)).getText().toString();
    }

    private String balance() {
        return server.state().find("members", "member_id", "1").get("available_predeposit").getAsString();
    }

    @Test
    public void openingABalanceEnvelopeCreditsItAndMarksItOpened() throws Exception {
        RedPackageActivityList list = openList();
        // Five rows: the header plus four activities.
        assertEquals(5, ((ListView) list.findViewById(R.id.lv_list)).getAdapter().getCount());
        assertEquals("余额红包天天领", ((TextView) row(list, 1).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("立即领取", action(row(list, 1)));

        row(list, 1).findViewById(R.id.tv_dtails).performClick();
        TestBackend.settle();

        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // 100.00 plus the 5.00 envelope gives 105.00.
        assertEquals("105.00", balance());
        // A freshly built row now shows the opened label.
        assertEquals("已领取", action(row(list, 1)));

        // The right-hand toolbar text leads to the member's own envelope list.
        list.findViewById(R.id._tx_right).performClick();
        assertEquals(MyRedEnvelopeActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEnvelopeOpensOnceAndAnEndedOneNotAtAll() throws Exception {
        RedPackageActivityList list = openList();
        // This row keeps its claim button after the first claim, so it can send a second claim.
        View stale = row(list, 1);
        stale.findViewById(R.id.tv_dtails).performClick();
        TestBackend.settle();
        stale.findViewById(R.id.tv_dtails).performClick();
        TestBackend.settle();

        // The second claim is refused: the balance stays at 105.00, and red_packets grows only
        // from 12 to 13.
        assertEquals("红包已领取", ShadowToast.getTextOfLatestToast());
        assertEquals("105.00", balance());
        assertEquals(13, server.state().list("red_packets").size());

        // No settle follows this click: the ended activity is refused on the device, with no
        // request sent.
        row(list, 4).findViewById(R.id.tv_dtails).performClick();
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myEnvelopesPageOnLoadMoreAndStartOverOnRefresh() throws Exception {
        MyRedEnvelopeActivity mine = Robolectric.buildActivity(MyRedEnvelopeActivity.class).setup().get();
        TestBackend.settle();
        // The first page holds 10 of the 12 opened envelopes.
        assertEquals(10, mine.getAdapter().getItemCount());

        SmartRefreshLayout refresh = mine.findViewById(R.id.smart_refresh);
        refresh.autoLoadMore();
        TestBackend.settle();
        // Load-more appends the remaining 2, for 12 in total.
        assertEquals(12, mine.getAdapter().getItemCount());

        refresh.autoRefresh();
        TestBackend.settle();
        // Refresh replaces the list with the first page again, 10 rows starting with 新年红包.
        assertEquals(10, mine.getAdapter().getItemCount());
        assertEquals("新年红包", mine.getAdapter().getData().get(0).getActivity_title());
    }
}
