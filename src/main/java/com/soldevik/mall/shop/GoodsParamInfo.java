/*
 * Groups goods parameters under one display name, with each entry a ParamBean in data.
 */
package com.soldevik.mall.shop;

import java.util.List;

public class GoodsParamInfo {
    public String name;
    public List<ParamBean>data;
}
