/*
 * Drives GoodsListActivity against a TestBackend server through the keyword and store_id extras,
 * and reads item names from the gl_rv rows. One test searches the seeded goods, then sorts by
 * price, narrows by a price range and opens a product. Other tests add twelve goods to page
 * through, replace the goods_list handler to fail one load-more, and cover an empty keyword and a
 * keyword with no match. Every action is followed by TestBackend.settle before the list is
 * checked.
 */
package com.soldevik.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.backend.MallServer;
import com.soldevik.backend.Page;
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
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Goods list: keyword search, sort, price range, paging and the empty cases (seeded T恤 1001-1004, store 2's 201/202). */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GoodsListActivity open(String keyword, String storeId) throws InterruptedException {
        // The application context plus the class make an explicit intent; the keyword is always
        // set, even when it is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("keyword", keyword);
        if (storeId != null) intent.putExtra("store_id", storeId);
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static List<String> names(GoodsListActivity a) {
        return TestViews.rowTexts(a.findViewById(R.id.gl_rv), R.id.gl_item_name_tv);
    }

    @Test
    public void searchesSortsNarrowsByPriceAndOpensTheGoods() throws Exception {
        GoodsListActivity a = open("T恤", null);
        // A search with this keyword returns the four seeded goods in their default order.
        assertEquals(Arrays.asList("纯棉圆领T恤 红色 M", "纯棉圆领T恤 红色 L", "纯棉圆领T恤 蓝色 M", "纯棉圆领T恤 蓝色 L"), names(a));

        a.findViewById(R.id.gl_sort_price_tv).performClick();
        TestBackend.settle();
        // Sorting by price puts the blue M item first.
        assertEquals("纯棉圆领T恤 蓝色 M", names(a).get(0));

        ((EditText) a.findViewById(R.id.gl_price_from_et)).setText("60");
        ((EditText) a.findViewById(R.id.gl_price_to_et)).setText("100");
        // The range 60 to 100 keeps only the two blue items, still in price order.
        a.findViewById(R.id.gl_price_ok_tv).performClick();
        TestBackend.settle();
        assertEquals(Arrays.asList("纯棉圆领T恤 蓝色 M", "纯棉圆领T恤 蓝色 L"), names(a));

        ((RecyclerView) a.findViewById(R.id.gl_rv)).getChildAt(1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 of the narrowed list is goods 1004, which is passed on as goods_id.
        assertEquals("1004", started.getStringExtra("goods_id"));
    }

    /**
     * Adds goods 7001 to 7012 in store 1, all sharing the keyword, which is enough for two pages.
     */
    private void addTwelveSocks() {
        for (int i = 1; i <= 12; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", String.valueOf(7000 + i));
            g.addProperty("goods_name", "羊毛袜 " + i);
            g.addProperty("goods_price", "10.00");
            g.addProperty("store_id", "1");
            server.state().list("goods").add(g);
        }
    }

    @Test
    public void loadMoreAddsTheNextPageWithoutRepeats() throws Exception {
        addTwelveSocks();
        GoodsListActivity a = open("羊毛袜", null);
        // The first page holds 10 of the 12.
        assertEquals(10, names(a).size());

        ((SmartRefreshLayout) a.findViewById(R.id.gl_refresh_layout)).autoLoadMore();
        TestBackend.settle();
        List<String> all = names(a);
        assertEquals(12, all.size());
        // 12 distinct names mean the second page added exactly the last 2, with no row repeated.
        assertEquals(12, new HashSet<>(all).size());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        addTwelveSocks();
        GoodsListActivity a = open("羊毛袜", null);
        // The current handler is kept before it is replaced, so later calls can still answer with
        // the real list.
        MallServer.Handler list = TestBackend.handler("goods", "goods_list");
        // getAndSet(false) returns true only on its first call, which is what limits the failure
        // to one reply.
        AtomicBoolean down = new AtomicBoolean(true);
        // the next answer is a gateway's error page, later ones are the list again
        server.on("goods", "goods_list", r -> down.getAndSet(false) ? new Page("502", "Bad Gateway") : list.handle(r));
        SmartRefreshLayout refresh = a.findViewById(R.id.gl_refresh_layout);
        refresh.autoLoadMore();
        TestBackend.settle();
        // After the failed load-more the list still shows the first 10 rows, with nothing added or
        // cleared.
        assertEquals(10, names(a).size());

        refresh.autoLoadMore();
        TestBackend.settle();
        // The retry ends at 12 rather than 10, so the failed attempt did not advance the page and
        // the same page was requested again.
        assertEquals(12, names(a).size());
    }

    @Test
    public void emptyKeywordListsTheWholeStoreAndNoMatchShowsTheEmptyNote() throws Exception {
        // An empty keyword with store 2 lists both of that store's goods, and the empty note stays
        // hidden.
        GoodsListActivity a = open("", "2");
        assertEquals(Arrays.asList("纯棉毛巾 三条装", "竹纤维抹布 10片"), names(a));
        assertEquals(View.GONE, a.findViewById(R.id.gl_empty_tv).getVisibility());

        // A keyword no goods carry leaves the list empty and shows gl_empty_tv.
        GoodsListActivity none = open("不存在的商品", null);
        assertEquals(0, names(none).size());
        assertEquals(View.VISIBLE, none.findViewById(R.id.gl_empty_tv).getVisibility());
    }
}
