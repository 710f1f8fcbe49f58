/*
 * Checks ExchangeRecordActivity, member 1's list of points orders, against a TestBackend server.
 * setUp stores a token for member 1 and marks the app as logged in. Both the cancel and receive
 * actions go through confirm: it clicks the row button, finds the dialog tagged
 * exchangeActionDialog and presses its OK view. The test then reads the order state and the
 * member's points from server.state(), and the row texts from the screen.
 */
package com.soldevik.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Points orders of member 1 (500 points): 3 to ship (200 points), 2 shipped, 1 received. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordActivityTest {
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

    private ExchangeRecordActivity open() throws InterruptedException {
        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        TestBackend.settle();
        return activity;
    }

    /**
     * Returns the on-screen child at that index, so the list must be laid out by open first.
     */
    private static View row(ExchangeRecordActivity a, int row) {
        return ((RecyclerView) a.findViewById(R.id.exchange_rv)).getChildAt(row);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Settles once after the row button so the dialog is shown and can be found by tag, and again
     * after OK so the request has been answered before callers read the server.
     */
    private static void confirm(ExchangeRecordActivity a, View row, int button) throws InterruptedException {
        row.findViewById(button).performClick();
        TestBackend.settle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("exchangeActionDialog");
        dialog.getView().findViewById(R.id.tv_talk_ok).performClick();
        TestBackend.settle();
    }

    /**
     * Reads point_orderstate as an int from the stored order row.
     */
    private int state(String orderId) {
        return server.state().find("point_orders", "point_orderid", orderId).get("point_orderstate").getAsInt();
    }

    @Test
    public void cancellingGivesThePointsBackAndConfirmingReceiptCompletesTheOrder() throws Exception {
        ExchangeRecordActivity activity = open();
        assertEquals("保温杯 ×2", text(row(activity, 0), R.id.exchange_name_tv));
        assertEquals("待发货", text(row(activity, 0), R.id.exchange_state_tv));
        // A to-ship order offers cancel but not receive, while a shipped order in row 1 offers
        // receive but not cancel.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.exchange_receive_tv).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.exchange_cancel_tv).getVisibility());

        confirm(activity, row(activity, 0), R.id.exchange_cancel_tv);
        // Cancelling order 3 sets its state to 2 and returns 200 points, taking member 1 from 500
        // to 700.
        assertEquals(2, state("3"));
        assertEquals("700", server.state().find("members", "member_id", "1").get("point").getAsString());
        assertEquals("已取消", text(row(activity, 0), R.id.exchange_state_tv));

        confirm(activity, row(activity, 1), R.id.exchange_receive_tv);
        // Confirming receipt of order 2 sets state 40 and leaves points at 700, so receiving moves
        // no points.
        assertEquals(40, state("2"));
        assertEquals("700", server.state().find("members", "member_id", "1").get("point").getAsString());
        assertEquals("已完成", text(row(activity, 1), R.id.exchange_state_tv));
    }

    @Test
    public void aTapShowsTheOrdersDetail() throws Exception {
        ExchangeRecordActivity activity = open();
        row(activity, 1).performClick();
        TestBackend.settle();

        // The order detail shows as a plain Dialog whose text sits in android.R.id.message.
        Dialog detail = ShadowDialog.getLatestDialog();
        String message = ((TextView) detail.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message.contains("礼品：蓝牙音箱 ×1"));
        assertTrue(message.contains("物流单号：SF1234567890"));
    }
}
