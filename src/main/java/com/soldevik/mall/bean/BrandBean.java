package com.soldevik.mall.bean;

import java.util.List;

/**
 * near_store/get_near_brand: datas is a list of brand groups (one per initial letter), each with its
 * brands.
 */
public class BrandBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<ListBean> list;

        public static class ListBean {
            private String brand_id;
            private String brand_name;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }
        }
    }
}
