package com.soldevik.mall.bean;

/**
 * Message-centre icons; only its element type is named (Model.ModelInteface.messageActivityModelSuccess).
 */
public class IconBean {
    public static class DatasBean {
    }
}
