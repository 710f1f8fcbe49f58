package com.soldevik.mall.bean;

import com.garvenia.baselibrary.constant.RequestCons;

/**
 * Paging state of a list screen: the page to request next (from RequestCons.PAGE_INIT_INDEX), the
 * page size, and the page count the server reported (unknown until setMaxPage).
 */
public class PageInfo {
    private int page = RequestCons.PAGE_INIT_INDEX;
    private int size = RequestCons.PAGE_SIZE;
    private int maxPage = Integer.MAX_VALUE;

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    /** Back to the first page (a refresh). */
    public void reset() {
        page = RequestCons.PAGE_INIT_INDEX;
        maxPage = Integer.MAX_VALUE;
    }

    public boolean isFirstPage() {
        return page == RequestCons.PAGE_INIT_INDEX;
    }

    public void nextPage() {
        page += RequestCons.PAGE_ADD_INDEX;
    }

    /** Whether the page to request next is still within the reported page count. */
    public boolean getLoadMore() {
        return page <= maxPage;
    }
}
