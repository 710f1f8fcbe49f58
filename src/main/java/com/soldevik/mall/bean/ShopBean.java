/*
 * Models one page of the shop list answer: the outer bean only wraps datas, whose store_list
 * carries the shops while hasmore, curpage and page_total place that page among all pages. Every
 * field is private with a getter and no setter, so values reach it only when something fills the
 * fields directly, as a JSON reader does.
 */
package com.soldevik.mall.bean;

import java.util.List;

/**
 * store/list_app: datas{store_list, hasmore, curpage, page_total}.
 */
public class ShopBean {
    /**
     * Java leaves this null when the answer carries no datas, so a caller checks it before
     * reaching store_list.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<StoreListBean> store_list;
        private boolean hasmore;
        private int curpage;
        private int page_total;

        public List<StoreListBean> getStore_list() {
            return store_list;
        }

        public boolean isHasmore() {
            return hasmore;
        }

        public int getCurpage() {
            return curpage;
        }

        public int getPage_total() {
            return page_total;
        }

        /** One shop: name, logo, main business, address, sales and distance in metres ("" without a location). */
        public static class StoreListBean {
            private String store_id;
            private String store_name;
            private String store_avatar;
            private String store_zy;
            private String store_address;
            private String store_sales;
            /**
             * Kept as a string, so a shop without a location arrives as an empty string rather
             * than a number; parse it before comparing distances.
             */
            private String distance;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_avatar() {
                return store_avatar;
            }

            public String getStore_zy() {
                return store_zy;
            }

            public String getStore_address() {
                return store_address;
            }

            public String getStore_sales() {
                return store_sales;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
