// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served here and native): see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String userID;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String userID, V2TIMMessage lastMessage) {
        this.userID = userID;
        this.lastMessage = lastMessage;
    }

    public String getUserID() {
        return userID;
    }

    /** The stand-in keeps no profiles, so a conversation shows its user id. */
    public String getShowName() {
        return userID;
    }

    public String getFaceUrl() {
        return "";
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
