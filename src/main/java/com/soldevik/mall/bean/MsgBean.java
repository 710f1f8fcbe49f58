package com.soldevik.mall.bean;

/**
 * Message-centre messages; only its element type is named (Model.ModelInteface.messageActivityModelSuccess).
 */
public class MsgBean {
    public static class DatasBean {
        public static class MessageArrayBean {
        }
    }
}
