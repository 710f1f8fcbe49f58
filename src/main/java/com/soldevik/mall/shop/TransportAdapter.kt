/*
 * Binds store address rows, each with distance, phone and address, and keeps at most one row
 * selected through mSelectedPosition, where -1 means none. If a store id is given, the first bound
 * row whose phy_store_id matches it (ignoring case) is preselected. Tapping a row's checkbox
 * selects that row or clears it, and then the whole list is rebound.
 */
package com.soldevik.mall.shop

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R

class TransportAdapter : BaseQuickAdapter<StoreAddressBean, BaseViewHolder> {

    var mSelectedPosition = -1
    var mStoreId: String? = ""

    constructor(layoutResId: Int, data: MutableList<StoreAddressBean>) : super(layoutResId, data)
    constructor(layoutResId: Int, data: MutableList<StoreAddressBean>, storeId: String?) : super(layoutResId, data) {
        mStoreId = storeId
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: StoreAddressBean) {

        // The match runs only while nothing is selected, so after the user clears a choice a later
        // rebind of the matching row selects it again.
        if (mSelectedPosition == -1 && !TextUtils.isEmpty(mStoreId) && mStoreId.equals(item?.phy_store_id, false)) {
            mSelectedPosition = baseViewHolder.layoutPosition
        }

        baseViewHolder.getView<TextView>(R.id.tv_holder_transport_distance).text = "${item?.distance}"
        baseViewHolder.getView<TextView>(R.id.tv_holder_transport_phone).text = "${item?.phy_phone}"
        baseViewHolder.getView<TextView>(R.id.tv_holder_transport_address).text = "${item?.phy_address}"

        val imageView = baseViewHolder.getView<ImageView>(R.id.iv_holder_transport_select)
        imageView.setImageDrawable(context.resources.getDrawable(
                if (mSelectedPosition == baseViewHolder.layoutPosition) R.drawable.check_box_selected else R.drawable.check_box_unselected))

        imageView.setOnClickListener {
            if (mSelectedPosition == baseViewHolder.layoutPosition) {
                mSelectedPosition = -1
            } else {
                mSelectedPosition = baseViewHolder.layoutPosition
            }

            // Every row is rebound, so the old row's checkbox is cleared along with the new one's
            // being set.
            notifyDataSetChanged()
        }
    }

    val selectedPosition get() = mSelectedPosition

    /**
     * Returns the current position rather than setting one.
     */
    fun setSelectedPosition() = mSelectedPosition
}
