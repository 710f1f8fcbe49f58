package com.soldevik.applibrary.bean;

import java.util.List;

/**
 * datas of member_cart/cart_list. cart_list stays null when the answer has none.
 */
public class ShoppingCardBean {
    private List<CartListBean> cart_list;

    public List<CartListBean> getCart_list() {
        return cart_list;
    }
}
