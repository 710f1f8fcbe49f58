/*
 * Renders filter options with BaseQuickAdapter and marks one row with a checked box. mPosition is
 * given at construction and names the row drawn as selected; -1 matches no row.
 */
package com.soldevik.mall.shop

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R
import com.soldevik.mall.shop.snapup.GoodsFilterBean

class PopuListAdapter(layoutResId: Int, data: MutableList<GoodsFilterBean>?, position: Int) : BaseQuickAdapter<GoodsFilterBean, BaseViewHolder>(layoutResId, data) {

    var mPosition: Int = -1

    init {
        mPosition = position
    }

    override fun convert(baseViewHolder: BaseViewHolder, bean: GoodsFilterBean) {


        if (TextUtils.isEmpty(bean.range_id)) {
            baseViewHolder.getView<TextView>(R.id.tv_holder_popu_common_list).setText(bean.class_name + "")
        } else {
            // A non-empty range_id switches the label to a range, so a range_start of "10" and a
            // range_end of "50" show "10-50".
            baseViewHolder.getView<TextView>(R.id.tv_holder_popu_common_list).setText(bean.range_start + "-" + bean.range_end)
        }

        // mPosition is compared with layoutPosition only during binding, so a changed mPosition
        // shows only after rows are rebound.
        if (mPosition == baseViewHolder.layoutPosition) {
            baseViewHolder.getView<ImageView>(R.id.iv_holder_popu_common_list).setImageResource(R.drawable.check_box_selected)
        } else {
            baseViewHolder.getView<ImageView>(R.id.iv_holder_popu_common_list).setImageResource(R.drawable.check_box_unselected)
        }

    }
}
