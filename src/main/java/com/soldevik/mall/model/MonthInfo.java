/*
 * Month label plus selection flag; the only constructor requires both values.
 */
package com.soldevik.mall.model;

public class MonthInfo {
    public String month;
    public boolean ispick;

    public MonthInfo(String month, boolean ispick) {
        this.month = month;
        this.ispick = ispick;
    }
}
