package com.soldevik.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.shop.ProductDetailsActivity;
import com.soldevik.mall.store.StoreHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Special page 1 (seed-discover.json): goods and store tabs near the default location, keyword search, taps. */
@RunWith(RobolectricTestRunner.class)
public class UrlToStoresActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, so the base-URL property and the fresh EventBus
        // are in place when the screen makes its first request.
        server = TestBackend.start();
        TestLocation.shanghai();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The recycler of the tab's fragment; index 0 is the goods tab and index 2 is the stores tab.
     */
    private static RecyclerView list(UrlToStoresActivity a, int tab) {
        return a.mFragments.get(tab).mRecyclerView;
    }

    @Test
    public void tabsListGoodsAndNearbyStoresAndSearchNarrowsThem() throws Exception {
        UrlToStoresActivity a = Robolectric.buildActivity(UrlToStoresActivity.class,
                new Intent().putExtra("special_id", "1")).setup().get();
        TestBackend.settle();
        TabLayout tabs = a.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("身边好店", tabs.getTabAt(2).getText().toString());
        // The seeded special page lists four goods before any keyword is entered.
        assertEquals(4, TestViews.rowTexts(list(a, 0), R.id.goods_name_text).size());

        EditText search = a.findViewById(R.id.search_text);
        search.setText("蓝色");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.settle();
        // The keyword leaves two rows; the second of them (index 1) is goods 1004, checked below.
        assertEquals(Arrays.asList("纯棉圆领T恤 蓝色 M", "纯棉圆领T恤 蓝色 L"), TestViews.rowTexts(list(a, 0), R.id.goods_name_text));
        list(a, 0).getChildAt(1).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1004", goods.getStringExtra("goods_id"));

        // Clears the keyword typed above before the stores tab is shown.
        search.setText("");
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        TestBackend.settle();
        assertEquals(Arrays.asList("黄浦便利店", "外滩咖啡馆", "自营旗舰店"), TestViews.rowTexts(list(a, 2), R.id.store_name_text));
        // The third store is the one whose score text reads "5分".
        assertEquals("5分", TestViews.rowTexts(list(a, 2), R.id.score_text).get(2));
        list(a, 2).getChildAt(0).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        // The first store row opens store 3.
        assertEquals("3", store.getStringExtra("store_id"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        // Adds eight deep copies of goods 1004 with ids 1901 to 1908 (1900 + i for i = 1..8),
        // which gives 4 + 8 = 12 goods for this page.
        JsonObject model = server.state().find("goods", "goods_id", "1004");
        for (int i = 1; i <= 8; i++) {
            JsonObject copy = model.deepCopy();
            copy.addProperty("goods_id", String.valueOf(1900 + i));
            server.state().list("goods").add(copy);
        }
        UrlToStoresActivity a = Robolectric.buildActivity(UrlToStoresActivity.class,
                new Intent().putExtra("special_id", "1")).setup().get();
        TestBackend.settle();
        // The first page shows 10 of the 12 goods.
        assertEquals(10, TestViews.rowTexts(list(a, 0), R.id.goods_name_text).size());

        // Asks for the next page; its 2 rows are appended, 10 + 2 = 12.
        a.mFragments.get(0).mRefresh.autoLoadMore();
        TestBackend.settle();
        assertEquals(12, TestViews.rowTexts(list(a, 0), R.id.goods_name_text).size());
    }
}
