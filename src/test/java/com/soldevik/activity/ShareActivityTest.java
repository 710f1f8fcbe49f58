/*
 * Opens ShareActivity with a shareUrl extra and taps its two targets: the copy target is checked
 * through the clipboard and the share target through the chooser intent it starts; no backend is
 * involved.
 */
package com.soldevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share sheet: its targets hand the link to the system share sheet or the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Both tests compare against this exact link.
     */
    private static final String URL = "http://127.0.0.1/index.php?act=goods&op=index&goods_id=2001";

    /**
     * The RecyclerView is measured and laid out to 1000x1000 so its rows exist as children before
     * tap reads them with getChildAt.
     */
    private ShareActivity open() {
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("shareUrl", URL)).setup().get();
        RecyclerView list = a.findViewById(R.id.rec);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return a;
    }

    private static void tap(ShareActivity a, int position) {
        ((RecyclerView) a.findViewById(R.id.rec)).getChildAt(position).performClick();
    }

    @Test
    public void copyLinkPutsTheUrlOnTheClipboard() {
        ShareActivity a = open();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rec)).getAdapter().getItemCount());
        // Position 1 copies the link: the URL becomes the clip's first item and the sheet
        // finishes.
        tap(a, 1);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareSendsTheUrlToTheSystemShareSheet() {
        ShareActivity a = open();
        tap(a, 0);
        // Position 0 starts a chooser; the intent wrapped in its EXTRA_INTENT carries the URL as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URL, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
