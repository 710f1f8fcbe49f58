package com.soldevik.applibrary.bean;

import java.io.Serializable;

/**
 * One goods line of the cart, of the order confirm (buy_step1) and of a bundle offer. ispick is the
 * local tick in the cart. Prices and amounts are strings as the API sends them; the direct-currency
 * amounts are numbers. Serializable because bundle offers travel in an Intent.
 */
public class GoodsBean implements Serializable {
    public boolean ispick;
    private String cart_id;
    private String goods_id;
    private String goods_name;
    private String goods_image_url;
    private String goods_price;
    private String goods_num;
    private String goods_sum;
    private String store_id;
    private double direct_currency;
    private double use_direct_currency;
    private String bl_id;
    private String name;
    private String image;
    private String price;
    private String shop_price;

    public String getCart_id() {
        return cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_sum() {
        return goods_sum;
    }

    public void setGoods_sum(String goods_sum) {
        this.goods_sum = goods_sum;
    }

    public String getStore_id() {
        return store_id;
    }

    public double getDirect_currency() {
        return direct_currency;
    }

    public double getUse_direct_currency() {
        return use_direct_currency;
    }

    public void setUse_direct_currency(double use_direct_currency) {
        this.use_direct_currency = use_direct_currency;
    }

    public String getBl_id() {
        return bl_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getShop_price() {
        return shop_price;
    }
}
