/*
 * Checks the search screen's history and keyword handling against a fresh backend, signed in by
 * token as member 1. setUp seeds member 1's history with one word before the screen opens, so each
 * test starts from a one-entry list. search types a keyword and fires the IME search action. saved
 * reads the history back from the backend, not from the screen.
 */
package com.soldevik.mall.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldevik.activity.other.GoodsListActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Search: member 1's history from the stand-in, a keyword saved then searched, chips, clearing, an empty keyword. */
@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
        // Added straight to backend state, so the saved count starts at 1 in every test.
        JsonObject h = new JsonObject();
        h.addProperty("member_id", "1");
        JsonArray words = new JsonArray();
        words.add("毛巾");
        h.add("history", words);
        server.state().list("search_history").add(h);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainSearchActivity open() throws InterruptedException {
        MainSearchActivity a = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        TestBackend.settle();
        return a;
    }

    private void search(MainSearchActivity a, String keyword) throws InterruptedException {
        EditText et = a.findViewById(R.id.search_et);
        et.setText(keyword);
        // Fires the search action the keyboard would send, so the screen's editor-action handling
        // is what runs.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.settle();
    }

    private JsonArray saved() {
        return server.state().find("search_history", "member_id", "1").getAsJsonArray("history");
    }

    @Test
    public void keywordIsSavedThenOpensTheGoodsList() throws Exception {
        MainSearchActivity a = open();
        assertEquals(Arrays.asList("毛巾"), TestViews.rowTexts(a.findViewById(R.id.history_rv), R.id.main_search_history_tv));

        search(a, "T恤");
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("T恤", started.getStringExtra("keyword"));
        // The earlier word plus the new one makes 2.
        assertEquals(2, saved().size());
        assertEquals(true, saved().toString().contains("T恤"));
    }

    @Test
    public void tappingAChipSearchesItAndCleanEmptiesTheHistory() throws Exception {
        MainSearchActivity a = open();
        RecyclerView list = a.findViewById(R.id.history_rv);
        // The texts are dropped; only the call's effect on the list matters before getChildAt
        // picks the first chip.
        TestViews.rowTexts(list, R.id.main_search_history_tv);
        list.getChildAt(0).performClick();
        TestBackend.settle();
        assertEquals("毛巾", shadowOf(a).getNextStartedActivity().getStringExtra("keyword"));

        // Clearing empties both the backend's stored history and the adapter's rows.
        a.findViewById(R.id.clean_tv).performClick();
        TestBackend.settle();
        assertEquals(0, saved().size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyKeywordIsNeitherSavedNorSearched() throws Exception {
        MainSearchActivity a = open();
        search(a, "");
        assertNull(shadowOf(a).getNextStartedActivity());
        // Still only the earlier word, so nothing was saved for the empty keyword.
        assertEquals(1, saved().size());
    }
}
