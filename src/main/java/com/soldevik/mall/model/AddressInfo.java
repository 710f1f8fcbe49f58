package com.soldevik.mall.model;

import java.io.Serializable;

/**
 * One delivery address (member_address/address_list: datas.address_list[]; member_buy/buy_step1:
 * datas.address_info; a group buy's reciver_info). Serializable because it travels in Intents
 * between the address screens and the order confirm screen. content is not part of an address:
 * JsonParse.changeAddress puts there the freight answer of member_buy/change_address, a JSON object
 * text {store_id: freight}.
 */
public class AddressInfo implements Serializable {
    private String address_id;
    private String true_name;
    private String mob_phone;
    private String phone;
    private String city_id;
    private String area_id;
    private String area_info;
    private String address;
    private String is_default;
    private String code;
    private String content;

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
