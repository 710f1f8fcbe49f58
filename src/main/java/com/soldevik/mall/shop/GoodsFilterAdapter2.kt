/*
 * Shows a list of goods in RecyclerView rows that are either all linear or all grid, chosen by the
 * shared VIEW_TYPE in the companion object rather than by each item. getItemViewType hands that
 * value to onCreateViewHolder, which inflates the matching holder. onBindViewHolder then fills the
 * title, price, sales count and image from mList, and makes the row open the product details
 * screen.
 */
package com.soldevik.mall.shop

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.soldevik.mall.R

class GoodsFilterAdapter2(data: List<FlagShipGoodsBean?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var mList: List<FlagShipGoodsBean?>? = data
    /**
     * Set from the parent in onCreateViewHolder, which runs before any bind, so binds, image loads
     * and clicks can use it.
     */
    lateinit var mContext: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        // A grid holder is made only for VIEW_TYPE_GRIDLAYOUT; every other value gives a linear
        // holder.
        if (viewType == FlagShipGoodsBean.VIEW_TYPE_GRIDLAYOUT) {
            return GridViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_flag_ship_grid, parent, false))
        } else {
            return LinearViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_flag_ship_linear, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Every position returns the same companion value, so all rows share one layout, and changing
     * VIEW_TYPE affects every instance of this adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder's own type, and anything other than VIEW_TYPE_LINEARLAYOUT is
        // cast to GridViewHolder.
        if (FlagShipGoodsBean.VIEW_TYPE_LINEARLAYOUT == holder.itemViewType) {
            (holder as LinearViewHolder).run {
                mTvGoodsTitle.text = mList!![position]?.goods_name
                mTvGoodsPrice.text = "￥" + mList!![position]?.goods_price
                mTvGoodsCount.text = "销量：" + mList!![position]?.goods_salenum
                val imgUrl=mList!![position]?.goods_image_url
                // The image is requested only when the item has a URL.
                imgUrl?.let { AppGlideImageLoader.instance.load(mContext, it, mIvGoods) }
            }
        } else {
            (holder as GridViewHolder).run {
                mTvGoodsTitle.text = mList!![position]?.goods_name
                mTvGoodsPrice.text = "￥" + mList!![position]?.goods_price
                mTvGoodsCount.text = "销量：" + mList!![position]?.goods_salenum
                val imgUrl=mList!![position]?.goods_image_url
                imgUrl?.let { AppGlideImageLoader.instance.load(mContext, it, mIvGoods) }
            }
        }
        // The listener keeps the position from bind time and reads goods_id with !!, so a null
        // item at that position throws when tapped, not when bound.
        holder.itemView.setOnClickListener {
            val intent = Intent(mContext, ProductDetailsActivity::class.java)
            intent.putExtra("goods_id", mList!![position]!!.goods_id)
            mContext.startActivity(intent)
        }
    }

    /**
     * Holds the views of holder_flag_ship_grid, looked up once when the holder is built so that
     * binding does no lookups.
     */
    class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mTvGoodsTitle: TextView
        var mTvGoodsPrice: TextView
        var mTvGoodsCount: TextView
        var mIvGoods: ImageView

        init {
            mTvGoodsTitle = view.findViewById(R.id.tv_holder_flag_ship_h_title)
            mTvGoodsPrice = view.findViewById(R.id.tv_holder_flag_ship_h_discount_price)
            mTvGoodsCount = view.findViewById(R.id.tv_holder_flag_ship_h_count)
            mIvGoods = view.findViewById(R.id.iv_holder_flag_ship_h)
        }
    }

    /**
     * Same fields as GridViewHolder, but looked up with the ids of holder_flag_ship_linear.
     */
    class LinearViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mTvGoodsTitle: TextView
        var mTvGoodsPrice: TextView
        var mTvGoodsCount: TextView
        var mIvGoods: ImageView

        init {
            mTvGoodsTitle = view.findViewById(R.id.tv_holder_flag_ship_title)
            mTvGoodsPrice = view.findViewById(R.id.tv_holder_flag_ship_discount_price)
            mTvGoodsCount = view.findViewById(R.id.tv_holder_flag_ship_count)
            mIvGoods = view.findViewById(R.id.iv_holder_flag_ship)
        }
    }

    companion object {
        /**
         * Shared by every GoodsFilterAdapter2 instance; defaults to the linear layout.
         */
        var VIEW_TYPE = FlagShipGoodsBean.VIEW_TYPE_LINEARLAYOUT
    }
}
