/*
 * Holds one store's goods: a count, the goods list and a total price, with no check that the count
 * matches the list size.
 */
package com.soldevik.applibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreGoodsBean {
    private int goods_num;
    /**
     * Gson reads the JSON key goods_list into goodList, so the Java name can differ from the key.
     */
    @SerializedName("goods_list")
    private List<GoodsBean> goodList;
    /**
     * An int, so the total carries no fractional part.
     */
    private int good_total_price;

    public List<GoodsBean> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<GoodsBean> goodList) {
        this.goodList = goodList;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getGood_total_price() {
        return good_total_price;
    }

    public void setGood_total_price(int good_total_price) {
        this.good_total_price = good_total_price;
    }
}
