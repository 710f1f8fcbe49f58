package com.soldevik.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldevik.mall.R

/**
 * 搜索历史: one chip per keyword searched before; a tap hands the keyword to the listener.
 */
class MainSearchAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_main_search_history, data) {

    interface OnHistoryItemClickListener {
        fun onClick(itemData: String)
    }

    fun setOnHistoryItemClickListener(listener: OnHistoryItemClickListener) {
        setOnItemClickListener { _, _, position -> listener.onClick(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.main_search_history_tv, item)
    }
}
