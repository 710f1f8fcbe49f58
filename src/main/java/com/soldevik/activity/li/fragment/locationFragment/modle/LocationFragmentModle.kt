/*
 * Builds clickable list-item views for nearby shops and sends their clicks to one shared listener.
 * getSelfOperatedShopsView fills each view from a SelfOperatedShopsData, tags it with the caller's
 * viewId and registers this object as its click handler, and onClick passes the tapped view on so
 * its id tells which shop was chosen.
 */
package com.soldevik.activity.li.fragment.locationFragment.modle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.soldevik.applibrary.api.SelfOperatedShopsData
import com.soldevik.mall.R

import java.math.BigDecimal

object LocationFragmentModle : View.OnClickListener {
  interface OnTvItemClickListener {
    fun onTvItemClick(v: View)
  }

  /**
   * This is held by the singleton, so the latest registration replaces the earlier one for every
   * view already built.
   */
  private var listener: OnTvItemClickListener? = null
  fun setOnTvItemClickListener(listener: OnTvItemClickListener) {
    this.listener = listener
  }

  fun getSelfOperatedShopsView(context: Context, viewId: Int, data: SelfOperatedShopsData): View {
    // With a non-null root, inflate attaches the layout and returns the new FrameLayout, so the id
    // and click handler set below go on that wrapper.
    val view = LayoutInflater.from(context).inflate(R.layout.item_near_sop_mvvm, FrameLayout(context))
    var shop_icon: ImageView = view.findViewById(R.id.shop_icon)
    var shop_name: TextView = view.findViewById(R.id.shop_name)
    var shop_msg: TextView = view.findViewById(R.id.shop_msg)
    var shop_address: TextView = view.findViewById(R.id.shop_address)
    var shop_away: TextView = view.findViewById(R.id.shop_away)
    Glide.with(context).load(data.store_label).into(shop_icon)
    shop_name.text = data.store_name
    shop_msg.text = data.store_zy
    shop_address.text = data.store_address
    shop_away.text = data.distance?.let { awayHint(it) } ?: ""
    view.id = viewId
    view.setOnClickListener(this)
    return view
  }

  /**
   * The value is truncated to whole metres (non-numeric text makes BigDecimal throw) and then put
   * in a band: "1500.7" becomes 1500 and gives <2km, while 5000 gives >5km.
   */
  private fun awayHint(awayStr: String): String {
    val away: Long = BigDecimal(awayStr).toLong()
    if (away < 1000) {
      return "<1km";
    } else if (1000 <= away && away < 2000) {
      return "<2km"
    } else if (2000 <= away && away < 5000) {
      return "<5km"
    } else if (away >= 5000) {
      return ">5km"
    }
    return ""
  }

  override fun onClick(v: View?) {
    listener?.onTvItemClick(v!!)
  }

}
