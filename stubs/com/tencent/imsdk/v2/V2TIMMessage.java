// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served here and native): see V2TIMManager.
// Only text messages are made here.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;

    private final String msgID, sender, userID;
    private final V2TIMTextElem textElem;
    private final long timestamp = System.currentTimeMillis() / 1000;

    V2TIMMessage(String msgID, String sender, String userID, String text) {
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.textElem = new V2TIMTextElem(text);
    }

    public String getMsgID() {
        return msgID;
    }

    /** The sender's user id. */
    public String getSender() {
        return sender;
    }

    /** The other side of the one-to-one conversation. */
    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public int getElemType() {
        return V2TIM_ELEM_TYPE_TEXT;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }
}
