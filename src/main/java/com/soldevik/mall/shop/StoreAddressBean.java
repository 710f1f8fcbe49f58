/*
 * Serializable holder for one physical store choice, made up of id, phone, address, a distance
 * string and an int selected flag. Being Serializable lets it be put into a Bundle or Intent extra
 * and read back as a copy.
 */
package com.soldevik.mall.shop;

import java.io.Serializable;

public class StoreAddressBean implements Serializable {
    private String phy_store_id;
    private String phy_phone;
    private String phy_address;
    private String distance;
    /**
     * Stored as an int, not a boolean; it starts at 0 until a caller sets it.
     */
    private int selected;

    public String getPhy_store_id() {
        return phy_store_id;
    }

    public void setPhy_store_id(String phy_store_id) {
        this.phy_store_id = phy_store_id;
    }

    public String getPhy_phone() {
        return phy_phone;
    }

    public void setPhy_phone(String phy_phone) {
        this.phy_phone = phy_phone;
    }

    public String getPhy_address() {
        return phy_address;
    }

    public void setPhy_address(String phy_address) {
        this.phy_address = phy_address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
