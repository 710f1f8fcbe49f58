package com.soldevik.mall.model;

/**
 * One goods category (goods_class: datas.class_list[]; goods_class/getChildByFirstId:
 * datas.goods_class[]).
 */
public class CategoryList {
    public String gc_id;
    public String gc_name;
}
