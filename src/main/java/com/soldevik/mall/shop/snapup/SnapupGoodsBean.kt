package com.soldevik.mall.shop.snapup

/**
 * One snap-up goods of groupbuy/index (datas.groupbuy_list[]): prices as text, start_time and
 * end_time as epoch seconds in text; the countdown state comes from CountDownTimerBean.
 */
class SnapupGoodsBean : CountDownTimerBean() {
    var goods_id: String? = null
    var goods_price: String? = null
    var groupbuy_price: String? = null
    var groupbuy_image: String? = null
    var groupbuy_name: String? = null
    var start_time: String? = null
    var end_time: String? = null
}
