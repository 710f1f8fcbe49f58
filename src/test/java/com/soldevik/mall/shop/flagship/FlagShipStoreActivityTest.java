/*
 * Tests the flagship store's goods list against the test backend: a drawer with category labels
 * and a price range, two sort popups and a button that switches between list and grid. setUp
 * builds and settles the activity for each test, and the helpers drive the drawer and the popups
 * and then wait for the reload. One test narrows by category and price and then orders the
 * results; the other switches to the grid and opens a goods. tearDown resets the shared view-type
 * setting before stopping the backend.
 */
package com.soldevik.mall.shop.flagship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.shop.FlagShipGoodsBean;
import com.soldevik.mall.shop.GoodsFilterAdapter2;
import com.soldevik.mall.shop.ProductDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Flagship store: the category drawer with a price range, the sort popups and the list / grid switch. */
@RunWith(RobolectricTestRunner.class)
public class FlagShipStoreActivityTest {
    private MallServer server;
    /**
     * Built again in every setUp; all helpers act on it.
     */
    private FlagShipStoreActivity a;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
        a = Robolectric.buildActivity(FlagShipStoreActivity.class).setup().get();
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        // The grid test changes VIEW_TYPE, which is held on the adapter's companion rather than on
        // the activity, so it is put back to linear here so that later tests do not start in grid.
        GoodsFilterAdapter2.Companion.setVIEW_TYPE(FlagShipGoodsBean.VIEW_TYPE_LINEARLAYOUT);
        server.stop();
    }

    private List<String> rows(int id) {
        return TestViews.rowTexts(a.mBinding.main.rcActivitySnapupGoods, id);
    }

    /** In the drawer: taps the category label at index (-1: no tap, the chosen one stays), types the price range and applies it. */
    private void filter(int label, String min, String max) throws InterruptedException {
        // Opens the drawer, lists its six labels and only taps one when label is 0 or more, so -1
        // keeps the category chosen before; then it types both prices and applies them.
        a.mBinding.main.tvActivityFlagShipFilter.performClick();
        RecyclerView labels = a.mBinding.menu.rcTypeFilterType;
        assertEquals(Arrays.asList("服饰", "数码", "家居", "粮油", "家纺", "清洁"), TestViews.rowTexts(labels, R.id.tv_holder_label));
        if (label >= 0) labels.getChildAt(label).performClick();
        a.mBinding.menu.editPriceMin.setText(min);
        a.mBinding.menu.editPriceMax.setText(max);
        a.mBinding.menu.btnGoods.performClick();
        TestBackend.settle();
    }

    private void pick(View sort, List<String> options, int row) throws InterruptedException {
        sort.performClick();
        RecyclerView popup = a.getPopupWindow().getContentView().findViewById(R.id.rc_popu_common_list);
        assertEquals(options, TestViews.rowTexts(popup, R.id.tv_holder_popu_common_list));
        popup.getChildAt(row).performClick();
        TestBackend.settle();
    }

    @Test
    public void aCategoryAndPriceRangeNarrowTheGoodsAndTheSortsOrderThem() throws Exception {
        // Label 3 with a minimum of 50 leaves only the oil.
        filter(3, "50", "");
        assertEquals(Arrays.asList("压榨山茶油 1L"), rows(R.id.tv_holder_flag_ship_title));
        // The same category with only a maximum of 60 leaves only the rice.
        filter(-1, "", "60");
        assertEquals(Arrays.asList("有机五常大米 5kg"), rows(R.id.tv_holder_flag_ship_title));
        // A minimum of 100 above a maximum of 20 matches nothing, and the rows still on screen
        // open nothing.
        filter(-1, "100", "20");
        RecyclerView list = a.mBinding.main.rcActivitySnapupGoods;
        for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).performClick(); // rows still drawn open nothing
        assertNull(shadowOf(a).getNextStartedActivity());
        // Clearing both prices keeps the category, so the sorts below order that category's two
        // goods.
        filter(-1, "", "");

        // The price sort alone lists 68.00 before 49.90.
        pick(a.mBinding.main.tvActivityFlagShipSort, Arrays.asList("销量", "浏览量", "价格", "上架时间"), 2);
        assertEquals(Arrays.asList("￥68.00", "￥49.90"), rows(R.id.tv_holder_flag_ship_discount_price));
        // Choosing ascending in the second popup reverses that order.
        pick(a.mBinding.main.tvActivityFlagShipCount, Arrays.asList("升序", "默认"), 0);
        assertEquals(Arrays.asList("￥49.90", "￥68.00"), rows(R.id.tv_holder_flag_ship_discount_price));
    }

    @Test
    public void theStyleButtonSwitchesToAGridAndAGoodsOpensItsDetail() throws Exception {
        assertTrue(rows(R.id.tv_holder_flag_ship_title).size() > 0);
        // The style button switches the layout manager to a grid, and grid rows use their own
        // title view.
        a.mBinding.main.ivActivityFlagShipStyle.performClick();
        assertTrue(a.mBinding.main.rcActivitySnapupGoods.getLayoutManager() instanceof GridLayoutManager);
        List<String> grid = rows(R.id.tv_holder_flag_ship_h_title);
        assertTrue(grid.size() > 0);

        a.mBinding.main.rcActivitySnapupGoods.getChildAt(0).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The first grid cell opens the goods held at index 0 of mList.
        assertEquals(a.mList.get(0).getGoods_id(), goods.getStringExtra("goods_id"));
    }
}
