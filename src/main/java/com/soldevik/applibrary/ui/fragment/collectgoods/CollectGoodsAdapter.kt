/*
 * Binds favourite-goods rows from the base adapter's mDatas and hands row events to the two
 * constructor callbacks. A row tap passes the goods id to onOpen. The delete view passes the goods
 * id and the row's current position to onDelete.
 */
package com.soldevik.applibrary.ui.fragment.collectgoods

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R

/**
 * Favourite goods: a row tap opens the goods, its delete button asks the fragment to remove it.
 */
class CollectGoodsAdapter(context: Context?, private val onOpen: (String) -> Unit, private val onDelete: (String, Int) -> Unit) :
    BaseRecyAdapter<CollectGoodsBean>(context) {

    override fun fixData(map: MutableMap<String, String>?) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_collect_goods, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mDatas[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.collect_goods_name_tv).text = bean.goods_name
        view.findViewById<TextView>(R.id.collect_goods_price_tv).text = "￥${bean.goods_price ?: ""}"
        Glide.with(context).load(bean.goods_image_url).into(view.findViewById<ImageView>(R.id.collect_goods_iv))
        // A missing goods id becomes an empty string, so both callbacks always get a non-null id.
        val goodsId = bean.goods_id ?: ""
        view.setOnClickListener { onOpen(goodsId) }
        // bindingAdapterPosition is read at click time, so it follows moves made since binding. It
        // is -1 (NO_POSITION) when the row is no longer bound.
        view.findViewById<View>(R.id.collect_delete_tv).setOnClickListener { onDelete(goodsId, holder.bindingAdapterPosition) }
    }
}
