/*
 * Binds each favourite-store item to a row that shows the store's name, collection count and
 * avatar, and routes row taps and delete taps to the callbacks the screen registered. The
 * listeners are set again on every bind. That way a recycled row reports the store of the item it
 * currently shows.
 */
package com.soldevik.applibrary.ui.activity.coupon

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R
import com.soldevik.applibrary.ui.fragment.collectstore.CollectStoreBean

/**
 * Favourite stores: a tap on a row gives its store_id to the click interface, the delete button
 * gives store_id and position to the delete listener.
 */
class CollectStoreAdapter(context: Context?) : BaseRecyAdapter<CollectStoreBean>(context) {

    interface OnDeleteClickListener {
        fun onClick(v: View, store_id: String, position: Int)
    }

    /**
     * Both callbacks are optional. A tap before one is set does nothing.
     */
    private var tClickInterface: ((View, String) -> Unit)? = null
    private var mOnDeleteClickListener: OnDeleteClickListener? = null

    fun setTClickInterface(l: (View, String) -> Unit) {
        tClickInterface = l
    }

    fun setMOnDeleteClickListener(l: OnDeleteClickListener) {
        mOnDeleteClickListener = l
    }

    override fun fixData(map: MutableMap<String, String>?) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_collect_store, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mDatas[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.collect_store_name_tv).text = bean.store_name
        // A null store_collect is shown as 0, followed by the constant suffix.
        view.findViewById<TextView>(R.id.collect_store_info_tv).text = "${bean.store_collect ?: "0"}人收藏"
        Glide.with(context).load(bean.store_avatar).into(view.findViewById<ImageView>(R.id.collect_store_iv))
        // A missing store_id is passed on as an empty string, never as null.
        val storeId = bean.store_id ?: ""
        view.setOnClickListener { tClickInterface?.invoke(it, storeId) }
        view.findViewById<View>(R.id.collect_delete_tv).setOnClickListener {
            // The position is read when the tap happens, so it reflects later moves. It is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            mOnDeleteClickListener?.onClick(it, storeId, holder.bindingAdapterPosition)
        }
    }
}
