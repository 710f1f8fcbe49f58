/*
 * Holds the phone area codes that BaseData.getDatas returns for index/getAreaCode; getList hands
 * out the list itself, not a copy, so a caller's changes show in the bean.
 */
package com.soldevik.applibrary.bean;

import com.soldevik.applibrary.api.ErrorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone area codes (datas of index/getAreaCode). error comes from ErrorBean and is null on success.
 */
public class AreaCodeBean extends ErrorBean {
    /**
     * Starts as an empty list, so getList is not null when the answer has no list field.
     */
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String area_code;
        private String icon;
        private String area_name;
        private String code;

        public String getArea_code() {
            return area_code;
        }

        public String getIcon() {
            return icon;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getCode() {
            return code;
        }
    }
}
