/*
 * BaseQuickAdapter over red-envelope Data items. convert sets the title and state text directly
 * and leaves the display of type, amount and time to RedEnvelopeHelp.
 */
package com.soldevik.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.model.RedEnvelopeHelp
import com.soldevik.applibrary.api.Data
import com.soldevik.mall.R

/**
 * 我的红包: one row per envelope the member opened (activity title, state, type, amount and the
 * time it was received).
 */
class MyRedEnvelopeAdapter(data: ArrayList<Data>) :
    BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_my_red_envelope, data) {

    override fun convert(holder: BaseViewHolder, item: Data) {
        holder.setText(R.id.tv_my_red_envelope_title, item.activity_title)
        holder.setText(R.id.tv_my_red_envelope_state, item.state_desc)
        RedEnvelopeHelp.showRedEnvelopeType(holder.getView(R.id.tv_my_red_envelope_type), item.type)
        // The amount helper also gets the type, so how an amount is shown can depend on the
        // envelope type.
        RedEnvelopeHelp.showredEnvelopeAmount(holder.getView(R.id.tv_my_red_envelope_amount), item.type, item.amount)
        RedEnvelopeHelp.giveTime(holder.getView(R.id.tv_my_red_envelope_time), item.add_time)
    }
}
