/*
 * Shows a mixed list of payout accounts, picking a bank-card or alipay row layout from each bean's
 * item type and binding that layout's text fields.
 */
package com.soldevik.mall.wallet

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R

/**
 * @Describe：银行卡的适配器
 */
class BankCardAdapter(data: MutableList<BankCardBean>) : BaseMultiItemQuickAdapter<BankCardBean, BaseViewHolder>(data) {


    /**
     * Type 1 maps to the bank-card layout and type 2 to the alipay layout. Both delete buttons are
     * registered so their taps reach the adapter's child-click listener instead of the row click.
     */
    init {
        addItemType(1, R.layout.holder_bankcard)
        addItemType(2, R.layout.holder_alipay)
        addChildClickViewIds(R.id.tv_holder_bankcard_del,R.id.tv_holder_alipay_del)
    }

    override fun convert(holder: BaseViewHolder, item: BankCardBean) {
        // Any view type other than 1 is bound as an alipay row, so only alipay_number is shown
        // there.
        if (holder.itemViewType==1){
            holder.getView<TextView>(R.id.tv_holder_bankcard_name).text=item.bankname
            holder.getView<TextView>(R.id.tv_holder_bankcard_account).text=item.number
            holder.getView<TextView>(R.id.tv_holder_bankcard_username).text=item.realname
        }else{
            holder.getView<TextView>(R.id.tv_holder_alipay_account).text=item.alipay_number
        }
    }


}
