/*
 * Shows limited-time discount goods in a list with a live countdown on each row. Construction
 * starts a one-second RxJava interval on the main thread that marks every row changed, so convert
 * reruns on each tick and rebuilds prices, image, title and countdown text. countDownTimer hands
 * each bean to CountDownTimerUtil and maps its status to a fixed label or a days, hours, minutes
 * and seconds string. The owner must call onDestroy to stop the interval.
 */
package com.soldevik.mall.shop.discount

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.garvenia.baselibrary.utils.AppDateUtil
import com.garvenia.baselibrary.utils.StringFormatUtil
import com.soldevik.mall.R
import com.soldevik.mall.shop.XianshiBean
import com.soldevik.mall.shop.snapup.CountDownTimerBean

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.text.ParseException
import java.util.concurrent.TimeUnit

class DiscountGoodsAdapter(layoutResId: Int, data: MutableList<XianshiBean>?) : BaseQuickAdapter<XianshiBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Ticker subscription; refresh sets it during construction, and onDestroy disposes it and sets
     * it to null.
     */
    var mDisposable: Disposable? = null

    init {
        refresh()
    }

    fun refresh() {
        // Disposing the previous ticker first means repeated refresh calls never leave two
        // intervals redrawing the list.
        if (mDisposable != null) mDisposable!!.dispose()
        // An initial delay of 0 redraws at once, and observeOn moves each tick to the main thread
        // because adapter notifications must run on the UI thread.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (data != null && data.size > 0) for (i in data.indices) notifyItemChanged(i)
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, bean: XianshiBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_price).text = "￥" + bean.goods_price
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_discount_price).text = "￥" + bean.xianshi_price
        // A recycled holder still shows the previous row's image, so it is cleared before the new
        // load or the clear below.
        baseViewHolder.getView<ImageView>(R.id.iv_holder_discount_goods).setImageDrawable(null)
        // With no goods_image, Glide's clear cancels any load still pending for this recycled
        // view.
        bean.goods_image?.let {
            AppGlideImageLoader.instance.load(context, it, baseViewHolder.getView<ImageView>(R.id.iv_holder_discount_goods))
        } ?: Glide.with(context).clear(baseViewHolder.getView<ImageView>(R.id.iv_holder_discount_goods))
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_title).text = bean.xianshi_name
        baseViewHolder.getView<TextView>(R.id.tv_holder_discount_goods_time).text = countDownTimer(bean)
    }

    /**
     * The cast to CountDownTimerBean throws ClassCastException unless the bean really is one.
     */
    fun countDownTimer(bean: XianshiBean): Spanned {
        // 初始化倒计时
        CountDownTimerUtil.init(bean as CountDownTimerBean)
        // 更新倒计时
        CountDownTimerUtil.update(bean)
        // 判断倒计时状态：0 已结束，1 未开始，2 已开始，3 待初始化
        when (bean.countDownTimerStatus) {
            CountDownTimerBean.STATUS_END -> return SpannableStringBuilder("已结束")
            // Before the start, the text counts down to the start; once running, it counts down to
            // the end.
            CountDownTimerBean.STATUS_START -> return getSecondsFormat(bean.countDownTimerStart)
            CountDownTimerBean.STATUS_PROCESSING -> return getSecondsFormat(bean.countDownTimerEnd)
        }
        // Reached for STATUS_UNKNOW or any other status not matched above.
        return SpannableStringBuilder("未知")
    }

    /**
     * 初始化倒计时
     */
    @Throws(ParseException::class)
    fun initCountDownTimer(bean: XianshiBean) {
        // Only a bean still awaiting initialisation is computed, so later calls leave an existing
        // status untouched.
        if (bean.countDownTimerStatus != CountDownTimerBean.STATUS_UNKNOW) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis() / 1000
        // start_time is read as a number of seconds, and end_time is parsed from a date string and
        // turned from milliseconds into seconds; a null or non-numeric start_time throws here.
        val startTime = bean.start_time!!.toLong()
        val endTime = AppDateUtil.parse(bean.end_time, "yyyy/MM/dd HH:mm:ss").time / 1000
        // For example, with now 1000 and start 1300 the status becomes STATUS_START with 300
        // seconds left; a time exactly equal to endTime falls to the running branch with 0 left.
        if (currentTimeMillis < startTime) { //未开始
            bean.countDownTimerStatus = CountDownTimerBean.STATUS_START
            bean.countDownTimerStart = startTime - currentTimeMillis
        } else if (currentTimeMillis > endTime) { // 结束
            bean.countDownTimerStatus = CountDownTimerBean.STATUS_END
        } else { // 已开始
            bean.countDownTimerStatus = CountDownTimerBean.STATUS_PROCESSING
            bean.countDownTimerEnd = endTime - currentTimeMillis
        }
    }

    /**
     * 改变倒计时状态
     */
    fun changeCountDownTimerStatus(bean: XianshiBean) {
        when (bean.countDownTimerStatus) {
            CountDownTimerBean.STATUS_UNKNOW, CountDownTimerBean.STATUS_END -> {}
            // When the remaining seconds reach zero the status goes back to STATUS_UNKNOW, the
            // only state initCountDownTimer recomputes.
            CountDownTimerBean.STATUS_START -> if (bean.countDownTimerStart <= 0) {
                bean.countDownTimerStatus = CountDownTimerBean.STATUS_UNKNOW
            }
            CountDownTimerBean.STATUS_PROCESSING -> if (bean.countDownTimerEnd <= 0) {
                bean.countDownTimerStatus = CountDownTimerBean.STATUS_UNKNOW
            }
        }
    }

    /**
     * 格式化时间
     */
    fun getSecondsFormat(seconds: Long): Spanned {
        // For example, 90061 seconds gives 1 second, 1 minute, 1 hour (25 hours mod 24) and 1 day,
        // passed as strings in that day-first order.
        val second = seconds % 60
        val minute = seconds / 60 % 60
        val hour = seconds / 60 / 60 % 24
        val day = seconds / 60 / 60 / 24
        return StringFormatUtil.fromHtml(
                context,
                R.string.snapup_time,
                day.toString(),
                hour.toString(),
                minute.toString(),
                second.toString()
        )
    }

    fun onDestroy() {
        // If the owner never calls this, the interval keeps firing and notifying this adapter
        // after the list is gone.
        if (mDisposable != null) mDisposable!!.dispose()
        mDisposable = null
    }
}
