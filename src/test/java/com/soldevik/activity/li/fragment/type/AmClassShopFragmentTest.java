/*
 * Runs AmClassShopFragment inside a bare FragmentActivity against a TestBackend server, with
 * TestLocation.shanghai set as the device location. The shop list is read back as the name text of
 * each row. Each test opens the fragment, then acts through one of three routes: a tab click, a
 * SmartRefreshLayout call or an EventBus post. It then calls TestBackend.settle before asserting,
 * so the rows it checks are the ones shown after the reply. setUp starts a new server for each
 * test, and tearDown stops it.
 */
package com.soldevik.activity.li.fragment.type;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldevik.activity.li.modle.BusMsgStrEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestLocation;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.store.StoreHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Nearby stores (store/list_app through mvp.Model) from the default location: sort tabs, paging, a tap opens the store. */
@RunWith(RobolectricTestRunner.class)
public class AmClassShopFragmentTest {
    private MallServer server;
    /**
     * Set by open; shops and tap look views up in it, so open must run first.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestLocation.shanghai();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() throws InterruptedException {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list view exists before settle and
        // before the findViewById calls that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AmClassShopFragment()).commitNow();
        TestBackend.settle();
    }

    private List<String> shops() {
        // Returns the am_shop_name_tv text of each laid-out row of shop_type_recy, in on-screen
        // order.
        return TestViews.rowTexts(host.findViewById(R.id.shop_type_recy), R.id.am_shop_name_tv);
    }

    private void tap(int id) throws InterruptedException {
        host.findViewById(id).performClick();
        TestBackend.settle();
    }

    @Test
    public void sortTabsReorderTheShopsAndATapOpensTheStore() throws Exception {
        open();
        // The seeded default location yields five stores, all on the first page.
        assertEquals(5, shops().size());

        tap(R.id.away_ll);
        assertEquals(Arrays.asList("黄浦便利店", "外滩咖啡馆", "自营旗舰店", "优品生活馆", "朝阳书店"), shops());

        tap(R.id.buy_ll);
        // The same five stores come back in a different order, so each tab re-sorts the whole list
        // rather than filtering it.
        assertEquals(Arrays.asList("自营旗舰店", "外滩咖啡馆", "黄浦便利店", "优品生活馆", "朝阳书店"), shops());

        ((RecyclerView) host.findViewById(R.id.shop_type_recy)).getChildAt(1).performClick();
        // The click on row 1 is checked through the intent it started, not through any screen
        // change.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 under the buy sort carries store_id "4", which is passed on as the extra.
        assertEquals("4", started.getStringExtra("store_id"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() throws Exception {
        // Eight stores with ids 101 to 108 are added to the five seeded ones, giving 13 in all.
        for (int i = 1; i <= 8; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("store_id", String.valueOf(100 + i));
            s.addProperty("store_name", "社区小店 " + i);
            s.addProperty("store_points", "31.23,121.47");
            server.state().list("nearby_stores").add(s);
        }
        open();
        // With 13 stores, the first page shows 10.
        assertEquals(10, shops().size());

        ((SmartRefreshLayout) host.findViewById(R.id.smartlayout)).autoLoadMore();
        TestBackend.settle();
        // The set size of 13 proves that the second page added the remaining 3 without repeating
        // any row of the first page.
        assertEquals(13, new HashSet<>(shops()).size());

        ((SmartRefreshLayout) host.findViewById(R.id.smartlayout)).autoRefresh();
        TestBackend.settle();
        // Refresh replaces the rows with the first page again, instead of appending to the 13.
        assertEquals(10, shops().size());
    }

    @Test
    public void aStoreSearchListsOnlyTheStoresThatCarryTheKeyword() throws Exception {
        open();
        // The search keyword arrives over the default EventBus as a string event, not through a
        // view.
        EventBus.getDefault().post(new BusMsgStrEvent("searchStoreByKeyword", "咖啡"));
        TestBackend.settle();
        assertEquals(List.of("外滩咖啡馆"), shops());
    }
}
