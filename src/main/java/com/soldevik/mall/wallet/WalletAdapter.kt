/*
 * Binds one wallet ledger entry per row. The frozen and available amounts appear only when
 * non-zero, and the available amount is labeled as income or expense by its sign. The description
 * and the formatted time are set on every bind.
 */
package com.soldevik.mall.wallet

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.mall.R

class WalletAdapter(layoutResId: Int, data: MutableList<WalletBean>) : BaseQuickAdapter<WalletBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, bean: WalletBean) {
        // Amounts arrive as strings and are compared numerically, so "0" and "0.00" hide the line
        // just as an empty or null value does.
        if(!TextUtils.isEmpty(bean.lg_freeze_amount)&& bean.lg_freeze_amount!!.toDouble()!=0.0){
            baseViewHolder.getView<TextView>(R.id.tv_holder_wallet_freeze_acount).text="冻结："+ bean.lg_freeze_amount
            baseViewHolder.getView<TextView>(R.id.tv_holder_wallet_freeze_acount).visibility=View.VISIBLE
        }else{
            // Rows are reused, so hiding must be explicit; otherwise a row that once showed a
            // frozen amount would keep it.
            baseViewHolder.getView<TextView>(R.id.tv_holder_wallet_freeze_acount).visibility=View.GONE
        }
        if(!TextUtils.isEmpty(bean.lg_av_amount)&& bean.lg_av_amount!!.toDouble()!=0.0)
        {
            // The sign picks the label, so "12.5" shows as 收入：12.5 and "-3" as 支出：-3, with the
            // minus sign kept in the text.
            if(bean.lg_av_amount!!.toDouble()>0){
                baseViewHolder.getView<TextView>(R.id.tv_holder_wallet_acount).text="收入："+ bean.lg_av_amount
            }else{
                baseViewHolder.getView<TextView>(R.id.tv_holder_wallet_acount).text="支出："+ bean.lg_av_amount
            }
            baseViewHolder.getView<TextView>(R.id.tv_holder_wallet_acount).visibility=View.VISIBLE
        }else{
            baseViewHolder.getView<TextView>(R.id.tv_holder_wallet_acount).visibility=View.GONE
        }
        // A null desc shows as empty text.
        baseViewHolder.getView<TextView>(R.id.tv_holder_wallet_desc).text=bean.lg_desc ?: ""
        baseViewHolder.getView<TextView>(R.id.tv_holder_wallet_time).text= TimeStampsUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", bean.lg_add_time)
    }








}
