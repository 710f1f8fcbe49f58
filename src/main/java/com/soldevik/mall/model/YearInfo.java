/*
 * Pairs a year label with whether that year is picked.
 */
package com.soldevik.mall.model;

public class YearInfo {
    public String year;
    public boolean ispick;

    public YearInfo(String year, boolean ispick) {
        this.year = year;
        this.ispick = ispick;
    }
}
