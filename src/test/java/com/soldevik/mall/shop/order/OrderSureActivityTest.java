/*
 * Exercises order confirmation for member 1's seeded cart lines against a backend started per
 * test. The screen lists one row per store, works out postage and discounts for each store, and on
 * submit creates one order per store before starting payment. Helpers open the screen from cart
 * entries, read store rows from the ListView and drive the coupon dialog by tap and confirm.
 * Orders are then found in backend state by the pay_sn carried on the payment intent. The base
 * total is (167.80 − 10) + (19.90 + 6.00) = 183.70.
 */
package com.soldevik.mall.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldevik.activity.notpackage.AddressManageActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.model.AddressInfo;
import com.soldevik.mall.shop.SurePayListKotlinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirm order: OrderSureActivity over testuser's seeded cart (store 1: lines 1 and 2, 167.80, free postage from
 * 150, 满150减10; store 2: line 3, 19.90, postage 6) and default address, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSureActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
        AppDataUtil.setLoginStatus(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * cart_id holds comma-separated entries, each starting with a cart line id, and ifcart is "1".
     * settle() runs after setup() so that the first load has been applied when the activity is
     * returned.
     */
    static OrderSureActivity open(String cartIds) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSureActivity.class)
                .putExtra("cart_id", cartIds).putExtra("ifcart", "1");
        OrderSureActivity activity = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    /**
     * Store rows are ListView children; in these tests position 0 is store 1 and position 1 is
     * store 2.
     */
    static View store(OrderSureActivity a, int position) {
        return ((ListView) a.findViewById(R.id.order_sure_mylistview)).getChildAt(position);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the coupon dialog with a click, taps its row and confirms. */
    private static void pickCoupon(OrderSureActivity a, View opener, int row) throws InterruptedException {
        opener.performClick();
        TestBackend.settle();
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("UseCouponDialogFragment")).requireView();
        RecyclerView list = dialog.findViewById(R.id.coupon_selected_recy);
        // RecyclerView creates child views only during layout. Without measure and layout,
        // getChildAt(row) would have no row to click.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(row).performClick();
        dialog.findViewById(R.id.submit_tv).performClick();
        TestBackend.settle();
    }

    /**
     * Returns the orders that share one pay_sn, in backend list order. The tests rely on store 1's
     * order coming first.
     */
    private List<JsonObject> orders(String paySn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.state().list("orders"))
            if (e.getAsJsonObject().get("pay_sn").getAsString().equals(paySn)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String field(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    @Test
    public void submitMakesOneUnpaidOrderPerStoreAndOpensThePayment() throws Exception {
        OrderSureActivity a = open("1|2,2|1,3|1");
        assertEquals("自营旗舰店", text(store(a, 0), R.id.store_name));
        // 157.80 + 25.90 = 183.70, which the label prints without the trailing zero.
        assertEquals("合计：￥183.7", text(a.getWindow().getDecorView(), R.id.all_total_price_tv));
        ((EditText) store(a, 1).findViewById(R.id.et_eaveamessage)).setText("请尽快发货");

        a.findViewById(R.id.order_btn_submit).performClick();
        TestBackend.settle();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SurePayListKotlinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("183.7", next.getStringExtra("pay_price"));
        List<JsonObject> orders = orders(next.getStringExtra("PAY_SN"));
        assertEquals(2, orders.size());
        assertEquals("157.80", field(orders.get(0), "order_amount"));
        // The message typed on store 2's row goes onto store 2's order only; store 1's message
        // stays empty.
        assertEquals("", field(orders.get(0), "order_message"));
        assertEquals("25.90", field(orders.get(1), "order_amount"));
        assertEquals("请尽快发货", field(orders.get(1), "order_message"));
        assertEquals("10", field(orders.get(1), "order_state"));
        assertNull(server.state().find("cart", "cart_id", "3"));
    }

    @Test
    public void couponsCanBeChosenAndTakenBack() throws Exception {
        OrderSureActivity a = open("1|2,2|1,3|1");
        View decor = a.getWindow().getDecorView();

        pickCoupon(a, a.findViewById(R.id.voucher_platform_show), 0);
        // Platform coupon row 0 takes 5 off the total: 183.7 → 178.7.
        assertEquals("满20元可用", text(decor, R.id.voucher_platform_show));
        assertEquals("合计：￥178.7", text(decor, R.id.all_total_price_tv));
        // Store 1's coupon at row 1 takes off another 10: 178.7 → 168.7.
        pickCoupon(a, store(a, 0).findViewById(R.id.tv_holder_sure_order_store_coupon), 1);
        assertEquals("合计：￥168.7", text(decor, R.id.all_total_price_tv));
        // Tapping the same platform row again deselects it. The label reverts to not used and the
        // 5 comes back: 173.7.
        pickCoupon(a, a.findViewById(R.id.voucher_platform_show), 0);
        assertEquals("暂不使用", text(decor, R.id.voucher_platform_show));
        assertEquals("合计：￥173.7", text(decor, R.id.all_total_price_tv));

        a.findViewById(R.id.order_btn_submit).performClick();
        TestBackend.settle();
        JsonObject order = orders(shadowOf(a).getNextStartedActivity().getStringExtra("PAY_SN")).get(0);
        // 147.80 = 157.80 minus the 10 store coupon. Afterwards voucher 2 has state 2 and voucher
        // 9002 has state 1.
        assertEquals("147.80", field(order, "order_amount"));
        assertEquals("2", field(server.state().find("vouchers", "voucher_id", "2"), "voucher_state"));
        assertEquals("1", field(server.state().find("vouchers", "voucher_id", "9002"), "voucher_state"));
    }

    @Test
    public void postageIsPerStoreAndFollowsTheChosenAddress() throws Exception {
        OrderSureActivity a = open("1|2,2|1,3|1");
        // Store 1's 167.80 passes the free-postage threshold of 150, while store 2 pays 6.0 to the
        // default address.
        assertEquals("免运费", text(store(a, 0), R.id.tv_holder_sure_order_store_postage));
        assertEquals("￥6.0", text(store(a, 1), R.id.tv_holder_sure_order_store_postage));

        JsonObject beijing = new Gson().fromJson("{\"address_id\":\"77\",\"member_id\":\"1\",\"true_name\":\"李四\","
                + "\"mob_phone\":\"13700137000\",\"city_id\":\"36\",\"area_id\":\"37\",\"area_info\":\"北京 北京市 东城区\","
                + "\"address\":\"长安街1号\",\"is_default\":\"0\"}", JsonObject.class);
        // The address goes into backend state before the picker result arrives. The result intent
        // carries the address object along with city 36, area 37 and address id 77.
        server.state().list("addresses").add(beijing);
        a.findViewById(R.id.order_sure_rl_receiver).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        AddressInfo info = new Gson().fromJson(beijing, AddressInfo.class);
        shadowOf(a).receiveResult(picker, AddressManageActivity.RESULT_ADDRESS, new Intent().putExtra("addres", "addres").putExtra("addressInfos", info)
                .putExtra("city_id", "36").putExtra("area_id", "37").putExtra("address_id", "77"));
        TestBackend.settle();

        assertEquals("李四", text(a.getWindow().getDecorView(), R.id.order_sure_tv_address_name));
        assertEquals("免运费", text(store(a, 0), R.id.tv_holder_sure_order_store_postage));
        // Store 2's postage to the new city is 12.0, so the total is 157.80 + 19.90 + 12.00 =
        // 189.70.
        assertEquals("￥12.0", text(store(a, 1), R.id.tv_holder_sure_order_store_postage));
        assertEquals("合计：￥189.7", text(a.getWindow().getDecorView(), R.id.all_total_price_tv));
    }

    @Test
    public void withoutASavedAddressTheGoodsShowAndAnAddressIsAskedFor() throws Exception {
        JsonArray addresses = server.state().list("addresses");
        // Iterating backwards lets remove(i) run without skipping the element that shifts into
        // slot i.
        for (int i = addresses.size() - 1; i >= 0; i--)
            if (field(addresses.get(i).getAsJsonObject(), "member_id").equals("1")) addresses.remove(i);
        OrderSureActivity a = open("1|2,2|1,3|1");
        assertEquals("自营旗舰店", text(store(a, 0), R.id.store_name));
        // With no address, store 2 has no postage yet: 157.80 + 19.90 = 177.70.
        assertEquals("合计：￥177.7", text(a.getWindow().getDecorView(), R.id.all_total_price_tv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(AddressManageActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void directCurrencyIsLimitedPerLine() throws Exception {
        OrderSureActivity a = open("3|1");
        View goods = ((ListView) store(a, 0).findViewById(R.id.buy_goods_lv)).getChildAt(0);
        goods.findViewById(R.id.tv_holder_order_sure_goods_edit).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_dialog_currency)).setText("5");
        dialog.findViewById(R.id.btn_dialog_currency_ok).performClick();
        // Entering 5 is refused with a toast naming the line's cap of 1.00. The same dialog then
        // takes a second entry.
        assertEquals("最多可抵扣 1.00", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_dialog_currency)).setText("1");
        dialog.findViewById(R.id.btn_dialog_currency_ok).performClick();
        TestBackend.settle();
        // Using 1 of currency brings 25.90 down to 24.90.
        assertEquals("合计：￥24.9", text(a.getWindow().getDecorView(), R.id.all_total_price_tv));
        a.findViewById(R.id.order_btn_submit).performClick();
        TestBackend.settle();
        // Submitting updates the member's balance in backend state, which then reads 19.00.
        assertEquals("19.00", field(server.state().find("members", "member_id", "1"), "direct_currency"));
    }
}
