package com.soldevik.applibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the province / city / district tree (index/getAreaListAll: datas.list). The children
 * sit under "childList", and a node without children keeps an empty list.
 */
public class AreaBean {
    private String area_id;
    private String area_name;
    private List<AreaBean> childList = new ArrayList<>();

    public AreaBean() {
    }

    public AreaBean(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public List<AreaBean> getChildList() {
        return childList;
    }
}
