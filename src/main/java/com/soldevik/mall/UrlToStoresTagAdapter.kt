package com.soldevik.mall

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A store's service tags (正品, 退换, 七天无理由退货, 2H, 试用, 假一赔…) as a row of small chips.
 */
class UrlToStoresTagAdapter(private val tags: ArrayList<String>) : RecyclerView.Adapter<UrlToStoresTagAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_url_to_stores_tag, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = tags[position]
    }

    override fun getItemCount(): Int = tags.size
}
