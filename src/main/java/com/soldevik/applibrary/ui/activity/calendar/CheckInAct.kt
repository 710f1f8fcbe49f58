/*
 * Shows a check-in calendar screen whose calendar is display-only, because onCalendarIntercept
 * returns true for every date. The year and month labels follow the calendar through the change
 * listeners. initDatas stores the current year and requests check-in data; the success callback
 * fills in the streak and total counts and marks each signed date on the calendar. It also enables
 * the check-in button only while today is unsigned. Tapping the button runs the check-in task; a
 * positive prize reloads the data and shows a reward dialog, and any other result shows the
 * returned message.
 */
package com.soldevik.applibrary.ui.activity.calendar

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.garvenia.baselibrary.dialog.fragmentdialog.DialogWindowHelp
import com.soldevik.applibrary.R
import com.soldevik.applibrary.bean.CheckInResp
import com.soldevik.applibrary.task.center.CheckInDataTask
import com.soldevik.applibrary.task.center.CheckInTask
import com.soldevik.mainlibrary.basekotlin.BaseActivity

/**
 * 签到中心
 */
class CheckInAct : BaseActivity(), CalendarView.OnCalendarInterceptListener,
    CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {

    override fun getLayoutId(): Int {
        return R.layout.act_single
    }

    private var backIv: ImageView? = null
    /**
     * Set only in initDatas to the calendar's current year, and not updated by onYearChange, so
     * the year picker always opens on that starting year.
     */
    private var mYear = 0


    override fun initViews() {
        backIv = findViewById(R.id.base_back_iv)

        findViewById<TextView>(R.id.base_title_tv).text = "签到中心"
        findViewById<TextView>(R.id.year_tv).text =
            findViewById<CalendarView>(R.id.calendarView).curYear.toString()
        findViewById<TextView>(R.id.mouth_tv).text =
            findViewById<CalendarView>(R.id.calendarView).curMonth.toString()
    }

    override fun initDatas() {
        mYear = findViewById<CalendarView>(R.id.calendarView).curYear
        requestCheckInData()
    }

    override fun initViewListener() {
        backIv?.setOnClickListener {
            finish()
        }
        // Tapping the date area opens the calendar's year selection layout starting at mYear.
        findViewById<ConstraintLayout>(R.id.date_ll).setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView)?.showYearSelectLayout(mYear)
        }
        findViewById<CalendarView>(R.id.calendarView).setOnCalendarInterceptListener(this)
        findViewById<CalendarView>(R.id.calendarView).setOnMonthChangeListener(this)
        findViewById<CalendarView>(R.id.calendarView).setOnYearChangeListener(this)

        findViewById<ImageView>(R.id.go_last_month_iv).setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView)?.scrollToPre(true)
        }
        findViewById<ImageView>(R.id.go_next_month_iv).setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView)?.scrollToNext(true)
        }

        findViewById<TextView>(R.id.check_in_tv).setOnClickListener {
            checkIn()
        }
    }

    /**
     * 查询签到数据
     */
    private fun requestCheckInData() {
        // Anonymous subclass of the task: only doSuccess is overridden here, and onPostExecute is
        // then called on the new instance.
        object : CheckInDataTask() {
            override fun doSuccess(result: CheckInResp) {
                findViewById<TextView>(R.id.continuous_check_in_tv).text =
                    "连续签到：" + result.continuousCount + "天"
                findViewById<TextView>(R.id.all_check_in_tv).text =
                    "累计签到：" + result.signCount + "天"
                // A null signRecord skips marking, so the calendar keeps whatever scheme dates it
                // already has.
                result.signRecord?.apply { drawSelectDate(this) }
                findViewById<TextView>(R.id.check_in_tv).text =
                    if (result.isTodaySigned) "已签到" else "点击签到"
                // Signed today gives darker #333333 text and a disabled button; not signed gives
                // lighter #999999 text and an enabled button.
                val todayTvColor = Color.parseColor(if (result.isTodaySigned) "#333333" else "#999999")
                findViewById<TextView>(R.id.check_in_tv).setTextColor(todayTvColor)
                findViewById<TextView>(R.id.check_in_tv).isEnabled = !(result.isTodaySigned)
            }
        }.onPostExecute()
    }

    /**
     * Each entry is split on "-", and parts 0, 1 and 2 become year, month and day; an entry with
     * fewer than three parts or a non-numeric part throws.
     */
    private fun drawSelectDate(checkInDates: List<String>) {
        for (it in checkInDates) {
            var split = it.split("-")
            findViewById<CalendarView>(R.id.calendarView).addSchemeDate(
                com.haibin.calendarview.Calendar().apply {
                    year = split[0].toInt()
                    month = split[1].toInt()
                    day = split[2].toInt()
                })
        }
    }

    /**
     * 签到
     */
    private fun checkIn() {
        object : CheckInTask() {
            override fun doSuccess(prizeNum: Int, message: String) {
                // Only a prize above zero counts as success: the data is requested again so the
                // counts and button state refresh, and the dialog names the prize; for zero or
                // less the server message is shown with no reload.
                val dialog = if (prizeNum > 0) {
                    requestCheckInData()
                    DialogWindowHelp("签到成功，获得购物金${prizeNum}，请再接再厉! ")
                } else {
                    DialogWindowHelp(message)
                }
                dialog.show(supportFragmentManager, "CheckInAct_checkIn")
                // Both callbacks given to addListener just dismiss the dialog.
                dialog.addListener(
                    {
                        dialog.dismiss()
                    },
                    {
                        dialog.dismiss()
                    }
                )
            }
        }.onPostExecute()
    }

    /**
     * Left empty because the calendar is only for display, so clicks on intercepted dates need no
     * handling.
     */
    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {

    }

    // 拦截所有日期，日历只用于展示
    override fun onCalendarIntercept(calendar: Calendar?): Boolean {
        return true
    }

    /**
     * The year argument is not used here; the year label is set only in initViews and
     * onYearChange.
     */
    override fun onMonthChange(year: Int, month: Int) {
        findViewById<TextView>(R.id.mouth_tv).text = month.toString()
    }

    override fun onYearChange(year: Int) {
        findViewById<TextView>(R.id.year_tv).text = year.toString()
    }

}
