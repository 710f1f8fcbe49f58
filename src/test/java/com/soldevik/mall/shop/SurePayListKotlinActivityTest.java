/*
 * Builds each payment from the confirm screen. orderAndPay signs a member in, opens
 * OrderSureActivity for the given cart lines, submits, and starts SurePayListKotlinActivity with
 * the intent that the submit produced. Wallet payment goes through the pay button, the password
 * box in CardPayDialogFragment and its confirm button. Results are read from the TalkDialog
 * message, the next started activity, the member's "available_predeposit" and the order's
 * "order_state" in backend state, with a settle after each step so replies land before the next
 * click.
 */
package com.soldevik.mall.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.activity.PaySuccessActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.shop.order.OrderSureActivity;
import com.soldevik.mall.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Payment: SurePayListKotlinActivity opened the way the confirm screen opens it, for testuser (wallet 100.00, pay
 * password 666666). WeChat Pay and Alipay are the stand-ins, which answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SurePayListKotlinActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Confirms the member's cart lines and opens the pay screen with the intent the confirm screen starts. */
    private SurePayListKotlinActivity orderAndPay(String memberId, String cartIds) throws InterruptedException {
        AppDataUtil.setToken(server.state().issueToken(memberId));
        AppDataUtil.setLoginStatus(true);
        // ifcart "1" makes the confirm screen take the ids as cart lines in "cart id|quantity"
        // form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSureActivity.class).putExtra("cart_id", cartIds).putExtra("ifcart", "1");
        OrderSureActivity order = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        TestBackend.settle();
        order.findViewById(R.id.order_btn_submit).performClick();
        TestBackend.settle();
        // The submit started the pay screen, and replaying its intent here gives the pay screen
        // the same extras.
        SurePayListKotlinActivity pay = Robolectric.buildActivity(SurePayListKotlinActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        TestBackend.settle();
        return pay;
    }

    private static void payWithPassword(SurePayListKotlinActivity pay, String password) throws InterruptedException {
        pay.findViewById(R.id.sure_pay_btn).performClick();
        TestBackend.settle();
        // requireView throws if the dialog was never shown, so a missing password prompt fails at
        // this line.
        View dialog = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("CardPayDialogFragment")).requireView();
        ((EditText) dialog.findViewById(R.id.edit_dialog_card_pay_password)).setText(password);
        dialog.findViewById(R.id.tv_dialog_card_pay_sure).performClick();
        TestBackend.settle();
    }

    private static String talkMessage(SurePayListKotlinActivity pay) {
        View talk = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("TalkDialog")).requireView();
        return ((TextView) talk.findViewById(R.id.tv_talk_msg)).getText().toString();
    }

    /**
     * Reads one field of a member record as a string, such as the wallet balance.
     */
    private String state(String member, String field) {
        return server.state().find("members", "member_id", member).get(field).getAsString();
    }

    /** State of testuser's order at the store (other members' seeded orders are left aside). */
    private String orderState(String storeId) {
        // Returns the first order of buyer 1 at the store, or null when there is none; other
        // buyers' orders are skipped.
        for (com.google.gson.JsonElement e : server.state().list("orders")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if (o.get("store_id").getAsString().equals(storeId) && o.get("buyer_id").getAsString().equals("1")) {
                return o.get("order_state").getAsString();
            }
        }
        return null;
    }

    @Test
    public void theWalletPaysTheOrderWithThePayPassword() throws Exception {
        SurePayListKotlinActivity pay = orderAndPay("1", "3|1");
        assertEquals("订单金额： ¥25.90", ((TextView) pay.findViewById(R.id.all_price_tv)).getText().toString());

        payWithPassword(pay, "666666");

        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // 100.00 - 25.90 leaves 74.10 in the wallet, and the order state moves from 10 to 20.
        assertEquals("74.10", state("1", "available_predeposit"));
        assertEquals("20", orderState("2"));
    }

    @Test
    public void aWrongPayPasswordLeavesTheOrderUnpaid() throws Exception {
        SurePayListKotlinActivity pay = orderAndPay("1", "3|1");
        payWithPassword(pay, "000000");

        // A wrong password is reported in the TalkDialog, and both the balance and state 10 stay
        // unchanged.
        assertEquals("支付密码错误", talkMessage(pay));
        assertEquals("100.00", state("1", "available_predeposit"));
        assertEquals("10", orderState("2"));
    }

    @Test
    public void withoutAPayPasswordNoPasswordIsAsked() throws Exception {
        // With member_paypwd removed, pressing pay shows no password dialog and the order stays at
        // 10.
        server.state().find("members", "member_id", "1").remove("member_paypwd");
        SurePayListKotlinActivity pay = orderAndPay("1", "3|1");
        pay.findViewById(R.id.sure_pay_btn).performClick();
        TestBackend.settle();

        assertNull(pay.getSupportFragmentManager().findFragmentByTag("CardPayDialogFragment"));
        assertEquals("10", orderState("2"));
    }

    @Test
    public void anAmountAboveTheBalanceIsRefused() throws Exception {
        // These lines come to 187.70 in goods alone, above the 100.00 balance, so the wallet
        // refuses and keeps its balance.
        SurePayListKotlinActivity pay = orderAndPay("1", "1|2,2|1,3|1");
        payWithPassword(pay, "666666");

        assertEquals("余额不足", talkMessage(pay));
        assertEquals("100.00", state("1", "available_predeposit"));
    }

    @Test
    public void unpaidWeChatAndAlipayPaymentsLeaveTheOrderUnpaid() throws Exception {
        SurePayListKotlinActivity pay = orderAndPay("1", "3|1");
        pay.findViewById(R.id.zfb_pay_layout).performClick();
        pay.findViewById(R.id.sure_pay_btn).performClick();
        TestBackend.settle();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

        // Resetting the toasts means the second check sees only the WeChat toast, not the one left
        // over from Alipay.
        ShadowToast.reset();
        pay.findViewById(R.id.wechat_pay_layout).performClick();
        pay.findViewById(R.id.sure_pay_btn).performClick();
        TestBackend.settle();
        // The WeChat path starts WXPayEntryActivity, and building it from that intent is what
        // produces the cancel toast checked next.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        TestBackend.settle();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("10", orderState("2"));
    }
}
