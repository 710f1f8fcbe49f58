package com.soldevik.mall.bean.old;

/**
 * Store header from store/show: logo, banner, name, favourite count and whether the signed-in
 * member has favourited the store (1 yes, 0 no). member_id and store_phone are the store's
 * customer-service contact.
 */
public class ShopHomeBean {
    private String store_avatar;
    private String store_banner;
    private String store_name;
    private String favorites_count;
    private int isStoreFavorites;
    private String member_id;
    private String store_phone;

    public String getStore_avatar() {
        return store_avatar;
    }

    public String getStore_banner() {
        return store_banner;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getFavorites_count() {
        return favorites_count;
    }

    public int getIsStoreFavorites() {
        return isStoreFavorites;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getStore_phone() {
        return store_phone;
    }
}
