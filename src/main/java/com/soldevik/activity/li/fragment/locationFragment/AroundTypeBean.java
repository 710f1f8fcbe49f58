package com.soldevik.activity.li.fragment.locationFragment;

/**
 * A shop category of the nearby tab's filter (index/nearby_search cate_list): id and name. The
 * name-only form is the "all categories" row, whose empty id means no filter.
 */
public class AroundTypeBean {
    private String gc_id;
    private String gc_name;

    public AroundTypeBean() {
    }

    public AroundTypeBean(String gc_name) {
        this.gc_name = gc_name;
    }

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }
}
