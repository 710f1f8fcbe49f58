package com.soldevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
import org.robolectric.shadows.ShadowToast;

/** Footprints: MyfootprintActivity (member 1 browsed goods 9003, 9001, then 9002). */
@RunWith(RobolectricTestRunner.class)
public class MyfootprintActivityTest {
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

    private MyfootprintActivity open() throws InterruptedException {
        MyfootprintActivity activity = Robolectric.buildActivity(MyfootprintActivity.class).setup().get();
        // settle waits for the history request to be answered before the list is read.
        TestBackend.settle();
        return activity;
    }

    private static RecyclerView list(MyfootprintActivity a) {
        return a.findViewById(R.id.footprint_rv);
    }

    /**
     * Uses child views, which match adapter positions only while the short list is unscrolled and
     * every row is laid out.
     */
    private static String name(MyfootprintActivity a, int row) {
        return ((TextView) list(a).getChildAt(row).findViewById(R.id.footprint_name_tv)).getText().toString();
    }

    @Test
    public void listsTheHistoryNewestFirstAndDeletesOne() throws Exception {
        MyfootprintActivity activity = open();
        // Newest first: row 0 is goods 9002, row 1 is 9001 and row 2 is 9003, the reverse of the
        // browsing order.
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertEquals("纯棉毛巾 三条装", name(activity, 0));
        assertEquals("陶瓷餐具套装", name(activity, 2));

        // Deletes row 0, which is goods 9002; after the reply, the thermos (9001) moves up to row
        // 0.
        list(activity).getChildAt(0).findViewById(R.id.footprint_delete_tv).performClick();
        TestBackend.settle();

        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("保温杯 500ml", name(activity, 0));
        assertNull(server.state().find("goods_browse", "goods_id", "9002"));
    }

    @Test
    public void clearingEmptiesTheHistory() throws Exception {
        MyfootprintActivity activity = open();
        activity.findViewById(R.id.footprint_clear_tv).performClick();
        // Clearing first shows a confirmation dialog; settling lets its fragment be added before
        // it is looked up by tag.
        TestBackend.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("clearFootprintDialog");
        // Only the dialog's OK button sends the clear request.
        dialog.getView().findViewById(R.id.tv_talk_ok).performClick();
        TestBackend.settle();

        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footprint_empty_tv).getVisibility());
        assertNull(server.state().find("goods_browse", "member_id", "1"));
    }
}
