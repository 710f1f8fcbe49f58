package com.soldevik.mall.shop.snapup

/**
 * 模拟倒计时的实体类
 */
open class CountDownTimerBean {
    // Transient: subclasses (LimitedTimeBean, XianshiBean) keep their own fields of these names,
    // which Gson would otherwise reject as declared twice.
    @Transient open var start_timeStamps: Long = 0
    @Transient open var end_timeStamps: Long = 0

    var countDownTimerSeconds = -1L
    var countDownTimerEnd: Long = -1L
    var countDownTimerStart: Long = -1L

    /**
     * STATUS_UNKNOW means not yet computed; the adapter recomputes counters from timestamps only
     * in this state.
     */
    var countDownTimerStatus: Int = STATUS_UNKNOW

    companion object {
        const val STATUS_END = 0
        const val STATUS_START = 1
        const val STATUS_PROCESSING = 2
        const val STATUS_UNKNOW = 3
    }
}
