/*
 * Plain data holder for one goods item's details, filled and read through fields that mostly
 * mirror snake_case keys as Strings. Prices, counts, ids and yes/no flags such as is_virtual or
 * is_presell are all kept as text, so callers must parse them before doing arithmetic or
 * comparisons. Specs are nested as a list of spec groups, each with its own list of selectable
 * values. The spellgroup, miaosha_info and xianshi_info data live in private fields reached only
 * through their getter and setter pairs, unlike the public fields above them.
 */
package com.soldevik.mall.shop;

import com.soldevik.mall.shop.group.GroupBuyBean;

import java.util.List;

public class GoodsInfo {
    public String appoint_satedate;
    public String area_info;
    public String bargain_now_price;
    public String color_id;
    public String evaluation_count;
    public String evaluation_good_star;
    public String gc_id_1;
    public String gc_id_2;
    public String gc_id_3;
    public String goods_click;
    public String goods_costprice;
    public String goods_freight;
    public String goods_id;
    public String goods_image_primary;
    public String goods_jingle;
    public String goods_marketprice;
    public String goods_name;
    public String goods_price;
    public String goods_promotion_price;
    public String goods_promotion_type;
    public String goods_salenum;
    public String goods_serial;
    public String goods_storage;
    public String goods_storage_alarm;
    public String goods_unit;
    public String goods_url;
    public String goods_video;
    public String goods_vat;
    public String have_gift;
    public String is_appoint;
    public String is_bargain;
    public String is_fcode;
    public String is_own_shop;
    public String is_presell;
    public String is_spellgroup;
    public String is_virtual;
    /**
     * The only numeric field among the scalar members, so it needs no parsing, and it reads as 0
     * when never set.
     */
    public int lower_limit;
    public String plateid_bottom;
    public String plateid_top;
    public String presell_deliverdate;
    public String promotion_price;
    public String promotion_type;
    public String transport_id;
    public String transport_title;
    public String virtual_indate;
    public String virtual_invalid_refund;
    public String virtual_limit;
    /**
     * The field shares its name with its type, so inside this class the bare name resolves to the
     * field, not the type.
     */
    public groupbuy_info groupbuy_info;
    public String style;
    /**
     * One entry per spec group; a null list and an empty list both mean there are no specs to
     * show.
     */
    public List<goods_spec_info> goods_spec_info;
    public List<GoodsParamInfo> goods_param_info;

    /**
     * Nested spec group: spec_id and spec_name identify the group, and spec_value lists the
     * choices within it.
     */
    public static class goods_spec_info {
        public static class spec_value {
            public String id;
            public String value;
            /**
             * Starts false for every value and nothing in this file changes it, so any code that
             * marks a selected value must set it on the instance.
             */
            public boolean ispick = false;
        }

        public String spec_id;
        public String spec_name;
        public List<spec_value> spec_value;
    }

    /**
     * Private, unlike the flat fields, so it is read and written only through getSpellgroupInfo
     * and setSpellgroupInfo.
     */
    private GroupBuyBean spellgroupInfo;

    public List<AvatarBean> getSpellgroupList() {
        return spellgroupList;
    }

    public void setSpellgroupList(List<AvatarBean> spellgroupList) {
        this.spellgroupList = spellgroupList;
    }

    /**
     * Declared below its accessors, which is legal in Java because field order inside a class does
     * not affect use.
     */
    private List<AvatarBean> spellgroupList;

    public GroupBuyBean getSpellgroupInfo() {
        return spellgroupInfo;
    }

    public void setSpellgroupInfo(GroupBuyBean spellgroupInfo) {
        this.spellgroupInfo = spellgroupInfo;
    }

    private MiaoshaInfoBean miaosha_info;

    public MiaoshaInfoBean getMiaosha_info() {
        return miaosha_info;
    }

    public void setMiaosha_info(MiaoshaInfoBean miaosha_info) {
        this.miaosha_info = miaosha_info;
    }

    private XianshiInfoBean xianshi_info;

    public XianshiInfoBean getXianshi_info() {
        return xianshi_info;
    }

    public void setXianshi_info(XianshiInfoBean xianshi_info) {
        this.xianshi_info = xianshi_info;
    }

}
