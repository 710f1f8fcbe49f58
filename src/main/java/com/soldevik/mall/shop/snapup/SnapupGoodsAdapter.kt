/*
 * Shows flash-sale goods in a list and keeps a live countdown on each row. An Rx interval starts
 * when the adapter is built and rebinds every row once a second. On each bind, convert fills
 * price, image and name and asks countDownTimer for the time text. countDownTimer lets
 * initCountDownTimer pick a phase from start_time and end_time, recomputes the seconds left from
 * the clock and formats them with getSecondsFormat. When a countdown reaches zero,
 * changeCountDownTimerStatus resets the bean to unknown, so the next tick moves it on to the next
 * phase.
 */
package com.soldevik.mall.shop.snapup

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.garvenia.baselibrary.utils.StringFormatUtil
import com.soldevik.mall.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

class SnapupGoodsAdapter(
    layoutResId: Int,
    data: MutableList<SnapupGoodsBean>
) : BaseQuickAdapter<SnapupGoodsBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Subscription of the one-second ticker; refresh replaces it, and onDestroy disposes and
     * clears it.
     */
    var mDisposable: Disposable? = null

    init {
        refresh()
    }

    /** 刷新执行 */
    fun refresh() {
        mDisposable?.dispose()
        // Ticks every second from time zero on the main thread. Each tick rebinds every row, so
        // convert refreshes each bean's countdown. The old subscription is disposed first so two
        // tickers never run at once.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // With an empty list a tick does nothing, and size is read on each tick, so rows
                // added later are refreshed too.
                if (data != null && data.size > 0) {
                    var size = data.size
                    for (i in 0 until size) {
                        notifyItemChanged(i)
                    }
                }
            }
    }

    /**
     * Runs for every row on each tick, so the countdown text is rebuilt once a second along with
     * the other fields.
     */
    override fun convert(baseViewHolder: BaseViewHolder, bean: SnapupGoodsBean) {
        //价格
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_price).text =
            "￥${bean.goods_price}"
        // Strike-through is added to the existing paint flags.
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_price).paint.flags =
            baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_price).paint.flags or
                Paint.STRIKE_THRU_TEXT_FLAG
        //优惠价
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_discount_price).text =
            "￥${bean.groupbuy_price}"
        //图片
        if (bean.groupbuy_image != null) {
            AppGlideImageLoader.instance.load(
                context,
                bean.groupbuy_image!!,
                baseViewHolder.getView(R.id.iv_holder_discount_goods)
            )
        } else {
            // Clearing the image keeps a recycled row from showing the previous goods' picture
            // when this bean has none.
            baseViewHolder.getView<ImageView>(R.id.iv_holder_discount_goods).setImageDrawable(null)
        }
        //名称
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_title).text =
            bean.groupbuy_name
        //倒计时
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_time)
            .text = countDownTimer(bean)
    }

    /** 检查当前实体类状态，进行循环倒计时 */
    fun countDownTimer(bean: SnapupGoodsBean): Spanned {
        // Only changes the bean when its status is unknown, which is the first bind or the bind
        // after a countdown reached zero.
        initCountDownTimer(bean)

        return when (bean.countDownTimerStatus) {
            CountDownTimerBean.STATUS_START -> {
                // The remaining time is recomputed from the clock on each bind.
                bean.countDownTimerStart =
                    bean.start_time!!.toLong() - System.currentTimeMillis() / 1000
                changeCountDownTimerStatus(bean)
                getSecondsFormat(bean.countDownTimerStart)
            }
            CountDownTimerBean.STATUS_PROCESSING -> {
                bean.countDownTimerEnd =
                    bean.end_time!!.toLong() - System.currentTimeMillis() / 1000
                changeCountDownTimerStatus(bean)
                getSecondsFormat(bean.countDownTimerEnd)
            }
            CountDownTimerBean.STATUS_END -> {
                // Ended and unknown beans show fixed text and skip the clock and the zero check.
                return SpannableStringBuilder("已结束")
            }
            CountDownTimerBean.STATUS_UNKNOW -> {
                return SpannableStringBuilder("未知")
            }
            else -> {
                return SpannableStringBuilder("未知")
            }
        }
    }


    /** 当前时间戳和整个周期时间戳进行对比，初始化状态和具体时间 */
    fun initCountDownTimer(bean: SnapupGoodsBean) {
        //1. 检测状态是否为更新状态，如果不是更新就return掉
        if (bean.countDownTimerStatus != CountDownTimerBean.STATUS_UNKNOW) {
            return
        }
        //2. 获取当前时间，并且对开始和结尾的倒计时进程进行赋值
        val currentTimeStamps: Long = System.currentTimeMillis() / 1000
        // Both times are compared with the clock in Unix seconds and must be non-null, or !!
        // throws.
        val start_timeStamps = bean.start_time!!.toLong()
        val end_timeStamps = bean.end_time!!.toLong()
        //3. 根据当前时间和倒计时范围判断新赋值的状态和倒计时描述
        if (currentTimeStamps < start_timeStamps) {
            bean.countDownTimerStatus = CountDownTimerBean.STATUS_START
            bean.countDownTimerStart = start_timeStamps - currentTimeStamps
        } else if (currentTimeStamps > end_timeStamps) {
            bean.countDownTimerStatus = CountDownTimerBean.STATUS_END
        } else {
            bean.countDownTimerStatus = CountDownTimerBean.STATUS_PROCESSING
            bean.countDownTimerEnd = end_timeStamps - currentTimeStamps
        }
    }

    //在循环执行过程中检测当前时间是否归零
    fun changeCountDownTimerStatus(bean: SnapupGoodsBean) {
        // At zero or below, the bean goes back to initCountDownTimer on the next bind, which moves
        // a start bean to processing and a processing bean to end.
        when (bean.countDownTimerStatus) {
            CountDownTimerBean.STATUS_START -> {
                if (bean.countDownTimerStart <= 0) {
                    bean.countDownTimerStatus = CountDownTimerBean.STATUS_UNKNOW
                }
            }
            CountDownTimerBean.STATUS_PROCESSING -> {
                if (bean.countDownTimerEnd <= 0) {
                    bean.countDownTimerStatus = CountDownTimerBean.STATUS_UNKNOW
                }
            }
        }
    }

    /**
     * 计算时间戳的天时分秒
     */
    fun getSecondsFormat(totalSeconds: Long): Spanned {
        var day = 0L
        var hour = 0L
        var minute = 0L
        var second = 0L

        // Example: 90061 seconds gives 1 second, 1501 minutes mod 60 = 1 minute, 25 hours mod 24 =
        // 1 hour, and 1 day.
        second = totalSeconds % 60
        minute = totalSeconds / 60 % 60
        hour = totalSeconds / (60 * 60) % 24
        day = totalSeconds / (60 * 60) / 24

        // The four parts go to StringFormatUtil.fromHtml with the snapup_time resource in day,
        // hour, minute, second order.
        val spanned = StringFormatUtil.fromHtml(
            context,
            R.string.snapup_time,
            day.toString(),
            hour.toString(),
            minute.toString(),
            second.toString()
        )
        return spanned
    }

    /**
     * The owner must call this when the list goes away, or the ticker keeps notifying this
     * adapter.
     */
    fun onDestroy() {
        mDisposable?.dispose()
        mDisposable = null
    }
}
