/*
 * Shows the user's coupons in a RecyclerView list with a checkbox on each. getItemViewType picks
 * the row layout from whether the voucher has an id, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it. Each checkbox's state is kept in the item's isSel field,
 * not in the view, so checked rows stay correct when views are recycled.
 */
package com.soldevik.applibrary.ui.activity.coupon

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvenia.baselibrary.utils.AppDateUtil
import com.garvenia.baselibrary.utils.OnClickLstenerInterface
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R
import com.soldevik.applibrary.bean.VouchersBean
import android.view.View

class CouponUIAdapter(context: Context): BaseRecyAdapter<VouchersBean.DatasBean.VoucherListBean>(context) {
    /**
     * Only VIEW_TYPE_CONTENT rows inflate item_coupon_unused. Every other type gets an empty
     * placeholder View, so items without an id take up a row but show nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            VIEW_TYPE_CONTENT ->{//内容
                val view: View = inflater.inflate(R.layout.item_coupon_unused, parent, false)
                ContentViewHolder(view)
            }
            else ->{
                object : RecyclerView.ViewHolder(View(parent.context)) {}
            }
        }!!
    }

    override fun getItemViewType(position: Int): Int {
        // A voucher with a null voucher_id gets type 0 and is never bound. onBindViewHolder checks
        // the same type before it casts the holder to ContentViewHolder.
        if (mDatas[position].voucher_id != null) {
            return VIEW_TYPE_CONTENT
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_CONTENT) {
            val myHolder = holder as ContentViewHolder
            myHolder.name_tv?.text = mDatas[position].store_name
            myHolder.price_tv?.text="¥"+mDatas[position].voucher_price
            myHolder.number_tv?.text="编码："+mDatas[position].voucher_code
            // Both timestamps go through AppDateUtil.timeStamp2Date with the same pattern and are
            // joined by a dash. The line reads 有效期： followed by the start date, a dash and the end
            // date, each in yyyy.MM.dd form.
            myHolder.date_tv?.text ="有效期："+AppDateUtil.timeStamp2Date(mDatas[position].voucher_start_date,"yyyy.MM.dd")+"-"+AppDateUtil.timeStamp2Date(mDatas[position].voucher_end_date,"yyyy.MM.dd")
            myHolder.information_tv?.text=mDatas[position].voucher_desc
            // 复用的 holder 上旧监听器会把状态写回之前绑定的位置，先移除
            myHolder.check_checkbox?.setOnCheckedChangeListener(null)
            // The checkbox is set from isSel while no listener is attached, so setting it does not
            // write back into the data.
            myHolder.check_checkbox?.isChecked=mDatas[position].isSel
            // The new listener closes over this bind call's position and stores each toggle in
            // isSel, which the next bind reads.
            myHolder.check_checkbox?.setOnCheckedChangeListener { buttonView, isChecked ->
                mDatas[position].isSel=isChecked
            }
        }
    }

    override fun fixData(mMAp: MutableMap<String, String>) {

    }

    /**加载内容布局
     */
    class ContentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * All views are looked up once per holder and are nullable, so the binding code uses safe
         * calls and skips any view the layout lacks.
         */
        var check_checkbox: CheckBox? = itemView.findViewById<CheckBox>(R.id.check_checkbox)
        var price_tv: TextView? = itemView.findViewById<TextView>(R.id.price_tv)
        var information_tv: TextView? = itemView.findViewById<TextView>(R.id.information_tv)
        var name_tv: TextView? = itemView.findViewById<TextView>(R.id.name_tv)
        var number_tv: TextView? = itemView.findViewById<TextView>(R.id.number_tv)
        var date_tv: TextView? = itemView.findViewById<TextView>(R.id.date_tv)
    }
    var mOnSelClickInterface: OnClickLstenerInterface.OnRecyClickInterface?=null

}
