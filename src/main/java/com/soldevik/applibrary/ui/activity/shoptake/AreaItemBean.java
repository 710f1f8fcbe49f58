package com.soldevik.applibrary.ui.activity.shoptake;

/**
 * One entry of a single-wheel picker (WheelSelDialog): an id and the name shown.
 */
public class AreaItemBean {

    private String area_id;
    private String area_name;

    public AreaItemBean(String area_id, String area_name) {
        this.area_id = area_id;
        this.area_name = area_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }
}
