/*
 * Tests the message screens as member 1 against a fresh backend holding the rows the class comment
 * lists. start builds a screen from an intent through its lifecycle and settles, and the tests
 * then click rows and read the started intents along with the backend's read and message lists.
 * readBy tells whether member 1 has a read record for an id in a given list, which is how opening
 * a message or a notice is checked on the backend side. Unread marks are checked through the
 * visibility of a view in each row.
 */
package com.soldevik.mall.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.utils.AppIMUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages: the message centre, the three message lists, a message's detail, sending one, and the notices
 * (member 1 has personal messages 1 (read) and 2, common message 3, system messages 4 (read) and 5, notices
 * 1 (read) and 2).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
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

    private static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Scans every row and returns true at the first one that belongs to member 1 and carries the
     * id in idField. Ids are compared as strings, so the id must be given in its stored form.
     */
    private boolean readBy(String list, String idField, String id) {
        for (JsonElement e : server.state().list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("member_id").getAsString().equals("1") && o.get(idField).getAsString().equals(id)) return true;
        }
        return false;
    }

    @Test
    public void centreShowsUnreadCountsAndConversationsAndOpensAList() throws Exception {
        // Starts IM with an app id, signs in and sends a text to store1, so the centre has one
        // conversation to show. The callbacks ignore the outcome.
        AppIMUtils.initTxim(RuntimeEnvironment.getApplication(), 1400000001);
        V2TIMManager.getInstance().login("msg-centre-member", "sig", null);
        V2TIMManager.getInstance().sendC2CTextMessage("您好，请问何时发货", "store1", new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        MsgCenterActivity activity = start(MsgCenterActivity.class, new Intent());

        // One unread in each list: personal 1 is read and 2 is not, common 3 is unread, and system
        // 4 is read while 5 is not.
        assertEquals("1", text(activity.mBinding.getRoot(), R.id.dian_red1));
        assertEquals("1", text(activity.mBinding.getRoot(), R.id.dian_red2));
        assertEquals("1", text(activity.mBinding.getRoot(), R.id.dian_red3));
        View row = activity.mBinding.rcActivityMsg.getChildAt(0);
        assertEquals("store1", text(row, R.id.tv_holder_conversation_name));
        assertEquals("您好，请问何时发货", text(row, R.id.tv_holder_conversation_desc));

        row.performClick();
        // The chat screen is checked by class name as a string, and it must receive the
        // conversation's peer as user_id.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soldevik.mall.shop.DialogueActivity", chat.getComponent().getClassName());
        assertEquals("store1", chat.getStringExtra("user_id"));

        activity.mBinding.tvActivityMsg3.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgRefreshActivity.class.getName(), next.getComponent().getClassName());
        // The third entry opens the message list with VALUE_3 under KEY_TYPE.
        assertEquals(MsgRefreshActivity.VALUE_3, next.getIntExtra(MsgRefreshActivity.KEY_TYPE, -1));
    }

    @Test
    public void openingAMessageMarksItRead() throws Exception {
        MsgRefreshActivity list = start(MsgRefreshActivity.class, new Intent().putExtra(MsgRefreshActivity.KEY_TYPE, MsgRefreshActivity.VALUE_1));
        RecyclerView rows = list.mBinding.rcActivityMyMsg;
        // VALUE_1 lists member 1's two personal messages. The unread one comes first with its mark
        // shown, and the read one follows without it.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("你好，请问拼团还差几人？", text(rows.getChildAt(0), R.id.tv_holder_my_msg_content));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.v_holder_my_msg_tip).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.v_holder_my_msg_tip).getVisibility());

        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        MsgDetailActivity activity = start(MsgDetailActivity.class, detail);

        assertEquals("你好，请问拼团还差几人？", activity.mBinding.tvActivityMsgDetailContent.getText().toString());
        // Opening the detail records a read of message 2 on the backend. The row in the list,
        // which is still built, loses its unread mark.
        assertTrue(readBy("message_reads", "message_id", "2"));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.v_holder_my_msg_tip).getVisibility());
    }

    @Test
    public void sendingAMessageDeliversItToTheNamedMember() throws Exception {
        EditMsgActivity activity = start(EditMsgActivity.class, new Intent());
        // An unknown receiver name is refused with a toast and leaves the screen open, so the same
        // screen is retried below with a valid name.
        activity.mBinding.editActivityEditMsg.setText("nobody");
        activity.mBinding.editActivityEditMsgContent.setText("周末有空吗");
        activity.mBinding.btnActivityEditMsg.performClick();
        TestBackend.settle();
        assertEquals("收信会员不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.mBinding.editActivityEditMsg.setText("buyer2");
        activity.mBinding.btnActivityEditMsg.performClick();
        TestBackend.settle();

        assertTrue(activity.isFinishing());
        // The stored message is found by its body. It goes to member 2 and names the signed-in
        // member as the sender.
        JsonObject sent = server.state().find("messages", "message_body", "周末有空吗");
        assertEquals("2", sent.get("to_member_id").getAsString());
        assertEquals("testuser", sent.get("from_member_name").getAsString());
    }

    @Test
    public void openingANoticeMarksOnlyThatNoticeRead() throws Exception {
        NewMsgActivity list = start(NewMsgActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.lv_station_letter);
        assertEquals("五一放假发货安排", text(rows.getChildAt(0), R.id.reward));
        // The unread notice comes first and shows the arrow; the read one below has it gone.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_arrow).getVisibility());

        rows.getChildAt(0).performClick();
        // The detail is built from the intent the list started when the first row was tapped.
        MsgDetailsActvity detail = start(MsgDetailsActvity.class, shadowOf(list).getNextStartedActivity());

        assertEquals("五一放假发货安排", text(detail.getWindow().getDecorView(), R.id.title));
        assertTrue(readBy("notice_reads", "notice_id", "2"));
        // the notice's id is no message id: message 2 stays unread
        assertFalse(readBy("message_reads", "message_id", "2"));
    }
}
