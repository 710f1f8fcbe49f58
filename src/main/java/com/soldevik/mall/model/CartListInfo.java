package com.soldevik.mall.model;

/**
 * One line of the old cart list (CartAdapter rows), as member_cart/cart_edit_quantity answers it:
 * JsonParse.CartQuantityUpdate fills goods_num from the answer's quantity and goods_price from its
 * goods_price. Both are strings as the API sends them.
 */
public class CartListInfo {
    private String goods_num;
    private String goods_price;

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }
}
