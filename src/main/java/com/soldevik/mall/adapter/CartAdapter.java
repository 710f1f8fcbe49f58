package com.soldevik.mall.adapter;

import android.widget.TextView;

/**
 * The old cart list's row views. NetRun.upCartGoodsNum(cartId, num, CartListInfo, ViewHolder)
 * writes the server's price and count into them; the cart tab itself draws its rows with
 * ShopCartAdapter, so only the row holder is kept here.
 */
public class CartAdapter {
    public static class ViewHolder {
        public TextView price;
        public TextView num;
        /** The "X<count>" label next to the count. */
        public TextView tv_amountfcf1;
    }
}
