/*
 * Checks the merchant screens of member 1 against the in-process backend. Each test builds an
 * activity, settles the backend and reads row texts through TestViews.rowTexts. Filters the
 * screens do not drive in these tests are checked by calling the RetrofitDistrbution endpoints
 * directly. Those calls use the shared RetrofitClient, block for the first response and unwrap the
 * data string through CommonBean.
 */
package com.soldevik.mall.merch;

import static com.soldevik.mall.TestViews.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitDistrbution;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.distribution.DistributionOrderBean;
import com.soldevik.mall.parse.DistributionOrderParse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The special-merchant jobs of testuser: its two-level team, its team's orders by level, its team's stores. */
@RunWith(RobolectricTestRunner.class)
public class MerchTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Writes the token and member fields before any activity is built, because the screens
        // read them when they load.
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "MG100001", "0", "merch", "1", "0", "张三");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Creates the service from RetrofitClient's shared Retrofit, so the direct calls reach the
     * same test backend as the screens.
     */
    private static RetrofitDistrbution api() {
        return RetrofitClient.getInstance().getRetrofit().create(RetrofitDistrbution.class);
    }

    @Test
    public void merchTeamListsMyDirectTeamAndOpensAMembersOwnTeamOneLevelDeep() throws Exception {
        // Built without extras, this is the first team level.
        MerchTeamActivity top = Robolectric.buildActivity(MerchTeamActivity.class).setup().get();
        TestBackend.settle();
        assertEquals("特招团队一", ((TextView) top.findViewById(R.id.tv_title_bar_title)).getText().toString());
        RecyclerView rows = top.mBinding.rcActivityMerchTeam;
        assertEquals(List.of("buyer2", "李四"), rowTexts(rows, R.id.tv_holder_merch_team_name));

        // Tapping the second member starts another MerchTeamActivity, and its intent carries
        // LUNCHER_TYPE_KEY "4".
        rows.getChildAt(1).performClick();
        Intent own = shadowOf(top).getNextStartedActivity();
        assertEquals("4", own.getStringExtra(MerchTeamActivity.LUNCHER_TYPE_KEY));
        // The second level is built from that intent, so it loads that member's own team.
        MerchTeamActivity second = Robolectric.buildActivity(MerchTeamActivity.class, own).setup().get();
        TestBackend.settle();
        assertEquals("特招团队二", ((TextView) second.findViewById(R.id.tv_title_bar_title)).getText().toString());
        RecyclerView secondRows = second.mBinding.rcActivityMerchTeam;
        assertEquals(List.of("王五", "赵六"), rowTexts(secondRows, R.id.tv_holder_merch_team_name));
        secondRows.getChildAt(0).performClick();
        // A row on the second level starts nothing, so getNextStartedActivity returns null and the
        // drill-down stops one level deep.
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    /**
     * requireView throws if the tab's view has not been created, so the tabs must be set up first.
     */
    private static List<String> numbers(Fragment tab) {
        return rowTexts(tab.requireView().findViewById(R.id.rc_fragment_team), R.id.tv_holder_merch_order_number);
    }

    @Test
    public void merchOrdersAreSplitByTeamLevelAndFilteredByState() throws Exception {
        MerchOrderTabActivity orders = Robolectric.buildActivity(MerchOrderTabActivity.class).setup().get();
        TestBackend.settle();
        // The first tab holds 4 orders and the two level tabs hold 2 and 1.
        assertEquals(4, numbers(orders.getMTeamFragment()).size());
        assertEquals(2, numbers(orders.getMTeamFragment2()).size());
        assertEquals(1, numbers(orders.getMTeamFragment3()).size());
        assertEquals("订单编号：2024010100005", numbers(orders.getMTeamFragment3()).get(0));

        // Requests the merchant orders with state filter "40", blocks on blockingFirst and takes
        // CommonBean's data string for parsing.
        String finished = new CommonBean<String>(api().getMerchOrder(AppDataUtil.getToken(), "1", "10", "1", "40").blockingFirst().string()).getData();
        List<String> sns = new ArrayList<>();
        for (DistributionOrderBean order : DistributionOrderParse.Companion.getOrderList(finished)) {
            assertEquals("已完成", order.getState_desc());
            sns.add(order.getOrder_sn());
        }
        // Only the two finished orders come back, in the order the endpoint returns them.
        assertEquals(List.of("2024010100008", "2024010100001"), sns);
    }

    @Test
    public void aRefreshThatFindsNoOrdersEmptiesTheTab() throws Exception {
        MerchOrderTabActivity orders = Robolectric.buildActivity(MerchOrderTabActivity.class).setup().get();
        TestBackend.settle();
        assertEquals(1, numbers(orders.getMTeamFragment3()).size());
        // The order is removed on the backend before autoRefresh. After the reload the tab must be
        // empty rather than still showing the old row.
        server.state().list("dist_orders").remove(server.state().find("dist_orders", "order_sn", "2024010100005"));
        orders.getMTeamFragment3().mRefreshLayout.autoRefresh();
        TestBackend.settle();
        assertEquals(List.of(), numbers(orders.getMTeamFragment3()));
    }

    /**
     * A null argument sends no value for that filter. The "list" field of the data object is
     * parsed into MerchStoreBean rows and reduced to their names.
     */
    private static List<String> storeNames(String name, String state, String from, String to) throws Exception {
        String data = new CommonBean<String>(api().getMerchStore(AppDataUtil.getToken(), "1", "10", name, state, from, to).blockingFirst().string()).getData();
        List<String> names = new ArrayList<>();
        for (MerchStoreBean store : AppJsonUtil.parseStringToList(new JSONObject(data).optString("list"), MerchStoreBean.class)) {
            names.add(store.getStore_name());
        }
        return names;
    }

    @Test
    public void merchStoresListsMyTeamsStoresAndFiltersByNameStateAndDates() throws Exception {
        MerchStoreActivity stores = Robolectric.buildActivity(MerchStoreActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView rows = stores.mBinding.rcActivityMerchStore;
        assertEquals(List.of("李四便利店", "王五水果店", "赵六家电城", "buyer2 精品店"), rowTexts(rows, R.id.tv_holder_merch_store_name));
        // Names and statuses are read from the same rows, so index i of both lists describes one
        // store.
        assertEquals(List.of("已开通", "审核中", "已开通", "已关闭"), rowTexts(rows, R.id.tv_holder_merch_store_status));

        // A name part matches only stores whose names contain it.
        assertEquals(List.of("李四便利店"), storeNames("便利", null, null, null));
        // State "1" keeps two of the four stores.
        assertEquals(List.of("李四便利店", "赵六家电城"), storeNames(null, "1", null, null));
        // A from/to date pair keeps the stores whose dates fall between the two bounds.
        assertEquals(List.of("王五水果店", "赵六家电城"), storeNames(null, null, "2024-02-01", "2024-03-15"));
    }
}
