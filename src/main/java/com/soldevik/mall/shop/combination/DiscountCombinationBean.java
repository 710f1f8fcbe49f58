package com.soldevik.mall.shop.combination;

import com.soldevik.applibrary.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * A bundle offer of a goods detail (goods/goods_detail: datas.bundling[]): its id (bl_id for
 * member_cart/cart_add), name, bundle price, the goods' full price (cost_price) and its goods.
 * Serializable: DiscountCombinationActivity receives it as the "Data" extra.
 */
public class DiscountCombinationBean implements Serializable {
    private String id;
    private String name;
    private String price;
    private String cost_price;
    private List<GoodsBean> goods_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }
}
