/*
 * Wraps a single cart goods count, stored as a String rather than a number.
 */
package com.soldevik.mall.bean;

public class ShopCardNumberBean {

    private String cart_goods_num;

    public String getCart_goods_num() {
        return cart_goods_num;
    }

    public void setCart_goods_num(String cart_goods_num) {
        this.cart_goods_num = cart_goods_num;
    }
}
