/*
 * Binds one CouponBean to a coupon list row: it chooses the status badge background from
 * voucher_state, turns the range code into a fixed description, and fills in the face value,
 * title, code, store, status text and validity period. BaseQuickAdapter calls convert for each row
 * it shows, so every view touched here is set again on each call.
 */
package com.soldevik.mall.shop.coupon

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.mall.R

class MyCouponAdapter(layoutResId: Int, data: MutableList<CouponBean>)
    : BaseQuickAdapter<CouponBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, bean: CouponBean) {
        // Only the state "1" gets the un_selected background; any other value, including null,
        // gets the selected one.
        if("1" == bean.voucher_state){
            baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_status).setBackgroundResource( R.drawable.sp_holder_my_coupon_un_selected)
        }else{
            baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_status).setBackgroundResource( R.drawable.sp_holder_my_coupon_selected)
        }
        // Range codes other than "0", "1" and "2" clear the description, so a recycled
        // row does not keep the text from the coupon it last showed.
        when(bean.voucher_t_range){
            "0"-> baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_desc).text = "无限制"
            "1"-> baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_desc).text = "限指定商品"
            "2"-> baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_desc).text = "限指定分类"
            else-> baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_desc).text = ""
        }
        // The face value is the price with the currency sign in front and one trailing space, e.g.
        // price 10 becomes "￥10 ".
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_face_value).text = "￥" + bean.voucher_price + " "
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_title).text = bean.voucher_title
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_code).text = "代金券编码：" + bean.voucher_code
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_store).text = bean.store_name+""
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_status).text = bean.voucher_state_text+""
        // Both ends of the validity period use the same pattern and are joined by a single space.
        baseViewHolder.getView<TextView>(R.id.tv_holder_my_coupon_time).text =
            TimeStampsUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", bean.voucher_start_date)+" "+
                    TimeStampsUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", bean.voucher_end_date)
    }
}
