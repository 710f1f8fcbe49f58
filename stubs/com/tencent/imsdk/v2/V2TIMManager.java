// Stand-in for the Tencent IM SDK (com.tencent.imsdk v2; not served by Maven Central and built on a
// native library): a plain in-memory message store on this device. initSDK takes the app id, which login
// needs first, as the SDK does; login sets the current user; one-to-one text messages are kept per user pair for the life of the process, so history and the conversation
// list show what was sent here. No server, so nothing arrives from the other side.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();

    /** login user -> (other user -> messages, oldest first). */
    private final Map<String, Map<String, List<V2TIMMessage>>> store = new HashMap<>();
    private String loginUser;
    private int sdkAppID;
    private int seq;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    /** Starts the SDK for the app id (a positive number); false for another. */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.sdkAppID = sdkAppID > 0 ? sdkAppID : 0;
        return this.sdkAppID > 0;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkAppID == 0) {
            if (callback != null) callback.onError(6013, "sdk not initialized");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            if (callback != null) callback.onError(6017, "userID is empty");
            return;
        }
        loginUser = userID;
        if (callback != null) callback.onSuccess();
    }

    public synchronized int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Sends a text to userID; the callback gets the stored message. Returns the message id. */
    public synchronized String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (!checkLogin(callback)) return null;
        if (userID == null || userID.isEmpty() || text == null || text.isEmpty()) {
            callback.onError(6017, "invalid parameters");
            return null;
        }
        V2TIMMessage message = new V2TIMMessage(loginUser + "-" + (++seq), loginUser, userID, text);
        messagesOfLoginUser().computeIfAbsent(userID, k -> new ArrayList<>()).add(message);
        callback.onSuccess(message);
        return message.getMsgID();
    }

    synchronized Map<String, List<V2TIMMessage>> messagesOfLoginUser() {
        return store.computeIfAbsent(loginUser, k -> new LinkedHashMap<>());
    }

    synchronized boolean checkLogin(V2TIMValueCallback<?> callback) {
        if (loginUser != null) return true;
        callback.onError(6014, "请先登录聊天服务"); // the SDK's "not logged in"
        return false;
    }
}
