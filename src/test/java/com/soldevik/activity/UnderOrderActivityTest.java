/*
 * Lists member 2's pick-up orders in UnderOrderActivity against a fresh MallServer. setUp builds
 * the screen after the token is set and settles, so the first page is loaded before each test.
 * rowText lays the list out as a 1080x1920 screen before reading a row view. One test narrows the
 * list by an end date chosen on wheel dialogs and opens a row's pick-up code dialog. The other
 * picks the unpaid state from a popup and expects an empty list and a toast.
 */
package com.soldevik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.view.wheel.widget.WheelView;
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
import org.robolectric.shadows.ShadowToast;

/** Pick-up orders: UnderOrderActivity lists buyer2's seeded pick-up orders with its date and state filters. */
@RunWith(RobolectricTestRunner.class)
public class UnderOrderActivityTest {
    private MallServer server;
    private UnderOrderActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("2"));
        activity = Robolectric.buildActivity(UnderOrderActivity.class).setup().get();
        // Kept as a field: a later search refills this same RecyclerView, so counts are read from
        // its adapter after each search.
        list = activity.findViewById(R.id.order_list_lv);
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String rowText(int position, int id) {
        // Measured at exactly 1080x1920 on every call, so rows loaded by a later search are laid
        // out too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsPickupOrdersNewestFirstAndTheDateFilterNarrowsThem() throws Exception {
        // the delivery order 9002 is left out; the paid pick-up order shows its code
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: order 9003 comes before 9001.
        assertEquals("2025120509009003", rowText(0, R.id.tv_order_group_sn));
        assertEquals("2025031010009001", rowText(1, R.id.tv_order_group_sn));

        // After confirming the wheels, time2 shows only month and day, 06-01; the filter takes
        // effect only on search_tv followed by a settle.
        activity.findViewById(R.id.end_date_ll).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheel_year)).setCurrentItem(5);   // 2020 + 5
        ((WheelView) picker.findViewById(R.id.wheel_month)).setCurrentItem(5);  // June
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("06-01", ((TextView) activity.findViewById(R.id.time2)).getText().toString());
        activity.findViewById(R.id.search_tv).performClick();
        TestBackend.settle();

        // One order is left after the end-date cut; its pick-up code view opens a DialogFragment
        // tagged PickupCode, which exists once the main looper idles and shows code 730261.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.tv_order_group_pickup_code).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment code = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PickupCode");
        assertEquals("730261", ((TextView) code.requireView().findViewById(R.id.tv_dialog_pickup_code)).getText().toString());
    }

    @Test
    public void aStateWithNoOrdersShowsNoMoreData() throws Exception {
        // The state popup's paying_tv choice relabels the state as 待付款; the search then returns
        // nothing, which empties the adapter and shows the no-more-data toast.
        activity.findViewById(R.id.all_ll).performClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.paying_tv).performClick();
        activity.findViewById(R.id.search_tv).performClick();
        TestBackend.settle();

        assertEquals("待付款", ((TextView) activity.findViewById(R.id.order_state_tv)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }
}
