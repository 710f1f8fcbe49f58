/*
 * Lists coupons for a single choice in a RecyclerView. setData copies the given beans into mList.
 * Each row shows the description and price, plus a check box drawn from the bean's selected flag.
 * A tap updates every bean's flag and mSelectedPosition together, and the caller reads
 * mSelectedPosition back after the user confirms.
 */
package com.soldevik.mall.shop.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.mall.R

class UseCouponAdapter(val context: Context) :
    RecyclerView.Adapter<UseCouponAdapter.UseCouponViewHolder>() {
    var type: Int = 0
    val mList: MutableList<CouponBean> = mutableListOf()
    /**
     * Index of the checked coupon, or -1 when none is checked; callers set it to match the beans'
     * selected flags.
     */
    var mSelectedPosition = -1

    /**
     * Copies references only, so the selected flags set on tap also change the caller's CouponBean
     * objects.
     */
    fun setData(datas: MutableList<CouponBean>) {
        if (!mList.isEmpty()) {
            mList.clear()
        }
        mList.addAll(datas)
        notifyDataSetChanged()
    }

    fun getType_2(): String {
        return type.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UseCouponViewHolder {
        val itemHolder =
            LayoutInflater.from(context).inflate(R.layout.holder_usecoupon, parent, false)
        return UseCouponViewHolder(itemHolder)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: UseCouponViewHolder, position: Int) {
        holder.coupon_tv?.apply {
            setText(mList[position].voucher_desc + "$" + mList[position].voucher_price)
        }
        holder.selected_iv?.apply {
            setImageDrawable(this@UseCouponAdapter.context.resources.getDrawable(if (mList.get(position).selected) R.drawable.check_box_selected else R.drawable.check_box_unselected))
        }

        // Example: with item 2 checked, tapping 2 clears every flag and leaves -1. Tapping 3
        // instead checks only item 3 and stores 3. The whole list is redrawn so the old check box
        // is cleared too.
        holder.itemView.setOnClickListener {
            //用来取消之前选择
            val deselect = mSelectedPosition == position
            mSelectedPosition = -1
            for ((i, item) in mList.withIndex()) {
                if (i == position && !deselect) {
                    mSelectedPosition = position
                    item.selected = (true)
                } else {
                    item.selected = (false)
                }
            }
            notifyDataSetChanged()
        }

    }

    class UseCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coupon_tv = itemView.findViewById<TextView>(R.id.coupon_tv)
        var selected_iv = itemView.findViewById<ImageView>(R.id.selected_iv)
    }
}
