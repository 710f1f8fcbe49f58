// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served here and native): see V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    /** Up to count messages with userID older than lastMsg (all when null), the newest first, as the SDK gives them. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (!im.checkLogin(callback)) return;
        List<V2TIMMessage> messages = new ArrayList<>(im.messagesOfLoginUser().getOrDefault(userID, Collections.emptyList()));
        int end = lastMsg == null ? messages.size() : Math.max(0, messages.indexOf(lastMsg));
        List<V2TIMMessage> page = new ArrayList<>(messages.subList(Math.max(0, end - count), end));
        Collections.reverse(page);
        callback.onSuccess(page);
    }
}
