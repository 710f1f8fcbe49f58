/*
 * Opens the order detail screen for orders seeded in a backend started per test, logged in as
 * member 2. The tests check the state label, goods rows, amounts and which action buttons show for
 * shipped, unpaid, pickup and delivery orders. A button click either starts another activity,
 * which is read back through the Robolectric shadow, or changes the order in backend state, which
 * is then checked together with the refreshed screen.
 */
package com.soldevik.mall.shop.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.shop.LogisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Order detail: OrderInfoActivity opened as the order list opens it (extras goods_id = order id, order_sn). */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {
    private MallServer server;
    /**
     * Each open call replaces this field, so text and shown always read the most recently opened
     * order.
     */
    private OrderInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("2"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * settle() follows setup() so that the order fetched at start is on screen before anything is
     * asserted.
     */
    private void open(String orderId) throws Exception {
        activity = Robolectric.buildActivity(OrderInfoActivity.class, new Intent()
                .putExtra("goods_id", orderId).putExtra("order_sn", "")).setup().get();
        TestBackend.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aShippedOrderShowsItsGoodsOpensItsTraceAndIsReceived() throws Exception {
        open("9005");
        assertEquals("待收货", text(R.id.tv_order_info_state));
        LinearLayout goods = activity.findViewById(R.id.ll_order_info_goods);
        // Order 9005 yields two child views in the goods container, and the goods name is read
        // from the second.
        assertEquals(2, goods.getChildCount());
        assertEquals("坚果礼盒", ((TextView) goods.getChildAt(1).findViewById(R.id.order_name)).getText().toString());
        // Goods 127.90 plus 0.00 postage gives 127.90 paid, split over two lines.
        assertEquals("商品金额：¥127.90 运费：¥0.00\n实付款：¥127.90", text(R.id.tv_order_info_amount));
        assertEquals(false, shown(R.id.tv_order_info_cancel) || shown(R.id.tv_order_info_refund));

        activity.findViewById(R.id.tv_order_info_logistics).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9005", next.getStringExtra("OrderId"));

        activity.findViewById(R.id.tv_order_info_receive).performClick();
        TestBackend.settle();
        // Confirming receipt writes order_state 40 for 9005 in backend state. The screen then
        // shows the completed label and hides the receive button.
        assertEquals("40", server.state().find("orders", "order_id", "9005").get("order_state").getAsString());
        assertEquals("已完成", text(R.id.tv_order_info_state));
        assertEquals(false, shown(R.id.tv_order_info_receive));
    }

    @Test
    public void anUnpaidOrderOffersCancelOnlyAndAPickupOrderItsCode() throws Exception {
        open("9004");
        assertEquals(true, shown(R.id.tv_order_info_cancel));
        assertEquals(false, shown(R.id.tv_order_info_logistics) || shown(R.id.tv_order_info_aftersale) || shown(R.id.tv_order_info_receive));
        activity.findViewById(R.id.tv_order_info_cancel).performClick();
        TestBackend.settle();
        assertEquals("已取消", text(R.id.tv_order_info_state));
        assertEquals(false, shown(R.id.tv_order_info_cancel));

        // A second open in the same test rebinds activity to order 9003, a pickup order. On this
        // order the pickup code and pickup point fill the views used for delivery details.
        open("9003");
        assertEquals("提货码：730261", text(R.id.tv_order_info_pickup_code));
        assertEquals("自提点：上海市徐汇区漕溪北路200号", text(R.id.tv_order_info_address));
    }

    @Test
    public void aPaidDeliveryOrderShowsItsReceiver() throws Exception {
        open("9002");
        // The receiver line reads: name, two spaces, phone, newline, then area and street.
        assertEquals("李四  13900139000\n上海市 浦东新区世纪大道1号", text(R.id.tv_order_info_address));
    }
}
