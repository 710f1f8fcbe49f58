/*
 * Tracks a CountDownTimerBean's phase and remaining seconds against the device clock. init sorts a
 * bean still at STATUS_UNKNOW into not started, running or ended. update then refreshes the
 * matching count and puts the status back to STATUS_UNKNOW once that count reaches zero, so the
 * next init call moves the bean on to its next phase.
 */
package com.soldevik.mall.shop.discount

import com.soldevik.mall.shop.snapup.CountDownTimerBean

/**
 * 增加计时器 的数据类的 结构工具类
 */
class CountDownTimerUtil {

    companion object {
        fun <T : CountDownTimerBean> init(bean: T) {
            // Beans already classified are left alone, so repeated init calls do not reset a
            // running count.
            if (bean.countDownTimerStatus != CountDownTimerBean.STATUS_UNKNOW) return
            // Whole seconds: a start of 1000 and a now of 990 give STATUS_START with 10 left, and
            // a now equal to either timestamp falls into the running branch.
            val nowTime = System.currentTimeMillis() / 1000
            if (nowTime < bean.start_timeStamps) {
                // 未开始
                bean.countDownTimerStatus = CountDownTimerBean.STATUS_START;
                bean.countDownTimerStart = bean.start_timeStamps - nowTime;
            } else if (nowTime > bean.end_timeStamps) {
                // 已结束
                bean.countDownTimerStatus = CountDownTimerBean.STATUS_END;
            } else {
                // 计时中
                bean.countDownTimerStatus = CountDownTimerBean.STATUS_PROCESSING;
                bean.countDownTimerEnd = bean.end_timeStamps - nowTime;
            }
        }

        /**
         * Recomputes the count from the timestamps and the clock, so extra or missed calls do not
         * skew it.
         */
        fun <T : CountDownTimerBean> update(bean: T) {
            when (bean.countDownTimerStatus) {
                CountDownTimerBean.STATUS_START -> {
                    // 开始计时中
                    bean.countDownTimerStart = bean.start_timeStamps - System.currentTimeMillis() / 1000;
                    if (bean.countDownTimerStart <= 0) {
                        bean.countDownTimerStatus = CountDownTimerBean.STATUS_UNKNOW
                    }
                }
                CountDownTimerBean.STATUS_PROCESSING -> {
                    // 结束计时中
                    bean.countDownTimerEnd = bean.end_timeStamps - System.currentTimeMillis() / 1000;
                    if (bean.countDownTimerEnd <= 0) {
                        bean.countDownTimerStatus = CountDownTimerBean.STATUS_UNKNOW
                    }
                }
            }
        }

        fun <T : CountDownTimerBean> format(bean: T) {

        }
    }
}
