/*
 * Carries one store's share of the cart or of the order confirm. Fields that come from the answer
 * have getters only, except postage, which also has a setter; every field filled in on the device
 * has a setter, and getGoods_list and getStoreVoucherList hand out the live lists.
 */
package com.soldevik.applibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One store of the order confirm (member_buy/buy_step1: datas.store_cart_list[]); also the store
 * head of a cart entry. picktype, phy_id, phy_address, leaveamessage, useCoupon, the voucher list
 * and the full-reduction texts price / discount / desc are filled in on the device.
 */
public class StoreBean {
    private String store_id;
    private String store_name;
    /**
     * Kept as a String, as the API sends it; parse it before adding postage, a double, to it.
     */
    private String store_goods_total;
    /**
     * A double, so summing money here can show rounding error, such as 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    private double postage;
    private List<GoodsBean> goods_list = new ArrayList<>();
    private String picktype;
    private String phy_id;
    private String phy_address;
    private String leaveamessage;
    /**
     * Null until a voucher is chosen; nothing here ties it to an entry of storeVoucherList.
     */
    private CouponBean useCoupon;
    /**
     * Starts empty, but setStoreVoucherList stores the given list as it is, so passing null makes
     * getStoreVoucherList return null.
     */
    private List<CouponBean> storeVoucherList = new ArrayList<>();
    /**
     * price, discount and desc are only set from outside; null here means no full-reduction text
     * was filled in.
     */
    private String price;
    private String discount;
    private String desc;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_goods_total() {
        return store_goods_total;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public String getPicktype() {
        return picktype;
    }

    public void setPicktype(String picktype) {
        this.picktype = picktype;
    }

    public String getPhy_id() {
        return phy_id;
    }

    public void setPhy_id(String phy_id) {
        this.phy_id = phy_id;
    }

    public String getPhy_address() {
        return phy_address;
    }

    public void setPhy_address(String phy_address) {
        this.phy_address = phy_address;
    }

    public String getLeaveamessage() {
        return leaveamessage;
    }

    public void setLeaveamessage(String leaveamessage) {
        this.leaveamessage = leaveamessage;
    }

    public CouponBean getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(CouponBean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public List<CouponBean> getStoreVoucherList() {
        return storeVoucherList;
    }

    public void setStoreVoucherList(List<CouponBean> storeVoucherList) {
        this.storeVoucherList = storeVoucherList;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
