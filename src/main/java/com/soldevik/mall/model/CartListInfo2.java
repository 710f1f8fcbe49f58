package com.soldevik.mall.model;

/**
 * The newer cart list (Cart2Adapter rows). Only the line's count is kept on the client side: NetRun
 * writes the requested quantity back into goods_num once the server has accepted it.
 */
public class CartListInfo2 {
    public static class cart_list {
        public String goods_num;
    }
}
