package com.garvenia.baselibrary.bean;

/**
 * Base of the form-row beans: a row with a centre title is drawn as the toolbar.
 */
public class ToolBarBean {

    private String centerBarTitle;

    public String getCenterBarTitle() {
        return centerBarTitle;
    }

    public void setCenterBarTitle(String centerBarTitle) {
        this.centerBarTitle = centerBarTitle;
    }
}
