/*
 * Chat screen on the IM SDK. onCreate checks the peer id, sets up the list and the send button,
 * then asks for up to 50 one-to-one messages. The returned list is reversed so the oldest sits at
 * the top before it fills the adapter. send appends the message the server returns and scrolls
 * down. The adapter draws every message with one row layout and hides the bubble for the side it
 * does not belong to.
 */
package com.soldevik.mall.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.soldevik.mall.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天: the one-to-one IM conversation with user_id (extras user_id, user_name shown as the title,
 * user_faceUrl), opened from the goods detail (the store's seller) and the message centre. Shows the
 * history, oldest first, and sends text messages.
 */
public class DialogueActivity extends AppCompatActivity {

    /**
     * Peer id; every history and send call is made with it.
     */
    private String userId;
    private RecyclerView recyclerView;
    private EditText etInput;
    /**
     * Created with the activity, so it exists before the history callback can fill it.
     */
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogue);
        userId = getIntent().getStringExtra("user_id");
        // Without a peer there is nothing to load or send to. The screen closes at once, and
        // return stops the rest of setup from running.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        View toolbar = findViewById(R.id.toolbar_activity_dialogue);
        String name = getIntent().getStringExtra("user_name");
        // Falls back to the id when no name was passed.
        toolbar.<TextView>findViewById(R.id.tv_common_toolbar_title).setText(TextUtils.isEmpty(name) ? userId : name);
        toolbar.findViewById(R.id.iv_common_toolbar_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.rv_activity_dialogue);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        etInput = findViewById(R.id.et_activity_dialogue);
        findViewById(R.id.tv_activity_dialogue_send).setOnClickListener(v -> send());
        // Asks for at most 50 messages with no anchor message given.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, 50, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Copied before reversing, so the list the SDK handed over is not changed.
                List<V2TIMMessage> list = new ArrayList<>(messages);
                Collections.reverse(list);
                adapter.setList(list);
                scrollToEnd();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    private void send() {
        String text = etInput.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.show("请输入消息内容");
            return;
        }
        V2TIMManager.getInstance().sendC2CTextMessage(text, userId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                // UI work from the callback is posted to the main thread. The input is cleared
                // only after the server accepted the message, so a failed send keeps the typed
                // text.
                runOnUiThread(() -> {
                    etInput.setText("");
                    adapter.addData(message);
                    scrollToEnd();
                });
            }

            @Override
            public void onError(int code, String desc) {
                runOnUiThread(() -> ToastUtils.show(desc));
            }
        });
    }

    private void scrollToEnd() {
        // Guarded so an empty list never asks to scroll to position -1.
        if (adapter.getItemCount() > 0) recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    static class MessageAdapter extends BaseQuickAdapter<V2TIMMessage, BaseViewHolder> {
        MessageAdapter() {
            super(R.layout.holder_dialogue_message, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, V2TIMMessage message) {
            // Only text elements are read; any other element type gets the fixed placeholder.
            String text = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? message.getTextElem().getText() : "[消息]";
            holder.setText(R.id.tv_holder_dialogue_left, text);
            holder.setText(R.id.tv_holder_dialogue_right, text);
            // Both views get the text, and isSelf picks which one shows: own messages on the
            // right, the peer's on the left.
            holder.setGone(R.id.tv_holder_dialogue_left, message.isSelf());
            holder.setGone(R.id.tv_holder_dialogue_right, !message.isSelf());
        }
    }
}
