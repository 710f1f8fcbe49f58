/*
 * Exercises both tabs of CollectListKotlinActivity against the backend that TestBackend starts, as
 * member 1. In mFragmentList, index 0 is the goods tab and index 1 the store tab. list finds a
 * tab's RecyclerView and rowText reads a view inside a laid-out row. removeRow taps a row's delete
 * button, settles, confirms the dialog found under the given tag in the tab's child fragment
 * manager, and settles again. The tests check favourites on screen and in the backend's
 * "favorites" records, a removal the backend refuses because the record is already gone, and two
 * confirmations made before any answer arrives.
 */
package com.soldevik.applibrary.ui.activity.collectlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.applibrary.R;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites: the goods and store tabs of CollectListKotlinActivity (member 1 keeps goods 9001, 9002 and store 901). */
@RunWith(RobolectricTestRunner.class)
public class CollectListKotlinActivityTest {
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

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recycler_smart_view);
    }

    private static String rowText(Fragment tab, int row, int id) {
        // getChildAt indexes the row views currently laid out, so row 0 is the first row shown.
        return ((TextView) list(tab).getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Taps the row's delete button and confirms the dialog. */
    private static void removeRow(Fragment tab, int row, String dialogTag) throws InterruptedException {
        list(tab).getChildAt(row).findViewById(R.id.collect_delete_tv).performClick();
        // Settling before the lookup gives the click's work time to run, so the dialog is attached
        // when it is searched for by tag.
        TestBackend.settle();
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag(dialogTag);
        dialog.getView().findViewById(R.id.tv_talk_ok).performClick();
        TestBackend.settle();
    }

    private CollectListKotlinActivity open() throws InterruptedException {
        CollectListKotlinActivity activity = Robolectric.buildActivity(CollectListKotlinActivity.class).setup().get();
        TestBackend.settle();
        return activity;
    }

    @Test
    public void goodsTabListsAndRemovesAFavourite() throws Exception {
        Fragment goods = open().mFragmentList.get(0);
        assertEquals(2, list(goods).getAdapter().getItemCount());
        assertEquals("纯棉毛巾 三条装", rowText(goods, 0, R.id.collect_goods_name_tv));
        assertEquals("￥39.90", rowText(goods, 0, R.id.collect_goods_price_tv));

        // The first row shown is the favourite whose backend record has fav_id 9002; after
        // removal, the remaining favourite moves up to row 0.
        removeRow(goods, 0, "deleteGoodsTalkDialog");

        assertEquals(1, list(goods).getAdapter().getItemCount());
        assertEquals("保温杯 500ml", rowText(goods, 0, R.id.collect_goods_name_tv));
        assertNull(server.state().find("favorites", "fav_id", "9002"));
    }

    @Test
    public void storeTabListsAndRemovesAFavourite() throws Exception {
        Fragment stores = open().mFragmentList.get(1);
        assertEquals(1, list(stores).getAdapter().getItemCount());
        assertEquals("会员严选店", rowText(stores, 0, R.id.collect_store_name_tv));

        removeRow(stores, 0, "deleteStoreTalkDialog");

        assertEquals(0, list(stores).getAdapter().getItemCount());
        assertNull(server.state().find("favorites", "fav_id", "901"));
    }

    @Test
    public void aRemovalTheServerRefusesKeepsTheRow() throws Exception {
        Fragment stores = open().mFragmentList.get(1);
        // The record for store 901 is deleted on the backend while the screen still lists it, so
        // the later removal request finds nothing to delete and the row is expected to stay.
        server.state().list("favorites").remove(server.state().find("favorites", "fav_id", "901"));

        removeRow(stores, 0, "deleteStoreTalkDialog");

        assertEquals(1, list(stores).getAdapter().getItemCount());
    }

    @Test
    public void twoRemovalsConfirmedBeforeTheAnswersDropBothRows() throws Exception {
        Fragment goods = open().mFragmentList.get(0);
        for (int row = 0; row < 2; row++) {
            list(goods).getChildAt(row).findViewById(R.id.collect_delete_tv).performClick();
            // This loop does not settle between taps, so pending transactions are run here to
            // attach the dialog at once. As a result, both confirmations go out before any answer
            // is handled.
            goods.getChildFragmentManager().executePendingTransactions();
            DialogFragment dialog = (DialogFragment) goods.getChildFragmentManager().findFragmentByTag("deleteGoodsTalkDialog");
            dialog.getView().findViewById(R.id.tv_talk_ok).performClick();
        }
        // A single settle lets both answers arrive; the list ends empty only if each answer
        // removes its own row.
        TestBackend.settle();

        assertEquals(0, list(goods).getAdapter().getItemCount());
    }
}
