/*
 * Hosts HousesFragment in a plain FragmentActivity against a fresh MallServer and checks where its
 * menu icons, advert rows, goods list and header entries lead. tap clicks a view and returns the
 * next started intent, or null when nothing was started. list lays a RecyclerView out before its
 * children are read. tearDown clears the token and the login flag, because the message test signs
 * in and the next test must start signed out.
 */
package com.soldevik.activity.li.fragment.houseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.activity.other.GoodsListActivity;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.UrlToStoresActivity;
import com.soldevik.mall.main.MainSearchActivity;
import com.soldevik.mall.me.MsgCenterActivity;
import com.soldevik.mall.shop.ProductDetailsActivity;
import com.soldevik.mall.shop.group.GroupBuyTabActivity;
import com.soldevik.mall.store.StoreHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Home tab: icon menu to the promotions and categories, advert rows, best-selling goods paged, search and message entries. */
@RunWith(RobolectricTestRunner.class)
public class HousesFragmentTest {
    private MallServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HousesFragment()).commitNow();
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        AppDataUtil.setToken("");
        AppDataUtil.setLoginStatus(false);
        server.stop();
    }

    /**
     * Each call takes one started intent off the queue, so every tap's intent is read right after
     * its own click.
     */
    private Intent tap(View view) {
        view.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The list laid out on a phone-wide screen, tall enough for every row. */
    private RecyclerView list(int id) {
        RecyclerView list = host.findViewById(id);
        // AT_MOST 20000 lets the list take its full content height, and layout then uses that
        // measured height so every row becomes a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void menuAndAdvertsOpenThePromotionsCategoriesGoodsAndStores() {
        List<String> menu = TestViews.rowTexts(list(R.id.home_menu_rv), R.id.item_top_icon_tv);
        // The first five icons are the promotion and store entries; categories follow from index
        // 5, the first being 服饰, which opens goods with gc_id 1.
        assertEquals(Arrays.asList("拼团购", "限时抢购", "秒杀", "限时折扣", "旗舰店"), menu.subList(0, 5));
        assertEquals("服饰", menu.get(5));
        assertEquals(GroupBuyTabActivity.class.getName(), screen(tap(list(R.id.home_menu_rv).getChildAt(0))));
        Intent category = tap(list(R.id.home_menu_rv).getChildAt(5));
        assertEquals(GoodsListActivity.class.getName(), screen(category));
        assertEquals("1", category.getStringExtra("gc_id"));

        // The second advert block has two rows: in row 0 the left image opens goods 1001 and the
        // right image opens store 1, while row 1 keeps its right image INVISIBLE.
        RecyclerView two = list(R.id.home_two_rv);
        assertEquals(2, two.getChildCount());
        Intent goods = tap(two.getChildAt(0).findViewById(R.id.item_two_icon_left_iv));
        assertEquals(ProductDetailsActivity.class.getName(), screen(goods));
        assertEquals("1001", goods.getStringExtra("goods_id"));
        Intent store = tap(two.getChildAt(0).findViewById(R.id.item_two_icon_right_iv));
        assertEquals(StoreHomeActivity.class.getName(), screen(store));
        assertEquals("1", store.getStringExtra("store_id"));
        assertEquals(View.INVISIBLE, two.getChildAt(1).findViewById(R.id.item_two_icon_right_iv).getVisibility());

        // Row 0's right image in the third block starts nothing, so tap returns null; row 1's left
        // image opens UrlToStoresActivity with special_id 1.
        assertNull(tap(list(R.id.home_three_rv).getChildAt(0).findViewById(R.id.item_home3_icon_right_iv)));
        Intent special = tap(list(R.id.home_three_rv).getChildAt(1).findViewById(R.id.item_home3_icon_left_iv));
        assertEquals(UrlToStoresActivity.class.getName(), screen(special));
        assertEquals("1", special.getStringExtra("special_id"));
    }

    @Test
    public void goodsListShowsBestSellersFirstAndPagesToTheEnd() throws Exception {
        // The first page shows six goods, with the best seller 蓝牙降噪耳机 first.
        List<String> names = TestViews.rowTexts(list(R.id.home_goods_rv), R.id.item_goods_list_name_tv);
        assertEquals(6, names.size());
        assertEquals("蓝牙降噪耳机", names.get(0));
        SmartRefreshLayout refresh = host.findViewById(R.id.smartlayout);
        // Five load-more rounds, each settled, reach the end: the list then holds as many rows as
        // the server has goods.
        for (int i = 0; i < 5; i++) {
            refresh.autoLoadMore();
            TestBackend.settle();
        }
        assertEquals(server.state().list("goods").size(), TestViews.rowTexts(list(R.id.home_goods_rv), R.id.item_goods_list_name_tv).size());
        // After paging, tapping the first row starts an intent with goods_id 2001.
        Intent goods = tap(list(R.id.home_goods_rv).getChildAt(0));
        assertEquals("2001", goods.getStringExtra("goods_id"));
    }

    @Test
    public void searchAndMessageEntriesAskForLoginOnlyForMessages() {
        // Search opens without login; the message entry leads to LoginActivity until both a token
        // and the login flag are set, and to MsgCenterActivity after that.
        assertEquals(MainSearchActivity.class.getName(), screen(tap(host.findViewById(R.id.search_tv))));
        assertEquals(LoginActivity.class.getName(), screen(tap(host.findViewById(R.id.notifi_layout))));
        AppDataUtil.setToken(server.state().issueToken("1"));
        AppDataUtil.setLoginStatus(true);
        assertEquals(MsgCenterActivity.class.getName(), screen(tap(host.findViewById(R.id.notifi_layout))));
    }
}
