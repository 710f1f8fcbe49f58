/*
 * Pairs an int img with a text label; the no-arg constructor leaves img at 0 and text null.
 */
package com.soldevik.mall.bean;

public class SessionMuneInfo {
    public SessionMuneInfo(int img, String text) {
        this.img = img;
        this.text = text;
    }

    public SessionMuneInfo() {

    }

    public int img;
    public String text;
}
