package com.soldevik.mall.adapter;

import android.widget.TextView;

/**
 * The newer cart list's goods row views (Gadapter: the goods adapter inside a store row).
 * NetRun.upCartGoodsNum(cartId, num, CartListInfo2.cart_list, ViewHolder) writes the server's
 * price and count into them; the cart tab itself draws its rows with ShopCartAdapter, so only the
 * row holder is kept here.
 */
public class Cart2Adapter {
    public static class Gadapter {
        public static class ViewHolder {
            public TextView tv_gprice;
            public TextView add_sub_tv_num;
        }
    }
}
