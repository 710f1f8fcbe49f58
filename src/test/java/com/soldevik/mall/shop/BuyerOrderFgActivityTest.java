/*
 * Opens BuyerOrderFgActivity as member 2 on a chosen page through the int extra viewPager. Page 1
 * holds unpaid orders, 2 paid ones and 3 those awaiting receipt. open settles the backend and
 * returns the list of the page fragment whose "type" argument matches. Actions on a row are then
 * checked against the backend's stored order_state and the toast shown.
 */
package com.soldevik.mall.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.shop.order.OrderInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders: BuyerOrderFgActivity opened as the Me tab opens it (int extra "viewPager" = tab), buyer2's seeded orders. */
@RunWith(RobolectricTestRunner.class)
public class BuyerOrderFgActivityTest {
    private MallServer server;
    private BuyerOrderFgActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Member 2's orders are the ones the tabs list.
        AppDataUtil.setToken(server.state().issueToken("2"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * requireArguments throws for any fragment without arguments, so every fragment in the manager
     * must carry them. The AssertionError below is thrown if no page matches.
     */
    private RecyclerView open(int tab) throws Exception {
        activity = Robolectric.buildActivity(BuyerOrderFgActivity.class,
                new Intent().putExtra("viewPager", tab)).setup().get();
        TestBackend.settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (String.valueOf(tab).equals(f.requireArguments().getString("type"))) return f.requireView().findViewById(R.id.order_list_lv);
        throw new AssertionError("no page " + tab);
    }

    /**
     * Reads the stored state string, which the tests compare with the codes 0, 20 and 40.
     */
    private String state(String orderId) {
        return server.state().find("orders", "order_id", orderId).get("order_state").getAsString();
    }

    @Test
    public void unpaidTabCancelsAnOrder() throws Exception {
        RecyclerView list = open(1);
        assertEquals("[2025121208009004]", TestViews.rowTexts(list, R.id.tv_order_group_sn).toString());
        // Cancelling sets the order's state to "0", shows the success toast and removes the row.
        list.getChildAt(0).findViewById(R.id.tv_order_group_cancel).performClick();
        TestBackend.settle();
        assertEquals("0", state("9004"));
        assertTrue(ShadowToast.showedToast("取消成功"));
        assertEquals(0, list.getChildCount()); // the last order of the tab is gone from the screen
    }

    @Test
    public void aCancelTheServerRefusesShowsItsReason() throws Exception {
        RecyclerView list = open(1);
        // The backend marks the order paid after the list has loaded, so the row still offers
        // cancel.
        JsonObject order = server.state().find("orders", "order_id", "9004");
        order.addProperty("order_state", "20");   // paid elsewhere meanwhile
        TestViews.rowTexts(list, R.id.tv_order_group_sn);
        list.getChildAt(0).findViewById(R.id.tv_order_group_cancel).performClick();
        TestBackend.settle();
        // The server's refusal reason is shown as a toast, and the stored state stays "20".
        assertEquals("该订单不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals("20", state("9004"));
    }

    @Test
    public void toReceiveTabConfirmsReceipt() throws Exception {
        RecyclerView list = open(3);
        assertEquals("[2025120810009005]", TestViews.rowTexts(list, R.id.tv_order_group_sn).toString());
        // Confirming receipt moves the order to state "40" and removes it from the tab.
        list.getChildAt(0).findViewById(R.id.tv_order_group_receive).performClick();
        TestBackend.settle();
        assertEquals("40", state("9005"));
        assertTrue(ShadowToast.showedToast("确认收货成功"));
        assertEquals(0, list.getChildCount()); // the last order of the tab is gone from the screen
    }

    @Test
    public void paidTabShowsThePickupCodeAndOpensTheDetail() throws Exception {
        RecyclerView list = open(2);
        assertEquals("[2025120509009003, 2025112015309002]", TestViews.rowTexts(list, R.id.tv_order_group_sn).toString());
        // The pickup code opens as a child DialogFragment of a page fragment; idling the looper
        // attaches it.
        list.getChildAt(0).findViewById(R.id.tv_order_group_pickup_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment code = null;
        // Keeps the last child fragment found, and any child that is not a DialogFragment fails
        // the cast.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments()) code = (DialogFragment) c;
        assertEquals("730261", ((TextView) code.requireView().findViewById(R.id.tv_dialog_pickup_code)).getText().toString());

        ((View) list.getChildAt(1).findViewById(R.id.tv_order_group_sn).getParent()).performClick();
        // Clicking the row's container opens OrderInfoActivity, with the order id 9002 carried
        // under the goods_id extra key.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9002", next.getStringExtra("goods_id"));
    }
}
