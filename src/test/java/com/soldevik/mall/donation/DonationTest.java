/*
 * Drives the donation screen under Robolectric against a fresh backend, signed in with a token the
 * backend issued for member 1, and checks both the views and the rows the backend stores. The
 * helpers run in a fixed order: open builds the screen, fill sets the form, and submit or
 * payByWallet clicks through. open, submit and payByWallet call TestBackend.settle after acting
 * and before returning. Wallet payments go through the pay-password dialog, while WeChat and
 * Alipay outcomes are preset before a submit. Each case is judged by the donation count, the
 * member's balance, and whether the screen finishes and starts the detail screen.
 */
package com.soldevik.mall.donation;

import static com.soldevik.mall.TestViews.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.fargment.CardPayDialogFragment;
import com.soldevik.mall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WeChatPayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The donation job of testuser (wallet 100.00, pay password 666666, one earlier donation of 20.00): donating to the
 * first project by wallet, WeChat or Alipay, the form's refusals, and my donations.
 */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {
    /**
     * Positions of the rows in the payment list, in the order the first test asserts: wallet,
     * WeChat, Alipay. fill clicks the child at one of these positions.
     */
    private static final int WALLET = 0, WECHAT = 1, ALIPAY = 2;
    /**
     * Started anew in setUp and stopped in tearDown, so each test begins from the same backend
     * data: a balance of 100.00 and one earlier donation.
     */
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "MG100001", "0", "member", "1", "0", "张三");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the activity through its whole lifecycle and then settles, so the project name that
     * the first test checks is already on screen when open returns.
     */
    private static DonationActivity open() throws Exception {
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class).setup().get();
        TestBackend.settle();
        return donation;
    }

    /** Fills the donor and agreement, types amount unless null, and picks the payment row unless it is -1. */
    private static void fill(DonationActivity donation, String amount, int paymentRow) {
        ((EditText) donation.findViewById(R.id.edit_activity_doation_donor)).setText("张三");
        // A null amount leaves the field empty, which both the refusal test and the preset-amount
        // Alipay test rely on.
        if (amount != null) ((EditText) donation.findViewById(R.id.edit_activity_doation_amount)).setText(amount);
        ((CheckBox) donation.findViewById(R.id.box_activity_doation_agree)).setChecked(true);
        // Passing -1 skips the payment list entirely, so no method is chosen.
        if (paymentRow >= 0) {
            RecyclerView payments = donation.findViewById(R.id.rc_activity_doation_payment);
            // The returned texts are dropped; only the call's effect on the list matters before
            // getChildAt picks a row by position.
            rowTexts(payments, R.id.tv_holder_donation_payment_name);
            payments.getChildAt(paymentRow).performClick();
        }
    }

    /**
     * Clicks submit and settles but checks nothing, so callers assert the toast, the stored rows
     * or the started activity themselves.
     */
    private static void submit(DonationActivity donation) throws Exception {
        donation.findViewById(R.id.btn_submit).performClick();
        TestBackend.settle();
    }

    /** Submits a wallet donation and types the pay password in the dialog it opens. */
    private static void payByWallet(DonationActivity donation, String password) throws Exception {
        submit(donation);
        // The dialog is looked up by tag, so this needs a form that passes the screen's checks. If
        // submit refused the form, dialog is null and the next line throws.
        CardPayDialogFragment dialog = (CardPayDialogFragment) donation.getSupportFragmentManager().findFragmentByTag("CardPayDialogFragment");
        ((EditText) dialog.requireView().findViewById(R.id.edit_dialog_card_pay_password)).setText(password);
        dialog.requireView().findViewById(R.id.tv_dialog_card_pay_sure).performClick();
        TestBackend.settle();
    }

    private JsonObject member() {
        return server.state().find("members", "member_id", "1");
    }

    private int donations() {
        return server.state().list("donations").size();
    }

    private JsonObject lastDonation() {
        // Takes the newest entry by list position. The earlier donation keeps the list from being
        // empty, so the index donations() - 1 is at least 0.
        return server.state().list("donations").get(donations() - 1).getAsJsonObject();
    }

    @Test
    public void walletDonationWithThePayPasswordPaysAndOpensMyDonations() throws Exception {
        DonationActivity donation = open();
        assertEquals("山区儿童助学计划", ((TextView) donation.findViewById(R.id.tv_activity_doation_lable_3)).getText().toString());
        fill(donation, "30", WALLET);
        assertEquals(List.of("余额支付（余额：￥100.00）", "微信支付", "支付宝支付"),
                rowTexts(donation.findViewById(R.id.rc_activity_doation_payment), R.id.tv_holder_donation_payment_name));
        payByWallet(donation, "666666");

        // 100.00 minus the 30 donated gives 70.00. The balance is read back from the backend, not
        // from the screen.
        assertEquals("70.00", member().get("available_predeposit").getAsString());
        assertEquals("2530.00", server.state().find("donation_projects", "id", "1").get("donations_price").getAsString());
        // A paid donation finishes the form and starts the detail screen. That intent is reused
        // below to build the detail screen.
        assertTrue(donation.isFinishing());
        Intent next = shadowOf(donation).getNextStartedActivity();
        assertEquals(DonationDetailActivity.class.getName(), next.getComponent().getClassName());

        DonationDetailActivity mine = Robolectric.buildActivity(DonationDetailActivity.class, next).setup().get();
        TestBackend.settle();
        RecyclerView rows = mine.findViewById(R.id.rc_activity_donation_detail);
        // Newest first: the new 30.00 is listed above the earlier 20.00.
        assertEquals(List.of("￥30.00", "￥20.00"), rowTexts(rows, R.id.tv_holder_donation_record_amount));
        assertEquals(List.of("已支付", "已支付"), rowTexts(rows, R.id.tv_holder_donation_record_state));
    }

    @Test
    public void wrongPayPasswordIsRefusedAndNothingIsPaid() throws Exception {
        DonationActivity donation = open();
        fill(donation, "30", WALLET);
        payByWallet(donation, "123456");

        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", member().get("available_predeposit").getAsString());
        // Still 1, the earlier donation only, so the wrong password stored no new donation.
        assertEquals(1, donations());
        assertFalse(donation.isFinishing());
    }

    @Test
    public void amountAboveTheBalanceIsRefused() throws Exception {
        DonationActivity donation = open();
        // 500 is more than the 100.00 balance.
        fill(donation, "500", WALLET);
        payByWallet(donation, "666666");

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", member().get("available_predeposit").getAsString());
        assertEquals(1, donations());
        assertFalse(donation.isFinishing());
    }

    @Test
    public void noAmountOrNoPaymentMethodIsRefusedBeforeSending() throws Exception {
        DonationActivity donation = open();
        // With neither an amount nor a payment method set, the first refusal is about the amount.
        // Setting the amount then moves the refusal on to the payment method.
        fill(donation, null, -1);
        submit(donation);
        assertEquals("请选择 捐赠金额", ShadowToast.getTextOfLatestToast());

        ((EditText) donation.findViewById(R.id.edit_activity_doation_amount)).setText("30");
        submit(donation);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the backend, so the count is still 1.
        assertEquals(1, donations());
        assertFalse(donation.isFinishing());
    }

    @Test
    public void weChatPaymentStaysUnpaidWhenCancelledAndOpensMyDonationsWhenPaid() throws Exception {
        DonationActivity donation = open();
        fill(donation, "20", WECHAT);
        submit(donation);
        Intent answer = shadowOf(donation).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXPayEntryActivity from the started intent plays the return from WeChat. With
        // no result preset, the test expects a cancel toast and the stored donation left at
        // pay_state 0.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        TestBackend.settle();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", lastDonation().get("pay_state").getAsString());
        assertFalse(donation.isFinishing());

        // With 0 preset as the next result, the second round trip ends in the detail screen and
        // the form finishes.
        WeChatPayStandIn.setNextPayResult(0);
        submit(donation);
        // getNextStartedActivity removes each intent it returns, so this one is the second
        // WXPayEntryActivity start. The call on the next lines sees only what came after it.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(donation).getNextStartedActivity()).setup();
        TestBackend.settle();
        assertEquals(DonationDetailActivity.class.getName(), shadowOf(donation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(donation.isFinishing());
    }

    @Test
    public void alipayPaymentOfAPresetAmountStaysUnpaidByDefaultAndOpensMyDonationsWhenPaid() throws Exception {
        DonationActivity donation = open();
        fill(donation, null, ALIPAY);
        // Taps a preset amount instead of typing one; the test expects it to store a price of
        // 50.00.
        donation.findViewById(R.id.tv_activity_doation_amount_2).performClick();
        submit(donation);
        assertEquals("50.00", lastDonation().get("price").getAsString());
        assertEquals("0", lastDonation().get("pay_state").getAsString());
        // With no status preset, the unpaid donation is already stored, yet no activity is started
        // and the form stays open.
        assertNull(shadowOf(donation).getNextStartedActivity());
        assertFalse(donation.isFinishing());

        // Sets the next Alipay result to the status the test treats as paid. The second submit
        // then leads straight to the detail screen, with no extra activity to build.
        PayTask.setNextResultStatus("9000");
        submit(donation);
        assertEquals(DonationDetailActivity.class.getName(), shadowOf(donation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(donation.isFinishing());
    }

    @Test
    public void tappingTheProjectNameAfterTheLoadFailedOpensNothing() throws Exception {
        // Stopping the backend before open makes the project load fail. The tap must then add no
        // fragment under the tag dialogFragment.
        server.stop();
        DonationActivity donation = open();
        donation.findViewById(R.id.tv_activity_doation_lable_3).performClick();
        assertNull(donation.getSupportFragmentManager().findFragmentByTag("dialogFragment"));
    }
}
