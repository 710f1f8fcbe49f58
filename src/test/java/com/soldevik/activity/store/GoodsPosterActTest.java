/*
 * Drives GoodsPosterAct under Robolectric with the extras a launching screen would pass, then
 * checks what it shows and how it reacts to taps and long presses. The first test reads the name
 * label and both price labels, including the strike-through flag on the second price, then clicks
 * the root layout and expects the activity to finish. The second test long-presses the content
 * layout twice and compares the latest toast each time. The first press runs against the default
 * media provider, and the second runs after RefusingMediaStore is registered under the "media"
 * authority, so the order of these steps matters.
 */
package com.soldevik.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import com.soldevik.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The goods poster: the goods' name and prices as the goods detail hands them over; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPosterActTest {

    @Test
    public void showsTheGoodsAndClosesOnATap() {
        Intent intent = new Intent()
                .putExtra("IT_GOODS_URL", "http://127.0.0.1/index.php?act=goods&op=index&goods_id=2001")
                .putExtra("IT_GOODS_NAME", "蓝牙降噪耳机")
                .putExtra("IT_GOODS_PRICE_MARKET", "299.00")
                .putExtra("IT_GOODS_PRICE_DISCOUNT", "399.00");
        GoodsPosterAct a = Robolectric.buildActivity(GoodsPosterAct.class, intent).setup().get();

        assertEquals("蓝牙降噪耳机", ((TextView) a.findViewById(R.id.goods_name_tv)).getText().toString());
        assertEquals("\uffe5 299.00", ((TextView) a.findViewById(R.id.goods_market_price_tv)).getText().toString());
        TextView crossed = a.findViewById(R.id.goods_discount_price_tv);
        assertEquals("\uffe5 399.00", crossed.getText().toString());
        // Only the strike-through bit is masked out, so the assertion holds whatever other paint
        // flags the label carries.
        assertTrue((crossed.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        a.findViewById(R.id.root_view_rl).performClick();
        assertTrue(a.isFinishing());
    }

    /** A media store that takes no new pictures, as a full or missing album does. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Returning null from insert is how this provider turns down a new row, and the test
         * expects the save path to show its failure toast when that happens.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aLongPressSavesThePosterAndSaysSoWhenTheAlbumRefusesIt() {
        GoodsPosterAct a = Robolectric.buildActivity(GoodsPosterAct.class, new Intent().putExtra("IT_GOODS_NAME", "保温杯")).setup().get();
        a.findViewById(R.id.content_view_ll).performLongClick();
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast());

        // Installs the refusing provider for the rest of this test only, after the first save has
        // already succeeded, so the second long press reaches insert and gets null back.
        Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
        a.findViewById(R.id.content_view_ll).performLongClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
