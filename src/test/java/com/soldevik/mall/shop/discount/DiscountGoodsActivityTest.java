/*
 * Tests the limited-time discount list against the test backend. setUp builds and settles a new
 * activity for each test, so each test begins on the first page with no filter. Helpers read row
 * texts from the list, and pick drives the shared popup behind both the class and the price
 * filter. One test pages through the offers and their countdowns and opens one; the other narrows
 * the list by class and then by price, then clears the class.
 */
package com.soldevik.mall.shop.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Limited-time discount: five offers (the last one not started), 4 to a page, filtered by class and price range. */
@RunWith(RobolectricTestRunner.class)
public class DiscountGoodsActivityTest {
    private MallServer server;
    /**
     * Built again in every setUp and read by both helpers.
     */
    private DiscountGoodsActivity a;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
        a = Robolectric.buildActivity(DiscountGoodsActivity.class).setup().get();
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> rows(int id) {
        return TestViews.rowTexts(a.mBinding.rcActivityDiscountGoods, id);
    }

    /**
     * Opens the filter's popup, checks its options, taps the given row and waits for the list to
     * reload.
     */
    private void pick(View filter, List<String> options, int row) throws InterruptedException {
        filter.performClick();
        RecyclerView popup = a.getPopupWindow().getContentView().findViewById(R.id.rc_popu_common_list);
        assertEquals(options, TestViews.rowTexts(popup, R.id.tv_holder_popu_common_list));
        popup.getChildAt(row).performClick();
        TestBackend.settle();
    }

    @Test
    public void listsTheOffersWithCountdownsPageByPageAndOpensOne() throws Exception {
        assertEquals(1, a.mBannerList.size());
        assertEquals(Arrays.asList("耳机限时8折", "保温杯限时7折", "T恤限时75折", "大米限时9折"), rows(R.id.tv_holder_discount_goods_title));
        String time = rows(R.id.tv_holder_discount_goods_time).get(1);
        // The pattern accepts exactly 3 hours or 2:59 with any seconds, so the check holds whether
        // or not a clock second passed before rendering.
        assertTrue(time, time.matches("倒计时 0天(3时0分0|2时59分\\d+)秒"));

        // Four offers fit on a page, so loading more brings in the fifth.
        a.mRefreshLayout.autoLoadMore();
        TestBackend.settle();
        List<String> titles = rows(R.id.tv_holder_discount_goods_title);
        assertEquals(Arrays.asList("耳机限时8折", "保温杯限时7折", "T恤限时75折", "大米限时9折", "毛巾限时5折"), titles);
        assertTrue(rows(R.id.tv_holder_discount_goods_time).get(4).matches("倒计时 0天(4时0分0|3时59分\\d+)秒")); // till it starts
        // autoLoadMore returns false once there is no further page.
        assertEquals(false, a.mRefreshLayout.autoLoadMore());

        // The third row opens goods 1001.
        a.mBinding.rcActivityDiscountGoods.getChildAt(2).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("goods_id"));
    }

    @Test
    public void theClassAndPricePopupsFilterAndClear() throws Exception {
        List<String> classes = Arrays.asList("服饰", "数码", "家居", "粮油");
        // Class index 2 leaves two of the five offers.
        pick(a.mBinding.tvActivityDiscountGoodsSort, classes, 2);
        assertEquals(Arrays.asList("保温杯限时7折", "毛巾限时5折"), rows(R.id.tv_holder_discount_goods_title));
        // Adding the 200-100000 range to that class matches nothing, which produces the
        // no-more-data toast.
        pick(a.mBinding.tvActivityDiscountGoodsPrice, Arrays.asList("0-50", "50-200", "200-100000"), 2);
        RecyclerView list = a.mBinding.rcActivityDiscountGoods;
        // The rows left on screen from before the empty result open nothing when tapped.
        for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).performClick(); // rows still drawn open nothing
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        // With the price range still set, clearing the class leaves only the earphone offer.
        pick(a.mBinding.tvActivityDiscountGoodsSort, classes, 2); // tapped again: cleared
        assertEquals(Arrays.asList("耳机限时8折"), rows(R.id.tv_holder_discount_goods_title));
    }
}
