package com.soldevik.applibrary.bean;

import java.util.List;

/**
 * One store's entry of the cart (member_cart/cart_list: datas.cart_list[]). ispick is the local
 * tick of the whole store and is not part of the answer.
 */
public class CartListBean {
    public boolean ispick;
    private StoreBean store;
    private List<StoreGoodsBean> goods;

    public StoreBean getStore() {
        return store;
    }

    public List<StoreGoodsBean> getGoods() {
        return goods;
    }
}
