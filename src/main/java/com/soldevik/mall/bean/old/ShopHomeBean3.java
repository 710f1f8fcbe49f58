package com.soldevik.mall.bean.old;

/**
 * One goods category of a store (store/get_store_goods_class).
 */
public class ShopHomeBean3 {
    private String gc_id;
    private String gc_name;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }
}
