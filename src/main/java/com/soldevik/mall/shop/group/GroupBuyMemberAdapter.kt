/*
 * Binds each AvatarBean to a row of an open group, showing how many are in it, the time left, how
 * many are still needed, the member name and the avatar. The join button is registered for child
 * clicks, so a child-click listener set on this adapter receives taps on it.
 */
package com.soldevik.mall.shop.group

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R
import com.soldevik.mall.shop.AvatarBean

class GroupBuyMemberAdapter : BaseQuickAdapter<AvatarBean,BaseViewHolder> {
    var personNum = "0"

    constructor(layoutResId: Int, data: MutableList<AvatarBean>,personNum: String?) : super(layoutResId, data) {
        // A null group size falls back to "0", so the tip's subtraction always has a string to
        // parse.
        this.personNum = personNum?:"0"
        this.addChildClickViewIds(R.id.tv_holder_product_detail_group_buy_join)
    }


    override fun convert(holder:BaseViewHolder, bean: AvatarBean) {
        // The tip count is the group size minus the members still needed: with personNum "5" and
        // need_num "2", the row reads 3.
        var temp = Integer.parseInt(personNum) - Integer.parseInt(bean.need_num!!)
        holder.getView<TextView>(R.id.tv_holder_product_detail_group_buy_tip).text = "${temp}人正在拼团，可直接参与"
        // 时间
        holder.getView<TextView>(R.id.tv_holder_product_detail_group_buy_time).text = bean.left_time
        holder.getView<TextView>(R.id.tv_holder_product_detail_group_buy_count).text = "还差${bean.need_num}人拼成"
        // 名字
        holder.getView<TextView>(R.id.tv_holder_product_detail_group_buy_name).text = bean.member_name
        // 头像
        bean.member_avatar?.let {
            AppGlideImageLoader.instance.load(context,it,holder.getView<ImageView>(R.id.iv_holder_product_detail_group_buy_avatar))
        }
    }

}
