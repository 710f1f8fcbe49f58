/*
 * Binds each CouponBean to one holder_coupon grid cell, filling its description, required points,
 * validity, title and face value.
 */
package com.soldevik.mall.shop.coupon

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.mall.R

class CouponListAdapter(layoutResId: Int, data: MutableList<CouponBean>?) :
        BaseQuickAdapter<CouponBean, BaseViewHolder>(layoutResId,data) {


    override fun convert(baseViewHolder: BaseViewHolder, bean: CouponBean) {


        baseViewHolder.getView<TextView>(R.id.tv_holder_coupon_desc).setText(bean.voucher_t_desc+"")
        baseViewHolder.getView<TextView>(R.id.tv_holder_coupon_point).setText("需要"+bean.voucher_t_points+"积分")
        // The start date must be non-null and parse as a Long, or binding throws. It is formatted
        // as yyyy-MM-dd through TimeStampsUtil, while the end date is appended as received.
        baseViewHolder.getView<TextView>(R.id.tv_holder_coupon_time).setText("有效期："+TimeStampsUtil.dateFormatSecond("yyyy-MM-dd",bean.voucher_t_start_date!!.toLong())+" " + bean.voucher_t_end_date)
        baseViewHolder.getView<TextView>(R.id.tv_holder_coupon_title).setText(bean.voucher_t_title)
        baseViewHolder.getView<TextView>(R.id.tv_holder_coupon_face_value).setText("￥" + bean.voucher_t_price)
    }


}
