/*
 * Drives the refund and return screens under Robolectric against a MallServer started fresh for
 * each test and stopped after it. Each test opens OrderInfoActivity or RefundActivity with intent
 * extras and clicks views. Every action that reaches the backend is followed by
 * TestBackend.settle() before the test checks toasts, view state, or the refunds and orders rows
 * held in server.state(). setUp signs in as member 2 before any screen is built, so the issued
 * token is in place for the first request. The two shipping tests share shippingForm, which walks
 * from the list's return tab to a filled-in courier form.
 */
package com.soldevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.view.wheel.widget.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldevik.backend.Envelope;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refunds and returns: applying from the order detail, the list (RefundActivity) and a record's details. */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {
    /**
     * Fresh for each test; its state() holds the seeded refunds, orders and refund_reasons that
     * the tests read and change.
     */
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // signed in as the login screen does: member_return/index also sends the member's id and name
        AppDataUtil.login(server.state().issueToken("2"), "2", "buyer2", "", "", "0", "member", "1", "0", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks up the refunds row for an order id; the tests expect null when nothing was stored,
     * which proves that a refused submit wrote no row.
     */
    private JsonObject refund(String orderId) {
        return server.state().find("refunds", "order_id", orderId);
    }

    /**
     * setup() takes the activity through create, start and resume with the order id under the
     * goods_id extra, and the settle lets the detail answer arrive before the caller clicks.
     */
    private OrderInfoActivity detail(String orderId) throws Exception {
        OrderInfoActivity a = Robolectric.buildActivity(OrderInfoActivity.class, new Intent().putExtra("goods_id", orderId)).setup().get();
        TestBackend.settle();
        return a;
    }

    /**
     * Puts the text straight into the EditText, with no key events, just before the submit click
     * reads it.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aPaidOrderIsRefundedWholeOnceItsReasonIsGiven() throws Exception {
        OrderInfoActivity a = detail("9002");
        a.findViewById(R.id.tv_order_info_refund).performClick();
        TestBackend.settle();
        // Opening the refund form fills in the whole paid sum of order 9002, 25.90, as the amount.
        assertEquals("25.90", ((EditText) a.findViewById(R.id.et_order_info_refund_amount)).getText().toString());
        // With an empty reason the app stops before storing anything: the toast asks for a refund
        // note and no refunds row exists afterwards.
        a.findViewById(R.id.btn_order_info_refund_submit).performClick();
        TestBackend.settle();
        assertEquals("请填写退款说明", ShadowToast.getTextOfLatestToast());
        assertEquals(null, refund("9002"));

        // With a reason, the same submit stores the full 25.90 and hides the refund entry on the
        // detail screen.
        type(a, R.id.et_order_info_refund_message, "不想要了");
        a.findViewById(R.id.btn_order_info_refund_submit).performClick();
        TestBackend.settle();
        assertTrue(ShadowToast.showedToast("退款申请已提交"));
        assertEquals("25.90", refund("9002").get("refund_amount").getAsString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_order_info_refund).getVisibility());

        // The list's state column reads 待审核 then 同意; tapping row 1 starts the details screen, and
        // that intent is replayed to read the merchant and platform states.
        RefundActivity list = Robolectric.buildActivity(RefundActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView rows = list.findViewById(R.id.rv_refund);
        assertEquals("[待审核, 同意]", TestViews.rowTexts(rows, R.id.tv_item_refund_state).toString());
        rows.getChildAt(1).performClick();
        RefundDetailsActivity seen = Robolectric.buildActivity(RefundDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("商家审核：同意 平台处理：已完成", ((TextView) seen.findViewById(R.id.tv_auditstatee)).getText() + " "
                + ((TextView) seen.findViewById(R.id.tv_platform_state)).getText());
    }

    @Test
    public void oneGoodsIsReturnedWithinItsPaidAmount() throws Exception {
        OrderInfoActivity a = detail("9005");
        // The after-sale entry opens a popup that lists the order's goods; tapping the second row,
        // 坚果礼盒, loads its form with its paid amount, 88.00, as the ceiling.
        a.findViewById(R.id.tv_order_info_aftersale).performClick();
        View pop = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView names = pop.findViewById(R.id.recyclerview);
        assertEquals("[有机燕麦片 1kg, 坚果礼盒]", TestViews.rowTexts(names, R.id.content_text).toString());
        names.getChildAt(1).performClick();
        TestBackend.settle();
        assertEquals("88.00", ((EditText) a.findViewById(R.id.et_order_info_refund_amount)).getText().toString());

        // 90 is above 88.00, so the app refuses without any request (no settle is needed), and the
        // toast quotes the ceiling.
        type(a, R.id.et_order_info_refund_amount, "90");
        type(a, R.id.et_order_info_refund_message, "包装破损");
        a.findViewById(R.id.btn_order_info_refund_submit).performClick();
        assertEquals("退款金额须大于0且不超过¥88.00", ShadowToast.getTextOfLatestToast());

        // 44 with one piece and the return option chosen is accepted: the row has refund_type 2,
        // goods 104, the amount stored as 44.00, goods_num 1, and reason_info 不想要了 rather than the
        // typed 包装破损.
        type(a, R.id.et_order_info_refund_amount, "44");
        type(a, R.id.et_order_info_refund_num, "1");
        a.findViewById(R.id.rb_order_info_return).performClick();
        a.findViewById(R.id.btn_order_info_refund_submit).performClick();
        TestBackend.settle();
        JsonObject r = refund("9005");
        assertEquals("2 104 44.00 1 不想要了", r.get("refund_type").getAsString() + " " + r.get("goods_id").getAsString() + " "
                + r.get("refund_amount").getAsString() + " " + r.get("goods_num").getAsString() + " " + r.get("reason_info").getAsString());
        // Applying also marks the order itself: orders row 9005 gets refund_state 1.
        assertEquals("1", server.state().find("orders", "order_id", "9005").get("refund_state").getAsString());
    }

    @Test
    public void aGoodsFormWithoutReasonsIsSubmittedWithoutACrash() throws Exception {
        // Removes every entry from the refund_reasons array returned by server.state() before the
        // detail screen loads.
        JsonArray reasons = server.state().list("refund_reasons");
        while (reasons.size() > 0) reasons.remove(0);
        OrderInfoActivity a = detail("9005");
        a.findViewById(R.id.tv_order_info_aftersale).performClick();
        View pop = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView names = pop.findViewById(R.id.recyclerview);
        // The result is discarded; the rows are listed before getChildAt(1), as in the previous
        // test.
        TestViews.rowTexts(names, R.id.content_text);
        names.getChildAt(1).performClick();
        TestBackend.settle();
        type(a, R.id.et_order_info_refund_message, "包装破损");
        // Without reasons the submit still runs without a crash, ends in the generic network error
        // toast, and stores no refunds row for 9005.
        a.findViewById(R.id.btn_order_info_refund_submit).performClick();
        TestBackend.settle();
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, refund("9005"));
    }

    /** Opens the agreed return's details from the return tab and fills in the courier and tracking number. */
    private RefundDetailsActivity shippingForm() throws Exception {
        RefundActivity list = Robolectric.buildActivity(RefundActivity.class).setup().get();
        TestBackend.settle();
        // Only the return tab lists the agreed return R2025110600002, so the list switches tabs
        // and settles again before the rows are read.
        list.findViewById(R.id.tv_refund_tab_return).performClick();
        TestBackend.settle();
        RecyclerView rows = list.findViewById(R.id.rv_refund);
        assertEquals("[R2025110600002]", TestViews.rowTexts(rows, R.id.tv_item_refund_sn).toString());
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Checks that the tap targets RefundDetailsActivity, then builds the screen from that same
        // intent so it receives the record's extras.
        assertEquals(RefundDetailsActivity.class.getName(), next.getComponent().getClassName());

        RefundDetailsActivity details = Robolectric.buildActivity(RefundDetailsActivity.class, next).setup().get();
        // The courier section is visible for this record; the courier picker is a wheel dialog,
        // and after item 1 is confirmed the action's label reads 中通快递.
        assertEquals(View.VISIBLE, details.findViewById(R.id.logistics_layout).getVisibility());
        details.findViewById(R.id.logistics_select_action).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheel1)).setCurrentItem(1);
        wheel.findViewById(R.id.confirm).performClick();
        assertEquals("中通快递", ((TextView) details.findViewById(R.id.logistics_select_action)).getText().toString());
        type(details, R.id.logistics_code_input, "ZT100200300");
        return details;
    }

    @Test
    public void anAgreedReturnIsShippedBackFromItsDetails() throws Exception {
        RefundDetailsActivity details = shippingForm();
        // Sending the shipment stores goods_state 2 with the chosen courier and number on refund
        // 2, and finishes the details screen.
        details.findViewById(R.id.logistics_action).performClick();
        TestBackend.settle();
        JsonObject r = server.state().find("refunds", "refund_id", "2");
        assertEquals("2 中通快递 ZT100200300", r.get("goods_state").getAsString() + " " + r.get("express_name").getAsString()
                + " " + r.get("invoice_no").getAsString());
        assertTrue(details.isFinishing());
    }

    @Test
    public void aShipmentRefusedInsideASuccessAnswerKeepsTheFormOpen() throws Exception {
        RefundDetailsActivity details = shippingForm();
        // Replaces member_return/ship with a code 200 envelope whose datas carries an error, so
        // the app has to look inside datas: it shows that error and leaves the form open.
        server.on("member_return", "ship", r -> Envelope.raw(JsonParser.parseString("{\"code\":200,\"datas\":{\"error\":\"物流单号有误\"}}")));
        details.findViewById(R.id.logistics_action).performClick();
        TestBackend.settle();
        assertEquals("物流单号有误", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
    }
}
