/*
 * Binds CommissionUserBean rows to the same view ids as the wealth ranking row. It writes fixed
 * empty text into all four labels and passes an empty string to the image loader, without reading
 * the bean.
 */
package com.soldevik.mall.distribution

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class TeamAdapter( layoutResId: Int, data: MutableList<CommissionUserBean>?)  : BaseQuickAdapter<CommissionUserBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: CommissionUserBean) {
        holder.getView<TextView>(R.id.tv_holder_wealth_ranking_consumption_quantity).text = ""
        holder.getView<TextView>(R.id.tv_holder_wealth_ranking_grand_total).text = ""
        holder.getView<TextView>(R.id.tv_holder_wealth_ranking_name).text = ""
        holder.getView<TextView>(R.id.tv_holder_wealth_ranking_referrer).text = ""

        AppGlideImageLoader.instance.load(context,"",holder.getView<ImageView>(R.id.iv_holder_wealth_ranking_avatar))
    }

}
