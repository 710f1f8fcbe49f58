/*
 * Opens the store home screen for a given store id against the test backend and checks what it
 * shows and what it stores. It covers the header text, the category tabs and the goods grid under
 * each, the all-goods and category panes, the customer service dialog, and the favourite toggle
 * both signed in and signed out. Every test opens the screen through open(), which passes the id
 * as an extra and waits for the backend, so a test can open the same store twice to see state kept
 * on the server. A signed-in token is set before each test and cleared after it.
 */
package com.soldevik.mall.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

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

/** Store home: header, category tabs with the store's goods, all goods, categories, customer service and the store favourite. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
    }

    @After
    public void tearDown() {
        // setToken is a static call, so the token is reset here to keep this test's session out of
        // the next one.
        AppDataUtil.setToken("");
        server.stop();
    }

    private StoreHomeActivity open(String storeId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class);
        // A null id leaves the extra out entirely, which is the case withoutAStoreIdItFinishes
        // checks.
        if (storeId != null) intent.putExtra("store_id", storeId);
        StoreHomeActivity activity = Robolectric.buildActivity(StoreHomeActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static String text(StoreHomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Names of the goods shown by the goods grid of category typeId ("" = all goods) under a fragment manager. */
    private static List<String> goods(FragmentManager fm, String typeId) {
        // Searches depth-first: a matching goods grid in this manager wins, otherwise each added
        // fragment's child manager is searched in turn.
        for (Fragment f : fm.getFragments()) {
            // Matches on the grid's mType, where "" marks the all-goods grid and a category id
            // marks that category's grid.
            if (f instanceof StoreGoodsTabRefreshFragment && ((StoreGoodsTabRefreshFragment) f).mType.equals(typeId)) {
                List<String> names = new ArrayList<>();
                // Names come from the adapter's data, not from drawn views, so goods that are off
                // screen are counted too.
                for (GoodsSimplifyBean b : ((StoreGoodsTabRefreshFragment) f).mAdapter.getData()) names.add(b.getGoods_name());
                return names;
            }
            // Only added fragments are searched, because getChildFragmentManager throws on a
            // fragment that is not attached.
            List<String> inner = f.isAdded() ? goods(f.getChildFragmentManager(), typeId) : null;
            if (inner != null) return inner;
        }
        // Null when no grid matched, so a caller's assertEquals fails showing null rather than an
        // empty list.
        return null;
    }

    @Test
    public void showsTheStoreItsCategoryGoodsAndTogglesTheFavourite() throws Exception {
        StoreHomeActivity a = open("1");

        assertEquals("自营旗舰店", text(a, R.id.tv_store_name));
        // The count 12 comes from the server's data for store 1.
        assertEquals("12收藏", text(a, R.id.collect_store_number_tv));
        TabLayout tabs = a.findViewById(R.id.type_tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("服饰", tabs.getTabAt(0).getText().toString());
        List<String> clothes = goods(a.getSupportFragmentManager(), "1");
        assertEquals(4, clothes.size());
        assertTrue(clothes.get(0).startsWith("纯棉圆领T恤"));
        // Category 4 lists its two goods in the order the server returns them.
        assertEquals(List.of("有机五常大米 5kg", "压榨山茶油 1L"), goods(a.getSupportFragmentManager(), "4"));

        a.findViewById(R.id.collect_store_number_tv).performClick();
        TestBackend.settle();
        assertEquals("13收藏", text(a, R.id.collect_store_number_tv));
        // The server now holds a favourite whose fav_id is the store id.
        assertNotNull(server.state().find("favorites", "fav_id", "1"));
        // Opening the same store again shows 13, so the new count came from the server and not
        // only from the screen.
        assertEquals("13收藏", text(open("1"), R.id.collect_store_number_tv));

        // A second click on the same screen removes the favourite and restores the count to 12.
        a.findViewById(R.id.collect_store_number_tv).performClick();
        TestBackend.settle();
        assertEquals("12收藏", text(a, R.id.collect_store_number_tv));
        assertNull(server.state().find("favorites", "fav_id", "1"));
    }

    @Test
    public void allGoodsAndCategoryTabsListTheStoresGoods() throws Exception {
        StoreHomeActivity a = open("2");

        a.findViewById(R.id.goods_ll).performClick();
        TestBackend.settle();
        // The all-goods grid is the one whose type is "".
        assertEquals(List.of("纯棉毛巾 三条装", "竹纤维抹布 10片"), goods(a.getSupportFragmentManager(), ""));

        a.findViewById(R.id.type_ll).performClick();
        TestBackend.settle();
        ListView types = a.findViewById(R.id.lv_fragment_store_type);
        assertEquals(2, types.getCount());
        // Picks the second category; its grid is then found by that category's type id, 6.
        types.performItemClick(null, 1, 1);
        TestBackend.settle();
        assertEquals(List.of("竹纤维抹布 10片"), goods(a.getSupportFragmentManager(), "6"));

        a.findViewById(R.id.house_chat_ll).performClick();
        TestBackend.settle();
        // The dialog is found by its tag; the phone shown is store 2's.
        Fragment service = a.getSupportFragmentManager().findFragmentByTag("CustomerServiceDailogFragment");
        assertEquals("0571-55550002", ((TextView) service.requireView().findViewById(R.id.tv_dialog_customer_service_phone)).getText().toString());
    }

    @Test
    public void favouriteWhenSignedOutShowsTheServersMessageAndKeepsTheCount() throws Exception {
        // Cleared before opening, so the screen loads and sends the favourite click with no token.
        AppDataUtil.setToken("");
        StoreHomeActivity a = open("2");

        a.findViewById(R.id.collect_store_number_tv).performClick();
        TestBackend.settle();

        // The server's message is shown as it is, and the count 3 from the load is left unchanged.
        assertEquals("token已失效，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("3收藏", text(a, R.id.collect_store_number_tv));
    }

    @Test
    public void withoutAStoreIdItFinishes() throws Exception {
        // With no store_id extra the activity finishes during setup.
        assertTrue(open(null).isFinishing());
    }
}
