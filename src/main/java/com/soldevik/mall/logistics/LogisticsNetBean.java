package com.soldevik.mall.logistics;

import com.soldevik.mall.shop.LogisticsBean;

import java.util.List;

/**
 * The shipment of an order (member_order/search_deliver: datas): courier, tracking number and trace, newest first.
 */
public class LogisticsNetBean {
    public String express_name;
    public String shipping_code;
    public List<LogisticsBean> deliver_info;
}
