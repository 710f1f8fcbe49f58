/*
 * Holds one limited-time sale session read from JSON into Expose-marked string fields, and derives
 * the session's start and end times for the CountDownTimerBean it extends.
 */
package com.soldevik.mall.shop.limited

import com.google.gson.annotations.Expose
import com.soldevik.mall.shop.snapup.CountDownTimerBean

import java.io.Serializable

class LimitedTimeBean : CountDownTimerBean(), Serializable {
    /**start_timeStamps 和 end_timeStamps 是下方算的时间戳*/
    @Expose
    var scene: String? = null

    @Expose
    var desc: String? = null

    @Expose
    var timestamp: String? = null

    @Expose
    var datetime: String? = null

    @Expose
    var state: String? = null

    @Expose
    var start_hour: String? = null

    @Expose
    var end_hour: String? = null

    /**
     * Adds start_hour as seconds to timestamp, e.g. timestamp "1000" and start_hour "10" give 1000
     * + 10 * 3600 = 37000; a null or empty timestamp gives 0, a null start_hour with a set
     * timestamp throws, and values written through the setter are never returned by the getter.
     */
    override var start_timeStamps: Long = 0
        get() {
            var time: Long = 0
            if (!timestamp.isNullOrEmpty()) {
                time = java.lang.Long.valueOf(timestamp).toLong() + start_hour!!
                    .toInt() * 3600
            }
            return time
        }
        set

    /**
     * Same rule with end_hour, so end minus start is (end_hour - start_hour) * 3600.
     */
    override var end_timeStamps: Long = 0
        get() {
            var time: Long = 0
            if (!timestamp.isNullOrEmpty()) {
                time = java.lang.Long.valueOf(timestamp).toLong() + end_hour!!
                    .toInt() * 3600
            }
            return time
        }
        set
}
