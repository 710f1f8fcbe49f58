/*
 * Tests group buying against the test backend with member "1" holding a token: the tab screen with
 * running, upcoming and ended activities, the member's own groups and their detail, and joining a
 * group from the goods detail. Each screen is built from the intent that the previous tap started
 * and is settled before its views are read. Some tests edit the server's records directly, or
 * advance the main looper, to move a group's countdown to its end. Orders and group records are
 * read back from the server state.
 */
package com.soldevik.mall.shop.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.activity.ShareActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.shop.ProductDetailsActivity;
import com.soldevik.mall.shop.order.OrderSureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Group buy: the running / upcoming / ended tabs (5 running activities, 4 to a page), member 1's groups (SG202500101
 * forming with 2 hours left, SG202500102 formed, SG202500103 out of time) and their detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each tab fragment holds its own list under the same id, so the lookup goes through that
     * tab's view.
     */
    private static RecyclerView list(GroupBuyTabRefreshFragment tab) {
        return tab.getView().findViewById(R.id.rc_fragment_refresh_common);
    }

    @Test
    public void tabsShowEachPhaseWithCountdownsPageWithoutRepeatsAndOpenTheGoods() throws Exception {
        GroupBuyTabActivity a = Robolectric.buildActivity(GroupBuyTabActivity.class).setup().get();
        TestBackend.settle();
        assertEquals(2, a.mBannerList.size());

        GroupBuyTabRefreshFragment running = a.getMTeamFragment();
        // Four activities fit on a page, which is why the fifth one appears only after loading
        // more.
        assertEquals(Arrays.asList("蓝牙降噪耳机", "不锈钢保温杯", "纯棉圆领T恤 红色 M", "有机五常大米 5kg"),
                TestViews.rowTexts(list(running), R.id.tv_holder_group_buy_title));
        running.mRefreshLayout.autoLoadMore();
        TestBackend.settle();
        assertEquals("纯棉毛巾 三条装", TestViews.rowTexts(list(running), R.id.tv_holder_group_buy_title).get(4)); // 5 in all
        // autoLoadMore returns false once there is no further page.
        assertFalse(running.mRefreshLayout.autoLoadMore()); // no more pages
        // The first running activity ends in 2 days; the second alternative covers a few seconds
        // passing before rendering.
        assertTrue(TestViews.rowTexts(list(running), R.id.tv_holder_group_buy_time).get(0).matches("还有(2天0时0分0|1天23时5\\d分\\d+)秒"));

        List<String> upcoming = TestViews.rowTexts(list(a.getMTeamFragment2()), R.id.tv_holder_group_buy_time);
        // There are two upcoming activities, and the second starts in 2 hours.
        assertEquals(2, upcoming.size());
        assertTrue(upcoming.get(1), upcoming.get(1).matches("还有(0天2时0分0|0天1时5\\d分\\d+)秒"));
        // The ended tab has one row, which shows the ended text instead of a countdown.
        assertEquals(Arrays.asList("已结束"), TestViews.rowTexts(list(a.getMTeamFragment3()), R.id.tv_holder_group_buy_time));

        // The second running row opens goods 3001.
        list(running).getChildAt(1).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3001", goods.getStringExtra("goods_id"));

        // The right toolbar text leads to the member's own group list.
        a.findViewById(R.id._tx_right).performClick();
        assertEquals(MyGroupBuyRefreshActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens member 1's group list and the detail of the given row, as a tap there does. */
    private GroupBuyDetailActivity detailOfRow(int row) throws InterruptedException {
        // The list is ordered 2, 1, 3 by group number; rows 0, 1 and 2 turn out to be forming,
        // formed and out of time in the tests that use them.
        MyGroupBuyRefreshActivity mine = Robolectric.buildActivity(MyGroupBuyRefreshActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView rows = mine.mBinding.rcActivityMyGroupBuy;
        assertEquals(Arrays.asList("团号：2", "团号：1", "团号：3"), TestViews.rowTexts(rows, R.id.tv_holder_my_group_buy_number));
        rows.getChildAt(row).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        GroupBuyDetailActivity detail = Robolectric.buildActivity(GroupBuyDetailActivity.class, open).setup().get();
        TestBackend.settle();
        return detail;
    }

    @Test
    public void aFormingGroupCountsDownAndSharesAFormedOneShowsItsMembersAndOrder() throws Exception {
        GroupBuyDetailActivity forming = detailOfRow(0);
        assertEquals("拼团中", forming.mBinding.includeUser.tvActivityGroupBuyDetailOrderStatus.getText().toString());
        // The forming group is one member short.
        assertEquals("还差1人拼成，赶快分享吧", forming.mBinding.includeInfo.tvActivityGroupBuyDetailCount.getText().toString());
        String time = forming.mBinding.includeInfo.tvActivityGroupBuyDetailTime.getText().toString();
        assertTrue(time, time.matches("剩余(2：0：0|1：59：\\d+)结束")); // 2:0:0 when asked within the server's first second
        assertEquals(View.VISIBLE, forming.mBinding.includeInfo.getRoot().getVisibility());
        // Advancing the main looper by one second must change the text, which shows the countdown
        // ticks on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(time, forming.mBinding.includeInfo.tvActivityGroupBuyDetailTime.getText().toString());
        forming.mBinding.includeInfo.btnActivityGroupBuyDetailShare.performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(forming).getNextStartedActivity().getComponent().getClassName());

        // A formed group shows its order number and three members, and its order button passes
        // that order_sn on.
        GroupBuyDetailActivity formed = detailOfRow(1);
        assertEquals("拼团成功", formed.mBinding.includeUser.tvActivityGroupBuyDetailOrderStatus.getText().toString());
        assertEquals("订单编号：8000000000910401", formed.mBinding.includeUser.tvActivityGroupBuyDetailOrder.getText().toString());
        assertEquals(3, formed.mBinding.includeInfo2.rcActivityGroupBuyDetail.getAdapter().getItemCount());
        formed.mBinding.includeInfo2.btnActivityGroupBuyDetailOrder.performClick();
        Intent order = shadowOf(formed).getNextStartedActivity();
        // The target is named as a string, and only its class name is compared.
        assertEquals("com.soldevik.mall.shop.order.OrderInfoActivity", order.getComponent().getClassName());
        assertEquals("8000000000910401", order.getStringExtra("order_sn"));
    }

    @Test
    public void aGroupStillFormingWhenItsTimeRunsOutHasFailed() throws Exception {
        // A group that was still forming when its end time passed shows as failed.
        assertEquals("拼团失败", detailOfRow(2).mBinding.includeUser.tvActivityGroupBuyDetailOrderStatus.getText().toString());

        // Moves SG202500101's end to 10 seconds from now, in epoch seconds, before its detail is
        // opened.
        server.state().find("spellgroup_orders", "SpellGroup_sn", "SG202500101").addProperty("end_time", System.currentTimeMillis() / 1000 + 10);
        GroupBuyDetailActivity forming = detailOfRow(0);
        assertEquals("拼团中", forming.mBinding.includeUser.tvActivityGroupBuyDetailOrderStatus.getText().toString());
        // Idling 11 seconds carries the countdown past that end, which turns the status to failed
        // and disables sharing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("拼团失败", forming.mBinding.includeUser.tvActivityGroupBuyDetailOrderStatus.getText().toString());
        assertFalse(forming.mBinding.includeInfo.btnActivityGroupBuyDetailShare.isEnabled());
    }

    @Test
    public void joiningAnOpenGroupOnTheGoodsDetailOrdersIntoItAndFormsIt() throws Exception {
        // Login status is set, in addition to the token, before the goods detail is built.
        AppDataUtil.setLoginStatus(true);
        ProductDetailsActivity goods = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("goods_id", "2001")).setup().get();
        TestBackend.settle();
        RecyclerView open = goods.findViewById(R.id.rv_product_detail_group_buy);
        TestViews.rowTexts(open, R.id.tv_holder_product_detail_group_buy_name);
        open.getChildAt(0).findViewById(R.id.tv_holder_product_detail_group_buy_join).performClick();
        Intent buy = shadowOf(goods).getNextStartedActivity();
        // The join intent names the open group by its SpellGroup_sn.
        assertEquals("SG202400001", buy.getStringExtra("SpellGroup_sn"));

        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, buy).setup().get();
        TestBackend.settle();
        assertEquals("合计：￥107.0", ((TextView) sure.findViewById(R.id.all_total_price_tv)).getText().toString()); // group price 99 + postage 8
        sure.findViewById(R.id.order_btn_submit).performClick();
        TestBackend.settle();
        JsonObject group = server.state().find("spellgroup_orders", "SpellGroup_sn", "SG202400001");
        assertEquals("2", group.get("group_status").getAsString()); // buyer2's group needed one more
        // The second entry in members is the member who just joined, and it links to the new
        // order.
        JsonObject joined = group.getAsJsonArray("members").get(1).getAsJsonObject();
        assertEquals("1", joined.get("member_id").getAsString());
        // The joined order's goods amount is the group price, 99.00.
        assertEquals("99.00", server.state().find("orders", "order_id", joined.get("orderid").getAsString()).get("goods_amount").getAsString());

        sure = Robolectric.buildActivity(OrderSureActivity.class, buy).setup().get(); // the same group again
        TestBackend.settle();
        int orders = server.state().list("orders").size();
        sure.findViewById(R.id.order_btn_submit).performClick();
        TestBackend.settle();
        // A second submit for the already formed group adds no order.
        assertEquals(orders, server.state().list("orders").size());
    }
}
