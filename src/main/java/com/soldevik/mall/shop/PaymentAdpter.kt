/*
 * Shows payment options in a RecyclerView list, each row with a Glide-loaded image, a name label
 * and a check icon drawn from the bean's isSelect flag. Tapping a row makes it the only selected
 * entry and redraws the whole list. It then reports the tapped position through onSelectInterface.
 * When member_info carries available_predeposit, that value is appended straight after the payment
 * name.
 */
package com.soldevik.mall.shop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garvenia.baselibrary.utils.OnClickLstenerInterface
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.mall.R
import com.soldevik.mall.bean.old.PaymentBean

/**
 * 支付方式的适配器
 */
class PaymentAdpter(context: Context?) : BaseRecyAdapter<PaymentBean>(context) {
        /**
         * Receives the tapped row position once selection flags are updated; it must be assigned
         * before any row is tapped, because the click handler throws when it is null.
         */
        var onSelectInterface: OnClickLstenerInterface.OnRecyClickInterface? = null
        public override fun onCreateViewHolder(  parent: ViewGroup, viewType: Int): ViewHolder {
                // Passing parent with attachToRoot false gives the row the parent's layout params
                // while leaving attachment to the RecyclerView.
                val view = inflater!!.inflate(R.layout.holder_recy_pay_order_three, parent, false)
                return ViewHolder(view)
        }

        public override fun onBindViewHolder(holder: RecyclerView.ViewHolder,  position: Int) {
                // Only an isSelect of exactly true shows check_red_2; any other value shows
                // check_red_1.
                if (mDatas!![position].isSelect == true) {
                        (holder as ViewHolder).selectIv!!.setImageResource(R.drawable.check_red_2)
                } else {
                        (holder as ViewHolder).selectIv!!.setImageResource(R.drawable.check_red_1)
                }
                   Glide.with(context!!).load(mDatas!![position].payment_image).into((holder as ViewHolder).payImageIv!!)
                   if (mDatas!![position].member_info!=null){
                           if (mDatas!![position].member_info.available_predeposit!=null){
                               // The two values are joined with no separator, so a payment_name
                               // "Balance" and an available_predeposit "12.50" display as
                               // "Balance12.50".
                               holder.payNameTv?.text = java.lang.String.format("%s%s",mDatas!![position].payment_name,mDatas!![position].member_info.available_predeposit)
                         }else{
                                holder.payNameTv?.text = mDatas!![position].payment_name
                           }
                   }else{
                           holder.payNameTv?.text = mDatas!![position].payment_name
                   }
                // The listener captures this bind's position, so it reports the row index as it
                // was when the row was last bound.
                holder.itemView.setOnClickListener {
                        if (onSelectInterface == null) {
                                throw Exception("onSelectInterfaceFail")
                        }
                        if (onSelectInterface != null) {
                                // Sets the tapped bean to true and every other bean to false, so
                                // exactly one entry is selected after a tap.
                                for (i in mDatas!!.indices) {
                                        mDatas!![i]!!.isSelect = (i == position)
                                }
                                // Rebinds every visible row so each check icon matches the new
                                // flags before the callback runs.
                                notifyDataSetChanged()
                                if (onSelectInterface != null) {
                                        onSelectInterface!!.getPosition(position)
                                }
                        }
                }
        }

        /**
         * Looks up the three views once per inflated row, so binds reuse them instead of searching
         * the layout each time.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                var payImageIv:ImageView? = null
                var payNameTv:TextView? = null
                var selectIv:ImageView? = null

                init {
                        payImageIv = itemView.findViewById(R.id.pay_image_iv)
                        payNameTv = itemView.findViewById(R.id.pay_name_tv)
                        selectIv = itemView.findViewById(R.id.select_iv)

                }
        }

          override fun fixData(mMAp: Map<String, String>) {

        }
}
