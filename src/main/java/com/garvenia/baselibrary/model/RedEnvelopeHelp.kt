package com.garvenia.baselibrary.model

import android.text.Html
import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.Date

object RedEnvelopeHelp {

    /**
     * To show various red envelopes type
     */
    fun showRedEnvelopeType(tv: TextView, type: String?) {
        // Any other type, null included, leaves the TextView's current text unchanged.
        when (type) {
            "4" -> tv.text = "红包类型: 余额红包"
            "5" -> tv.text = "红包类型: 积分红包"
            "6" -> tv.text = "红包类型: 代金券红包"
        }
    }

    /**
     * To show various red envelops amount
     */
    fun showredEnvelopeAmount(tv: TextView, type: String?, amount: String?) {
        // Only type "5" is shown in points; every other value, null included, gets the 元 suffix.
        if (type == "5") {
            tv.text = String.format("红包金额: %s积分", amount)
        } else {
            tv.text = String.format("红包金额: %s元", amount)
        }
    }

    fun giveTime(tv: TextView, time: String) {
        // Only the date part is shown, through the one-argument overload that labels it as the
        // receive time.
        val stTime = TimeStamp2Date(time, "yyyy-MM-dd")!!
        tv.text = Html.fromHtml(getValidityTime(stTime))
    }

    /**
     * HTML text showing the receive time
     */
    private fun getValidityTime(startTime: String): String {
        return "<font color='#808080'>领取时间</font><font color='#DA2230'>$startTime</font>"
    }

    /**
     * HTML text showing the validity period from start to end
     */
    private fun getValidityTime(startTime: String, endTime: String): String {
        return "<font color='#808080'>有效期</font><font color='#DA2230'>" + startTime + "</font>" +
                "<font color='#808080'>至</font><font color='#DA2230'>" + endTime + "</font>"
    }

    /**
     * 时间戳转换为日期
     *
     * @param timestampString 时间戳字符串
     * @param formats         格式化方式(例如，yyyy-MM-dd或yyyy-MM-dd hh:mm:ss或yyyy-MM-dd HH:mm)
     * @return 日期字符串
     */
    fun TimeStamp2Date(timestampString: String, formats: String?): String? {
        // The string holds seconds; Date wants milliseconds, e.g. "1600000000" becomes
        // 1600000000000. Non-numeric text throws NumberFormatException.
        val timestamp = timestampString.toLong() * 1000
        return SimpleDateFormat(formats).format(Date(timestamp))
    }
}
