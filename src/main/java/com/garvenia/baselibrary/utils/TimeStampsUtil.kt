/*
 * Formats Unix timestamps with the formatter that AppDateUtil.getDateFormat returns for the given
 * format, and reads the current time in seconds or milliseconds. dateFormat works out the unit
 * from the size of the value, while the Second and MilliSecond variants assume it. The String
 * variants parse with toLong, which throws NumberFormatException for non-numeric text.
 */
package com.garvenia.baselibrary.utils

import java.util.Date

class TimeStampsUtil {
    companion object{
        /**
         * 时间戳（秒或毫秒，小于10000000000L按秒处理）转成日期
         * @param format 需要转成的日期格式
         * @param timeStamps 时间戳
         */
        fun dateFormat(format: String?,timeStamps: Long): String{
            // Example: 1600000000 is below the threshold and becomes 1600000000000 ms, while
            // 1600000000000 is at or above it and is used as milliseconds.
            return if (timeStamps < 10000000000L){
                AppDateUtil.getDateFormat(format).format(Date(timeStamps * 1000L))
            }else{
                AppDateUtil.getDateFormat(format).format(Date(timeStamps * 1L))
            }
        }

        fun dateFormat(format: String?,timeStamps: String): String{
            // An empty string throws here, unlike dateFormatSecond and dateFormatMilliSecond,
            // which fall back to the current time.
            val time = timeStamps.toLong()
            return if (time < 10000000000L){
                AppDateUtil.getDateFormat(format).format(time * 1000L)
            }else{
                AppDateUtil.getDateFormat(format).format(time)
            }
        }


        /**
         * 时间戳个**不带毫秒**转成日期
         * @param format 需要转成的日期格式
         * @param timeStamps 时间戳
         */
        fun dateFormatSecond(format: String?,timeStamps: Long): String{
            // Always treats the value as seconds, and unlike dateFormat it does not detect a
            // millisecond value.
            return AppDateUtil.getDateFormat(format).format(Date(timeStamps * 1000L))
        }

        /**
         * 时间戳个**不带毫秒**转成日期
         * @param format 需要转成的日期格式
         * @param timeStamps 时间戳
         */
        fun dateFormatSecond(format: String?,timeStamps: String?): String{
            // Null or empty input formats the current time instead of failing.
            return if (timeStamps.isNullOrEmpty()){
                AppDateUtil.getDateFormat(format).format(Date(getTimeStampMilliSecond()))
            }else{
                AppDateUtil.getDateFormat(format).format(Date(timeStamps.toLong() * 1000L))
            }
        }

        /**
         * 时间戳**带毫秒**转成日期
         * @param format 需要转成的日期格式
         * @param timeStamps 时间戳
         */
        fun dateFormatMilliSecond(format: String?,timeStamps: Long): String{
            return AppDateUtil.getDateFormat(format).format(Date(timeStamps * 1L))
        }
        fun dateFormatMilliSecond(format: String?,timeStamps: String): String{
            return if (timeStamps.isEmpty()){
                AppDateUtil.getDateFormat(format).format(Date(getTimeStampMilliSecond()))
            }else{
                AppDateUtil.getDateFormat(format).format(Date(timeStamps.toLong() * 1L))
            }
        }

        /**
         * 获取当前系统时间戳
         * 精确到**秒**
         */
        fun getTimeStampSecond(): Long {
            // Integer division drops the remainder, so 1234567 ms gives 1234.
            return System.currentTimeMillis() / 1000
        }

        /**
         * 获取当前系统时间戳
         * 精确到**毫秒**
         */
        fun getTimeStampMilliSecond(): Long{
            return System.currentTimeMillis()
        }
    }

}
