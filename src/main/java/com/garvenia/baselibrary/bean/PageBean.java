package com.garvenia.baselibrary.bean;

/**
 * The paging block of a list answer (datas.paged or datas.page).
 */
public class PageBean {

    private boolean hasmore;

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }
}
