/*
 * Binds a list of group-buy goods whose rows each show a live countdown. One RxJava interval,
 * started on construction and restarted by refresh, rebinds every row once a second. Each bind
 * runs convert, which asks countDownTimer for the row's text. Per-row countdown state lives on the
 * GroupBuyGoodsBean itself and moves through unknown, before start, in progress and ended, as
 * initCountDownTimer classifies it and changeCountDownTimerStatus resets it. The owner must call
 * onDestroy to stop the timer.
 */
package com.soldevik.mall.shop.group

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R
import com.soldevik.mall.shop.snapup.CountDownTimerBean

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

class GroupBuyGoodsAdapter(layoutResId: Int, data: MutableList<GroupBuyGoodsBean>?) :
    BaseQuickAdapter<GroupBuyGoodsBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Handle of the current per-second timer, set to null by onDestroy.
     */
    var mDisposable: Disposable? = null

    init {
        this.refresh()
    }

    /**
     * Any earlier timer is disposed first, because two timers would rebind every item twice a
     * second. The first tick fires at once.
     */
    fun refresh() {
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        mDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each tick marks every position changed, so convert recomputes each row's
                // countdown from the clock.
                if (data != null && data.size > 0) {
                    for (i in 0 until data.size) {
                        notifyItemChanged(i)
                    }
                }
            }
    }

    override fun convert(baseViewHolder: BaseViewHolder, bean: GroupBuyGoodsBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_group_buy_time).text = countDownTimer(bean)
        baseViewHolder.getView<TextView>(R.id.tv_holder_group_buy_title).text = bean.goods_name
        baseViewHolder.getView<TextView>(R.id.tv_holder_group_buy_count).text =
            "${bean.SpellGroup_personNum}人成团"
        baseViewHolder.getView<TextView>(R.id.tv_holder_group_buy_price).text =
            "￥${bean.SpellGroup_price}"
        // The image is cleared first so a recycled row does not keep the previous item's picture
        // when goods_image is null.
        baseViewHolder.getView<ImageView>(R.id.iv_holder_group_buy).setImageDrawable(null)
        bean.goods_image?.let {
            AppGlideImageLoader.instance.load(
                context, it,
                baseViewHolder.getView<ImageView>(R.id.iv_holder_group_buy)
            )
        }
    }

    /**
     * Each call recomputes the stored count from the device clock, so extra or missed rebinds do not
     * skew it. Status 1 counts down to start, 2 to end, and 0 means ended.
     */
    fun countDownTimer(bean: GroupBuyGoodsBean): String {
        initCountDownTimer(bean)
        when (bean.countDownTimerStatus) {
            CountDownTimerBean.STATUS_START -> {
                bean.countDownTimerStart =
                    bean.SpellGroup_starttime!!.toLong() - System.currentTimeMillis() / 1000
                changeCountDownTimerStatus(bean)
                return getSecondsFormat(bean.countDownTimerStart)
            }
            CountDownTimerBean.STATUS_PROCESSING -> {
                bean.countDownTimerEnd =
                    bean.SpellGroup_endtime!!.toLong() - System.currentTimeMillis() / 1000
                changeCountDownTimerStatus(bean)
                return getSecondsFormat(bean.countDownTimerEnd)
            }
            CountDownTimerBean.STATUS_END -> return "已结束"
            else -> return "未知"
        }
    }

    /**
     * Classifies a bean only while its status is STATUS_UNKNOW, using whole seconds. With start
     * 100, end 200 and now 40, it becomes STATUS_START with 60 s left. At now exactly 200 it is
     * still in progress with 0 s, and past 200 it ends.
     */
    fun initCountDownTimer(bean: GroupBuyGoodsBean) {
        if (bean.countDownTimerStatus != CountDownTimerBean.STATUS_UNKNOW) return
        val currentTime = System.currentTimeMillis() / 1000
        val startTime = bean.SpellGroup_starttime!!.toLong()
        val endTime = bean.SpellGroup_endtime!!.toLong()
        if (currentTime < startTime) {
            bean.countDownTimerStatus = CountDownTimerBean.STATUS_START;
            bean.countDownTimerStart = startTime - currentTime
        } else if (currentTime > endTime) {
            bean.countDownTimerStatus = CountDownTimerBean.STATUS_END;
        } else {
            bean.countDownTimerStatus = CountDownTimerBean.STATUS_PROCESSING;
            bean.countDownTimerEnd = endTime - currentTime
        }
    }

    fun changeCountDownTimerStatus(bean: GroupBuyGoodsBean) {
        when (bean.countDownTimerStatus) {
            // A countdown reaching zero resets to STATUS_UNKNOW, so the next bind reclassifies the
            // bean: one past its start moves to in progress, one past its end to ended.
            CountDownTimerBean.STATUS_START -> if (bean.countDownTimerStart <= 0) {
                bean.countDownTimerStatus = CountDownTimerBean.STATUS_UNKNOW
            }
            CountDownTimerBean.STATUS_PROCESSING -> if (bean.countDownTimerEnd <= 0) {
                bean.countDownTimerStatus = CountDownTimerBean.STATUS_UNKNOW
            }
        }
    }

    /**
     * Unlike the detail screen's formatter, this one splits hours into days, so 90061 s gives 1
     * day, 1 h, 1 min and 1 s.
     */
    fun getSecondsFormat(totalSeconds: Long): String {
        var totalSeconds = totalSeconds
        val second = totalSeconds % 60
        totalSeconds /= 60
        val minute = totalSeconds % 60
        totalSeconds /= 60

        val hour = totalSeconds % 24
        val day = totalSeconds / 24
        return "还有" + day + "天" + hour + "时" + minute + "分" + second + "秒"
    }

    /**
     * Disposes the timer; rows stop updating unless refresh is called again.
     */
    fun onDestroy() {
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        mDisposable = null
    }

}
