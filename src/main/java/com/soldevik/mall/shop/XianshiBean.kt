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
    private var start_timeStamps: Long = 0
    /**
     * Zero means unset. The getters then derive the value from the string fields.
     */
    private var end_timeStamps: Long = 0

    override fun setStart_timeStamps(start_timeStamps: Long) {
        this.start_timeStamps = start_timeStamps
    }

    /**
     * start_time is read as a plain number, e.g. "12345" gives 12345. Non-numeric text throws
     * NumberFormatException.
     */
    override fun getStart_timeStamps(): Long {
        if (start_timeStamps != 0L) {
            return start_timeStamps
        } else {
            if (null != start_time && start_time?.isEmpty() == false) {
                return start_time?.toLong() ?: 0
            }
        }
        return 0
    }

    override fun setEnd_timeStamps(end_timeStamps: Long) {
        this.end_timeStamps = end_timeStamps
    }

    /**
     * Unlike start_time, end_time is parsed as text in the yyyy/MM/dd HH:mm:ss pattern by
     * AppDateUtil.
     */
    override fun getEnd_timeStamps(): Long {
        if (end_timeStamps != 0L) {
            return end_timeStamps
        } else {
            if (null != end_time && end_time?.isEmpty() == false) {
               val timestamp = AppDateUtil.date2TimeStamp(end_time, "yyyy/MM/dd HH:mm:ss")
                return timestamp.toLong()
            }
        }
        return 0
    }
}
