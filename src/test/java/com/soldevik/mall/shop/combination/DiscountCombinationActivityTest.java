/*
 * Tests the bundle screen by the route a user takes: open the goods detail of 2001, lay out its
 * bundle list, tap the first bundle and build the bundle screen from the intent that tap started.
 * The first test checks the prices, saving and items, then submits. It expects a cart line for
 * buyer "1" with bl_id "1", a confirm-order intent that points at that line, and after ordering, a
 * stored order priced at the bundle price. The second test swaps in an invalid token before
 * submitting and expects no cart line and no new screen.
 */
package com.soldevik.mall.shop.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.shop.ProductDetailsActivity;
import com.soldevik.mall.shop.order.OrderSureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Bundles: the goods detail of 2001 offers bundle 1 (2001 + 3001, 348.00 for 318.00). */
@RunWith(RobolectricTestRunner.class)
public class DiscountCombinationActivityTest {
    /**
     * A new backend is used for each test; its "cart" and "orders" lists are read directly by the
     * assertions.
     */
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token belongs to member "1", which is the buyer_id that bundleLine looks for.
        AppDataUtil.setToken(server.state().issueToken("1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the goods detail of 2001 and taps its bundle, as the user does. */
    private DiscountCombinationActivity openFromTheGoodsDetail() throws InterruptedException {
        ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("goods_id", "2001")).setup().get();
        TestBackend.settle();
        RecyclerView bundles = detail.findViewById(R.id.rv_product_detail_combination);
        // Measuring and laying out the list creates its row views, so getChildAt(0) has a view to
        // click.
        bundles.measure(0, 0);
        bundles.layout(0, 0, 1000, 1000);
        bundles.getChildAt(0).performClick();
        // The tap only queues an intent; passing that intent to buildActivity reproduces the
        // navigation the app would perform.
        Intent open = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(DiscountCombinationActivity.class, open).setup().get();
    }

    /**
     * Returns the first cart line of buyer "1" for bundle "1", or null; a null result is how the
     * refusal test shows that nothing was added.
     */
    private JsonObject bundleLine() {
        for (JsonElement e : server.state().list("cart")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("buyer_id").getAsString().equals("1") && c.get("bl_id").getAsString().equals("1")) return c;
        }
        return null;
    }

    @Test
    public void theBundleShowsItsSavingAndSubmitPutsItInTheCartAndOpensTheConfirmOrder() throws Exception {
        DiscountCombinationActivity a = openFromTheGoodsDetail();
        assertEquals("348.00", a.mBinding.tvActivityDiscountCombinationPrice.getText().toString());
        assertEquals("318.00", a.mBinding.tvActivityDiscountCombinationDiscountPrice.getText().toString());
        // The saving is the plain price minus the bundle price: 348.00 − 318.00 = 30.00.
        assertEquals("为您节省30.00元", a.mBinding.tvActivityDiscountCombinationDesc.getText().toString());
        // Titles are read in row order, one row for each goods in the bundle.
        assertEquals(Arrays.asList("蓝牙降噪耳机", "不锈钢保温杯"),
                TestViews.rowTexts(a.mBinding.rcActivityDiscountCombination, R.id.tv_holder_discount_combination_title));

        a.mBinding.btnActivityDiscountCombination.performClick();
        // The cart request must finish before the server's cart is inspected and before the
        // started activity is read.
        TestBackend.settle();
        JsonObject line = bundleLine();
        assertNotNull(line);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), order.getComponent().getClassName());
        // The confirm order is keyed to the new line: its cart_id followed by "|1".
        assertEquals(line.get("cart_id").getAsString() + "|1", order.getStringExtra("cart_id"));
        assertEquals("1", order.getStringExtra("ifcart"));

        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, order).setup().get();
        TestBackend.settle();
        sure.findViewById(R.id.order_btn_submit).performClick();
        TestBackend.settle();
        // The order is located by the PAY_SN extra of the screen that the submit started, which
        // links the UI flow to one server record.
        JsonObject placed = server.state().find("orders", "pay_sn", shadowOf(sure).getNextStartedActivity().getStringExtra("PAY_SN"));
        // The goods amount is the bundle price, 318.00, not the 348.00 sum, and both bundled goods
        // appear as order lines.
        assertEquals("318.00", placed.get("goods_amount").getAsString());
        assertEquals(2, placed.getAsJsonArray("extend_order_goods").size());
    }

    @Test
    public void aBundleTheServerRefusesOpensNothing() throws Exception {
        DiscountCombinationActivity a = openFromTheGoodsDetail();
        // The token is swapped only after both screens have loaded with a valid one, so only the
        // submit request carries "expired".
        AppDataUtil.setToken("expired");
        a.mBinding.btnActivityDiscountCombination.performClick();
        TestBackend.settle();
        // A refused request must leave the cart untouched and must not move on to the confirm
        // order.
        assertNull(bundleLine());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
