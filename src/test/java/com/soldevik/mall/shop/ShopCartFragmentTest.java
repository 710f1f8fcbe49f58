/*
 * Hosts a new ShopCartFragment in a plain FragmentActivity with a chosen token, lets the cart
 * requests settle, and then drives the store list, the per-line pick and quantity controls,
 * select-all, manage and delete, and checkout. The helpers measure and lay out the whole window
 * before each lookup, because ListView rows exist only after layout and change with quantities and
 * deletions. Totals are checked against the seeded prices, and quantities and deletions against
 * the backend's "cart" records.
 */
package com.soldevik.mall.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.shop.order.OrderSureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Cart tab (a new ShopCartFragment added to its activity, as MainActivity does); member 1's cart: store 1 lines 1 (49.90 x2), 2 (68.00), store 2 line 3 (19.90). */
@RunWith(RobolectricTestRunner.class)
public class ShopCartFragmentTest {
    private MallServer server;
    /**
     * Set by open; each test opens once before using view() or shadowOf(host).
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String token) throws Exception {
        AppDataUtil.setToken(token);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its requests have started before
        // settle waits on them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopCartFragment()).commitNow();
        TestBackend.settle();
    }

    /**
     * Re-measures at 1080x1920 on every call, so rows added or removed since the last lookup are
     * present.
     */
    private <T extends View> T view(int id) {
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String storeName() {
        // Returns the name in the first store row found in the list.
        return ((TextView) ((View) view(R.id.lv_list)).findViewById(R.id.tv_storename)).getText().toString();
    }

    /**
     * store indexes the rows of the outer list, and line indexes the goods rows inside that
     * store's nested list.
     */
    private View goods(int store, int line) {
        ViewGroup row = (ViewGroup) ((ListView) view(R.id.lv_list)).getChildAt(store);
        return ((ListView) row.findViewById(R.id.lv_goods)).getChildAt(line);
    }

    private int allIcon() {
        // Returns the drawable resource the select-all icon was created from, which tells its
        // state.
        return shadowOf(((ImageView) view(R.id.iv_all)).getDrawable()).getCreatedFromResId();
    }

    private void click(View v) throws Exception {
        v.performClick();
        TestBackend.settle();
    }

    private String cartNum(String cartId) {
        return server.state().find("cart", "cart_id", cartId).get("goods_num").getAsString();
    }

    @Test
    public void picksAllChangesAQuantityAndChecksOutTheSelection() throws Exception {
        open(server.state().issueToken("1"));
        assertEquals(2, ((ListView) view(R.id.lv_list)).getChildCount());
        assertEquals("自营旗舰店", storeName());
        assertTrue(((RecyclerView) view(R.id.recycler_view)).getAdapter().getItemCount() > 0); // guess you like

        click(view(R.id.ll_pickall));
        // Picking everything gives 49.90x2 + 68.00 + 19.90 = 187.70, shown as 187.7; the settle
        // count is 3 lines, not 4 units.
        assertEquals("￥187.7", text(R.id.tv_price));
        assertEquals("结算（3）", text(R.id.tv_settlement));

        click(goods(0, 0).findViewById(R.id.tv_cart_goods_plus));
        assertEquals("3", cartNum("1"));
        assertEquals("3", ((TextView) goods(0, 0).findViewById(R.id.tv_cart_goods_num)).getText().toString());
        assertEquals("￥237.6", text(R.id.tv_price));

        click(view(R.id.tv_settlement));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1|3,2|1,3|1", started.getStringExtra("cart_id"));
        assertEquals("1", started.getStringExtra("ifcart"));
        Robolectric.buildActivity(OrderSureActivity.class, started).setup();
        TestBackend.settle();
        // Opening the confirm screen with that intent creates one checkout quote on the server.
        assertEquals(1, server.state().obj("checkout_quotes").size());
    }

    @Test
    public void selectAllFollowsEveryLineAndTotalsOnlyThePicked() throws Exception {
        open(server.state().issueToken("1"));
        click(goods(0, 0).findViewById(R.id.iv_cart_goods_pick));
        click(goods(1, 0).findViewById(R.id.iv_cart_goods_pick));
        assertEquals("￥119.7", text(R.id.tv_price));
        assertEquals(R.drawable.check_red_1, allIcon());
        click(goods(0, 1).findViewById(R.id.iv_cart_goods_pick));
        // Once every line is picked, the select-all icon turns to check_red_2 without select-all
        // being clicked.
        assertEquals(R.drawable.check_red_2, allIcon());
        // Select-all while everything is picked unpicks every line, so the total falls to 0.0 and
        // checkout is refused with a toast.
        click(view(R.id.ll_pickall));
        assertEquals("￥0.0", text(R.id.tv_price));
        click(view(R.id.tv_settlement));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void quantityStaysWithinOneAndTheStock() throws Exception {
        server.state().find("cart", "cart_id", "2").addProperty("goods_num", "50");
        open(server.state().issueToken("1"));
        click(goods(0, 1).findViewById(R.id.tv_cart_goods_plus));
        // Plus at 50 fails with the systembusy message, and both the record and the shown number
        // stay at 50.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.systembusy), ShadowToast.getTextOfLatestToast());
        assertEquals("50", cartNum("2"));
        assertEquals("50", ((TextView) goods(0, 1).findViewById(R.id.tv_cart_goods_num)).getText().toString());
        click(goods(1, 0).findViewById(R.id.tv_cart_goods_minus));
        assertEquals("商品数量不能少于1件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", cartNum("3"));
    }

    @Test
    public void manageDeletesThePickedStoreLines() throws Exception {
        open(server.state().issueToken("1"));
        click(view(R.id.tv_management));
        // Manage mode relabels the settle button as the delete action.
        assertEquals("删除", text(R.id.tv_settlement));
        // The first iv_pick in the list belongs to store 1, and picking it selects both of that
        // store's lines.
        click(((View) view(R.id.lv_list)).findViewById(R.id.iv_pick));
        click(view(R.id.tv_settlement));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.state().find("cart", "cart_id", "1"));
        assertNull(server.state().find("cart", "cart_id", "2"));
        // Only store 2's row remains, so the first store name is now its own.
        assertEquals(1, ((ListView) view(R.id.lv_list)).getChildCount());
        assertEquals("优品生活馆", storeName());
    }

    @Test
    public void signedOutItAsksForLogin() throws Exception {
        open("");
        // With no token the fragment shows a popup window instead of the cart.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您还没有登录 请登录！", ((TextView) popup.findViewById(R.id.tv_success_msg)).getText().toString());
        popup.findViewById(R.id.tv_success_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Confirming the popup opens login and finishes the host activity.
        assertTrue(host.isFinishing());
    }
}
