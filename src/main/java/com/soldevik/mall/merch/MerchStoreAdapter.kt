/*
 * Binds each MerchStoreBean to a row of the layout given at construction, filling four text views.
 */
package com.soldevik.mall.merch

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R

class MerchStoreAdapter : BaseQuickAdapter<MerchStoreBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<MerchStoreBean>?) : super(
        layoutResId,
        data
    )

    /**
     * Fills name, time, status description and member name; a null field shows as empty text, and
     * store_id and store_state are not displayed.
     */
    override fun convert(baseViewHolder: BaseViewHolder, bean: MerchStoreBean) {
        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_store_name).text=bean.store_name
        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_store_time).text=bean.store_time
        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_store_status).text=bean.state_desc
        baseViewHolder.getView<TextView>(R.id.tv_holder_merch_store_acount).text=bean.member_name
    }
}
