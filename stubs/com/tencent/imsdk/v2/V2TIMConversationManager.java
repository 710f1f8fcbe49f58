// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served here and native): see V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** The signed-in user's one-to-one conversations, the latest first, from position nextSeq. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (!im.checkLogin(callback)) return;
        List<V2TIMConversation> all = new ArrayList<>();
        for (List<V2TIMMessage> messages : im.messagesOfLoginUser().values()) {
            V2TIMMessage last = messages.get(messages.size() - 1);
            all.add(new V2TIMConversation(last.getUserID(), last));
        }
        all.sort((a, b) -> Long.compare(b.getLastMessage().getTimestamp(), a.getLastMessage().getTimestamp()));
        int from = (int) Math.min(nextSeq, all.size()), to = Math.min(all.size(), from + count);
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to))));
    }
}
