/*
 * Binds each WealthRankingBean to a ranking row. It shows the purchase count with a suffix, the
 * commission, the member name and the parent name as text, and loads the avatar through the shared
 * Glide loader.
 */
package com.soldevik.mall.distribution

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class WealthRankingAdapter( layoutResId: Int, data: MutableList<WealthRankingBean>?)  : BaseQuickAdapter<WealthRankingBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: WealthRankingBean) {
        // String templates turn a null field into the text null; for example, a null buy_count
        // shows as "null 次".
        holder.getView<TextView>(R.id.tv_holder_wealth_ranking_consumption_quantity).text = "${bean?.buy_count} 次"
        holder.getView<TextView>(R.id.tv_holder_wealth_ranking_grand_total).text = "${bean?.commission}"
        holder.getView<TextView>(R.id.tv_holder_wealth_ranking_name).text = bean?.member_name
        holder.getView<TextView>(R.id.tv_holder_wealth_ranking_referrer).text = "${bean?.parent_name}"

        // When avator is null no load is made, so the image view keeps whatever it showed before.
        bean?.avator?.apply {
            AppGlideImageLoader.instance.load(context,this,holder.getView<ImageView>(R.id.iv_holder_wealth_ranking_avatar))
        }
    }

}
