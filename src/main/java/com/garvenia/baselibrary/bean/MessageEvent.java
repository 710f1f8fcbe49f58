package com.garvenia.baselibrary.bean;

/**
 * EventBus message: 1010 = logged out; 1011 = jump to a main tab named by msg.
 */
public class MessageEvent {

    private final int code;
    private final String msg;

    public MessageEvent(int code) {
        this(code, "");
    }

    public MessageEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
