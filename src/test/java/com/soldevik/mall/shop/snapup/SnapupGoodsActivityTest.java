/*
 * Drives the snap-up goods screen under Robolectric against a local test backend. Each test starts
 * the server, signs in member 1 and builds the activity, then waits for its requests to settle
 * before reading the list. Rows are read by view id through TestViews. Filters and sorts are
 * chosen through the popup the screen opens for each header view, and every choice is followed by
 * a settle. The server is stopped after each test.
 */
package com.soldevik.mall.shop.snapup;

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

import java.util.Arrays;
import java.util.List;

/** Snap-up: six goods (one upcoming, one over), filtered by class, price range and phase and sorted on the server. */
@RunWith(RobolectricTestRunner.class)
public class SnapupGoodsActivityTest {
    private MallServer server;
    private SnapupGoodsActivity a;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token is set before the activity is built so the requests sent during setup() carry
        // it.
        AppDataUtil.setToken(server.state().issueToken("1"));
        a = Robolectric.buildActivity(SnapupGoodsActivity.class).setup().get();
        // Waits for the replies to the requests sent during setup(); without it the rows may not
        // be drawn yet when a test reads them.
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the text of the view with this id in each row of the goods list, as TestViews reads
     * them.
     */
    private List<String> rows(int id) {
        return TestViews.rowTexts(a.mBinding.rcActivitySnapupGoods, id);
    }

    /** Opens a filter's popup, checks its rows and taps one. */
    private void pick(View filter, List<String> options, int row) throws InterruptedException {
        filter.performClick();
        RecyclerView popup = a.getPopupWindow().getContentView().findViewById(R.id.rc_popu_common_list);
        // The options are compared in order, so a changed label or order in the popup fails here
        // before any tap.
        assertEquals(options, TestViews.rowTexts(popup, R.id.tv_holder_popu_common_list));
        // The row is a child index of the popup list counted from 0, so row 2 in the class popup
        // is its third option.
        popup.getChildAt(row).performClick();
        // Settles so the list fetched for the new choice is drawn before the caller reads it.
        TestBackend.settle();
    }

    @Test
    public void listsTheGoodsWithCountdownsAndOpensOne() throws Exception {
        assertEquals(1, a.mBannerList.size());
        // The unfiltered, unsorted order in which the server returns the six goods.
        assertEquals(Arrays.asList("蓝牙降噪耳机", "不锈钢保温杯", "纯棉圆领T恤 红色 M", "有机五常大米 5kg", "压榨山茶油 1L", "纯棉毛巾 三条装"),
                rows(R.id.tv_holder_discount_goods_title));
        List<String> times = rows(R.id.tv_holder_discount_goods_time);
        // Accepts exactly 5 hours or any moment in the following minute, since the clock may tick
        // between the server computing the time and the row being drawn.
        assertTrue(times.get(1), times.get(1).matches("倒计时 0天(5时0分0|4时59分\\d+)秒"));
        assertTrue(times.get(4), times.get(4).matches("倒计时 0天(5时0分0|4时59分\\d+)秒")); // till it starts
        // The last row is the goods that is over, so it shows a finished label instead of a
        // countdown.
        assertEquals("已结束", times.get(5));
        assertEquals("￥29.00", rows(R.id.tv_holder_discount_goods_discount_price).get(1));

        // Clicking the second row must start the detail screen with that goods' id passed as a
        // string extra.
        a.mBinding.rcActivitySnapupGoods.getChildAt(1).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3001", goods.getStringExtra("goods_id"));
    }

    @Test
    public void filtersNarrowTheListAndATappedChoiceIsCleared() throws Exception {
        pick(a.mBinding.tvActivityDiscountGoodsType, Arrays.asList("服饰", "数码", "家居", "粮油"), 2);
        // The third class leaves two goods.
        assertEquals(Arrays.asList("不锈钢保温杯", "纯棉毛巾 三条装"), rows(R.id.tv_holder_discount_goods_title));

        pick(a.mBinding.tvActivityDiscountGoodsStatus, Arrays.asList("正常", "即将开始", "已结束"), 2);
        // The phase choice is added to the class choice rather than replacing it, leaving one row.
        assertEquals(Arrays.asList("纯棉毛巾 三条装"), rows(R.id.tv_holder_discount_goods_title));

        pick(a.mBinding.tvActivityDiscountGoodsType, Arrays.asList("服饰", "数码", "家居", "粮油"), 2); // again: cleared
        // Tapping the same phase option again clears it too, so the price range below is the only
        // filter left.
        pick(a.mBinding.tvActivityDiscountGoodsStatus, Arrays.asList("正常", "即将开始", "已结束"), 2);
        pick(a.mBinding.tvActivityDiscountGoodsPrice, Arrays.asList("0-50", "50-200", "200-100000"), 0);
        // The range 0-50 keeps five goods in the server's default order; the 12.90 row stays last
        // because no sort is chosen.
        assertEquals(Arrays.asList("￥29.00", "￥39.00", "￥42.00", "￥49.00", "￥12.90"), rows(R.id.tv_holder_discount_goods_discount_price));
        pick(a.mBinding.tvActivityDiscountGoodsType, Arrays.asList("服饰", "数码", "家居", "粮油"), 1); // none of them
        // The list may still hold children drawn before the empty result; each one is clicked
        // next.
        RecyclerView list = a.mBinding.rcActivitySnapupGoods;
        for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).performClick(); // rows still drawn open nothing
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sortsByPriceDiscountOrBuyers() throws Exception {
        // The index passed to pick selects the sort key in this popup order: price, discount,
        // buyer count.
        List<String> sorts = Arrays.asList("价格", "折扣", "已购买人数");
        pick(a.mBinding.tvActivityDiscountGoodsSort, sorts, 0);
        // Price order ascending: the 12.90 towels come first.
        assertEquals(Arrays.asList("纯棉毛巾 三条装", "不锈钢保温杯", "纯棉圆领T恤 红色 M", "有机五常大米 5kg", "压榨山茶油 1L", "蓝牙降噪耳机"),
                rows(R.id.tv_holder_discount_goods_title));
        pick(a.mBinding.tvActivityDiscountGoodsSort, sorts, 1);
        assertEquals("不锈钢保温杯", rows(R.id.tv_holder_discount_goods_title).get(0)); // 29.00 of 49.00
        pick(a.mBinding.tvActivityDiscountGoodsSort, sorts, 2);
        // This order differs from the price order in the middle rows, which shows the sort key
        // changed and the list was not left as before.
        assertEquals(Arrays.asList("纯棉毛巾 三条装", "不锈钢保温杯", "纯棉圆领T恤 红色 M", "蓝牙降噪耳机", "有机五常大米 5kg", "压榨山茶油 1L"),
                rows(R.id.tv_holder_discount_goods_title));
    }
}
