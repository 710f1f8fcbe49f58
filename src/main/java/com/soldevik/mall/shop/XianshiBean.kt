/*
 * Holds one deal record for a goods item: ids, name, image, regular and deal prices and the
 * discount, with start and end times kept as strings and marked @Expose for Gson. It overrides the
 * CountDownTimerBean timestamp properties. A stored non-zero value takes priority; otherwise each
 * getter derives its value from its string, and null or empty text gives 0.
 */
package com.soldevik.mall.shop

import com.google.gson.annotations.Expose
import com.garvenia.baselibrary.utils.AppDateUtil
import com.soldevik.mall.shop.snapup.CountDownTimerBean

//限时折扣活动
class XianshiBean : CountDownTimerBean() {

    //接口返回字段
    @Expose
    var xianshi_id: String? = null

    @Expose
    var xianshi_name: String? = null

    @Expose
    var start_time: String? = null

    @Expose
    var end_time: String? = null

    @Expose
    var goods_id: String? = null

    @Expose
    var xianshi_goods_id: String? = null

    @Expose
    var goods_image: String? = null

    @Expose
    var goods_price: String? = null

    @Expose
    var xianshi_price: String? = null

    @Expose
    var goods_name: String? = null

    @Expose
    var xianshi_discount: String? = null

    // 获取活动开始、结束时间时才使用
    /**
     * Zero means unset. The getters then derive the value from the string fields.
     * start_time is read as a plain number, e.g. "12345" gives 12345. Non-numeric text throws
     * NumberFormatException.
     */
    override var start_timeStamps: Long = 0
        get() {
            if (field != 0L) {
                return field
            } else {
                if (null != start_time && start_time?.isEmpty() == false) {
                    return start_time?.toLong() ?: 0
                }
            }
            return 0
        }

    /**
     * Unlike start_time, end_time is read as date text in the "yyyy/MM/dd HH:mm:ss" format through
     * AppDateUtil.date2TimeStamp, and its result is converted with toLong.
     */
    override var end_timeStamps: Long = 0
        get() {
            if (field != 0L) {
                return field
            } else {
                if (null != end_time && end_time?.isEmpty() == false) {
                   val timestamp = AppDateUtil.date2TimeStamp(end_time, "yyyy/MM/dd HH:mm:ss")
                    return timestamp.toLong()
                }
            }
            return 0
        }
}
