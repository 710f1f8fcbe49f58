/*
 * Checks how the confirm-order screen and the store picker trade the transport choice, using
 * Robolectric and the local test backend. Each test starts a backend, gives member "1" a token,
 * sets login status and the test location, and stops the backend afterwards. The first test goes
 * from the order's transport row into the picker, picks the one listed store, sends the picker's
 * result back to the order and submits it, then reads the stored order from the server. The second
 * opens the picker on its own with express preset and checks only what it returns.
 */
package com.soldevik.mall.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestLocation;
import com.soldevik.mall.shop.order.OrderSureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Delivery or pick-up store: TransportRefreshActivity (device in central Shanghai). */
@RunWith(RobolectricTestRunner.class)
public class TransportRefreshActivityTest {
    /**
     * Started fresh in each setUp; the assertions read recorded orders back from its state.
     */
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token must exist before any activity is built, because the requests made during
        // setup() and finished by settle() carry it.
        AppDataUtil.setToken(server.state().issueToken("1"));
        AppDataUtil.setLoginStatus(true);
        TestLocation.shanghai();
    }

    @After
    public void tearDown() {
        // Each test starts its own backend, so the one from setUp is stopped here.
        server.stop();
    }

    /**
     * setup() takes the picker to resumed, and settle() then waits for its pending backend calls,
     * so its store list is filled before the caller reads it.
     */
    private static TransportRefreshActivity openPicker(Intent intent) throws InterruptedException {
        TransportRefreshActivity picker = Robolectric.buildActivity(TransportRefreshActivity.class, intent).setup().get();
        TestBackend.settle();
        return picker;
    }

    @Test
    public void aPickUpStoreReplacesDeliveryOnTheOrder() throws Exception {
        // The cart_id extra is a cart line id followed by "|1", with ifcart "1", which is the same
        // form the bundle test checks on the confirm-order intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSureActivity.class).putExtra("cart_id", "3|1").putExtra("ifcart", "1");
        OrderSureActivity order = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        TestBackend.settle();
        View row = ((ListView) order.findViewById(R.id.order_sure_mylistview)).getChildAt(0);
        row.findViewById(R.id.cl_holder_sure_order_transport).performClick();
        // The captured intent is used twice: to build the picker and, at the receiveResult step,
        // to route the picker's answer back to this request.
        Intent request = shadowOf(order).getNextStartedActivityForResult().intent;

        TransportRefreshActivity picker = openPicker(request);
        RecyclerView stores = picker.findViewById(R.id.rc_activity_transport);
        // A RecyclerView under Robolectric has no child views until it is measured and laid out,
        // and without this getChildAt(0) below would return null.
        stores.measure(1000, 1000);
        stores.layout(0, 0, 1000, 1000);
        assertEquals(1, stores.getAdapter().getItemCount());
        assertEquals("上海市浦东新区世纪大道300号", ((TextView) stores.getChildAt(0).findViewById(R.id.tv_holder_transport_address)).getText().toString());
        // Selecting the store, then pressing the other button, then back leaves the picker with
        // the result code and intent that the next step reads from its shadow.
        stores.getChildAt(0).findViewById(R.id.iv_holder_transport_select).performClick();
        picker.findViewById(R.id.btn_activity_transport_other).performClick();
        picker.findViewById(R.id.iv_base_toolbar_back_icon).performClick();

        ShadowActivity result = shadowOf(picker);
        // receiveResult delivers the picker's code and intent to the order screen as the result of
        // the original request.
        shadowOf(order).receiveResult(request, result.getResultCode(), result.getResultIntent());
        assertEquals("自提", ((TextView) row.findViewById(R.id.tv_holder_sure_order_transport)).getText().toString());
        assertEquals("合计：￥19.90", ((TextView) order.findViewById(R.id.all_total_price_tv)).getText().toString());
        order.findViewById(R.id.order_btn_submit).performClick();
        TestBackend.settle();
        JsonObject placed = null;
        // The loop leaves placed holding the last order in the list; if the list is empty it stays
        // null and the next line fails.
        for (JsonElement e : server.state().list("orders")) placed = e.getAsJsonObject();
        // The total shown after the switch, 19.90, must match the stored order_amount, and
        // picktype and phy_id must record the pick-up choice.
        assertEquals("1", placed.get("picktype").getAsString());
        assertEquals("3", placed.get("phy_id").getAsString());
        assertEquals("19.90", placed.get("order_amount").getAsString());
    }

    @Test
    public void expressWithoutAStoreIsStillReturned() throws Exception {
        // The picker opens with no order behind it and a store already set (StorePosition 0,
        // StoreId "2"), with Express "1".
        TransportRefreshActivity picker = openPicker(new Intent(RuntimeEnvironment.getApplication(), TransportRefreshActivity.class)
                .putExtra("StorePosition", 0).putExtra("StoreId", "2").putExtra("Express", "1"));
        picker.findViewById(R.id.btn_activity_transport_express).performClick();
        picker.findViewById(R.id.iv_base_toolbar_back_icon).performClick();

        // No store row is tapped, yet the picker still finishes with RESULT_OK, and the express
        // button has turned the Express extra from "1" into "0".
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("0", shadowOf(picker).getResultIntent().getStringExtra("Express"));
    }
}
