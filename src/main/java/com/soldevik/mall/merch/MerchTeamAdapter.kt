/*
 * Shows each merch member in a quick-adapter list by writing the bean's member_name into the row's
 * team-name text view, using the row layout the caller passes in.
 */
package com.soldevik.mall.merch

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R

class MerchTeamAdapter(layoutResId: Int, data: MutableList<MerchMemberBean>?) :
    BaseQuickAdapter<MerchMemberBean,BaseViewHolder>(layoutResId,data){

    override fun convert(baseViewHolder: BaseViewHolder, bean: MerchMemberBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_team_name).text = bean.member_name
    }
}
