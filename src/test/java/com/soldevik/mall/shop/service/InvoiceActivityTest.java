/*
 * Covers the invoice title list and the add-title form, each reached through
 * startActivityForResult, against a backend started per test for member 1. Robolectric only
 * records a started activity's intent. So each test builds the target activity from that recorded
 * intent and passes its result code and intent back to the caller with receiveResult. Every change
 * is then checked both on screen and in backend state.
 */
package com.soldevik.mall.shop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.shop.order.OrderSureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invoice titles: InvoiceActivity / InvoiceAddActivity over testuser's seeded titles (1 personal, 2 company). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {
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
     * Measures and lays out the list so RecyclerView has created its row views before getChildAt.
     * It is called again after each data change.
     */
    private static RecyclerView list(InvoiceActivity a) {
        RecyclerView list = a.findViewById(R.id.rc_activity_invoice);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void aPickedTitleGoesOnTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSureActivity.class).putExtra("cart_id", "3|1").putExtra("ifcart", "1");
        OrderSureActivity order = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        TestBackend.settle();
        order.findViewById(R.id.rl_invoice).performClick();
        Intent request = shadowOf(order).getNextStartedActivityForResult().intent;
        // The title list is built from the exact intent the order screen sent, so it gets the
        // extras that screen set.
        InvoiceActivity invoices = Robolectric.buildActivity(InvoiceActivity.class, request).setup().get();
        TestBackend.settle();

        RecyclerView list = list(invoices);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping row 0 sets the list's result, which is then delivered to the order screen as
        // though the list had finished.
        list.getChildAt(0).performClick();
        shadowOf(order).receiveResult(request, shadowOf(invoices).getResultCode(), shadowOf(invoices).getResultIntent());
        assertEquals("电子发票（商品明细-上海示例科技有限公司）", ((TextView) order.findViewById(R.id.tv_desc)).getText().toString());
        order.findViewById(R.id.order_btn_submit).performClick();
        TestBackend.settle();
        String paySn = shadowOf(order).getNextStartedActivity().getStringExtra("PAY_SN");
        // Row 0 is the title with inv_id 2, and the submitted order carries it.
        assertEquals("2", server.state().find("orders", "pay_sn", paySn).get("inv_id").getAsString());
    }

    @Test
    public void aCompanyTitleNeedsItsTaxNumberAndThenShowsInTheList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class).putExtra("id", "");
        InvoiceActivity invoices = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        TestBackend.settle();
        invoices.findViewById(R.id.btn_activity_invoice).performClick();
        Intent request = shadowOf(invoices).getNextStartedActivityForResult().intent;
        InvoiceAddActivity add = Robolectric.buildActivity(InvoiceAddActivity.class, request).setup().get();
        // With the unit radio button checked, the first submit is refused with the tax-number
        // toast even though name and email are filled.
        add.findViewById(R.id.radiobutton_activity_invoice_unit).performClick();
        ((EditText) add.findViewById(R.id.edit_activity_invoice_add_name)).setText("示例贸易有限公司");
        ((EditText) add.findViewById(R.id.edit_activity_invoice_add_email)).setText("a@example.com");
        add.findViewById(R.id.btn_activity_invoice_add).performClick();
        TestBackend.settle();
        assertEquals("请填写纳税人识别号", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edit_activity_invoice_add_number)).setText("91110000MA00000002");
        add.findViewById(R.id.btn_activity_invoice_add).performClick();
        TestBackend.settle();
        // Saving shows a tips dialog whose OK leaves the form with RESULT_OK. The stored title
        // keeps the tax number as inv_code.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_tips_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("91110000MA00000002", server.state().find("invoices", "inv_title", "示例贸易有限公司").get("inv_code").getAsString());
        // A null result intent is enough: the list reloads from the backend and shows the new
        // third title.
        shadowOf(invoices).receiveResult(request, Activity.RESULT_OK, null);
        TestBackend.settle();
        assertEquals(3, TestViews.rowTexts(list(invoices), R.id.tv_holder_invoice_name).size());
    }

    @Test
    public void deletingTheChosenTitleClearsTheChoice() throws Exception {
        // The id extra "2" marks title 2 as already chosen when the list opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class).putExtra("id", "2");
        InvoiceActivity invoices = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        TestBackend.settle();
        // A long press on row 0, which is title 2, asks for confirmation. OK removes the title
        // from both backend state and the list.
        list(invoices).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_tips_ok).performClick();
        TestBackend.settle();
        assertEquals(1, list(invoices).getAdapter().getItemCount());
        assertNull(server.state().find("invoices", "inv_id", "2"));

        invoices.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(invoices).getResultCode());
        // Leaving after the chosen title was deleted returns RESULT_OK with no intent, so the
        // caller receives no title.
        assertNull(shadowOf(invoices).getResultIntent());
    }
}
