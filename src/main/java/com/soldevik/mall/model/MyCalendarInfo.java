/*
 * Day label and flag; the constructor order is (day, ishoose), not the field order.
 */
package com.soldevik.mall.model;

public class MyCalendarInfo {
    public boolean ishoose;
    public String day;

    public MyCalendarInfo(String day,boolean ishoose) {
        this.ishoose = ishoose;
        this.day = day;
    }
}
