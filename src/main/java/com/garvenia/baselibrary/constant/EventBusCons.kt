package com.garvenia.baselibrary.constant

/**
 * 事件总线常量
 */
object EventBusCons {

    /**跳转登录页*/
    const val BUS_INTENT_LOGIN_PAGE      = "BUS_INTENT_LOGIN_PAGE"

    /** 刷新 投诉列表*/
    const val BUS_RESRESH_COMPLAIN_LIST = "BUS_RESRESH_COMPLAIN_LIST"
    /** 刷新 通知列表*/
    const val BUS_RESRESH_NOTIC_LIST = "BUS_RESRESH_NOTIC_LIST"
    /** 刷新 推广玩家订单列表*/
    const val BUS_RESRESH_PROMOTION_ORDER_LIST = "BUS_RESRESH_PROMOTION_ORDER_LIST"

}
