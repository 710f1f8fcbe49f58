/*
 * Drives DialogueActivity through its input box and send button after the IM SDK is initialised
 * and logged in as user "1". It checks the title taken from the "user_name" extra, that the box
 * clears after a send, that blank input is refused, and that sent rows are kept per "user_id". The
 * send helper idles the main looper so work posted by the click has run before rows are counted.
 */
package com.soldevik.mall.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;
import com.soldevik.mall.utils.AppIMUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Chat with a store: DialogueActivity over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DialogueActivityTest {

    /**
     * Both extras are read by the activity during setup, and the toolbar title shows the
     * "user_name" value.
     */
    private DialogueActivity open(String userId) {
        Intent intent = new Intent().putExtra("user_id", userId).putExtra("user_name", "自营旗舰店");
        return Robolectric.buildActivity(DialogueActivity.class, intent).setup().get();
    }

    private static void send(DialogueActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_activity_dialogue)).setText(text);
        a.findViewById(R.id.tv_activity_dialogue_send).performClick();
        // Without idling, a row added by a posted callback would not be counted yet.
        ShadowLooper.idleMainLooper();
    }

    private static int rows(DialogueActivity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_activity_dialogue)).getAdapter().getItemCount();
    }

    @Test
    public void sentMessagesAreShownAndKeptAsTheConversation() {
        AppIMUtils.initTxim(RuntimeEnvironment.getApplication(), 1400000001);
        V2TIMManager.getInstance().login("1", "sig", null);
        DialogueActivity a = open("3");
        assertEquals("自营旗舰店", ((TextView) a.findViewById(R.id.tv_common_toolbar_title)).getText().toString());

        send(a, "请问什么时候发货？");
        assertEquals("", ((EditText) a.findViewById(R.id.et_activity_dialogue)).getText().toString());
        // Two spaces count as empty, so a toast is shown and no row is added, leaving the count at
        // 1.
        send(a, "  ");
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(a));

        // A fresh activity for the same user id shows the earlier message while user "4" starts
        // empty, so the history is kept per user id.
        assertEquals(1, rows(open("3")));
        assertEquals(0, rows(open("4")));
    }
}
