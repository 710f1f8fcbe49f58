/*
 * Binds either a goods list or a store list into one RecyclerView, depending on the mIsGoods flag.
 * getItemViewType turns the flag into view type 1 or 0, and onCreateViewHolder inflates the
 * matching cell layout. onBindViewHolder and getItemCount then read the list that the flag picks.
 * Numeric strings from the beans are parsed and turned into display text, with
 * getNoMoreThanTwoDigits trimming decimals. Each cell click is passed to mOnClickCell with either
 * a goods id or a store id.
 */
package com.soldevik.mall

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.math.RoundingMode
import java.text.DecimalFormat

class UrlToStoresAdapter(context:Activity):RecyclerView.Adapter<UrlToStoresAdapter.ViewHolder>(){

    /**
     * Read only while mIsGoods is false; when null, getItemCount reports no rows.
     */
    var mStoreDataSource:MutableList<UrlToStoresItemStoreBeanDatasStore>? = null
    /**
     * Read only while mIsGoods is true; null likewise yields zero rows.
     */
    var mGoodsDataSource:MutableList<UrlToStoresItemGoodsBeanDatasGoods>? = null
    var mContext = context
    /**
     * Picks the list, the view type and the binding branch, so the flag and its matching list are
     * set together.
     */
    var mIsGoods:Boolean = false
    /**
     * Must be assigned before any cell is clicked; the bound listeners read it only at click time,
     * and pass null for whichever id does not apply.
     */
    lateinit var mOnClickCell:(goodsId:String?,storeId:String?)->Unit
    /**
     * Looks up the views of both cell layouts; findViewById returns null for ids absent from the
     * inflated layout, so only the fields of the current layout may be used.
     */
    class ViewHolder(v:View):RecyclerView.ViewHolder(v){

        lateinit var mRootView:View
        val store_image = v.findViewById<ImageView>(R.id.store_image)
        val store_name_text = v.findViewById<TextView>(R.id.store_name_text)
        val undeline_flag_text = v.findViewById<TextView>(R.id.undeline_flag_text)
        val distance_text = v.findViewById<TextView>(R.id.distance_text)
        val score_image = v.findViewById<ImageView>(R.id.score_image)
        val score_text = v.findViewById<TextView>(R.id.score_text)
        val one_user_sale_count_text = v.findViewById<TextView>(R.id.one_user_sale_count_text)
        val address_text = v.findViewById<TextView>(R.id.address_text)
        val work_time_text = v.findViewById<TextView>(R.id.work_time_text)
        val recyclerview = v.findViewById<RecyclerView>( R.id.recyclerview)

        val goods_image = v.findViewById<ImageView>(R.id.goods_image)
        val goods_name_text = v.findViewById<TextView>(R.id.goods_name_text)

        val real_price_text = v.findViewById<TextView>(R.id.real_price_text)
        val market_price_text = v.findViewById<TextView>(R.id.market_price_text)
        val comment_text = v.findViewById<TextView>(R.id.comment_text)
        init {
            mRootView = v
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       // The layout is chosen by the view type, which follows mIsGoods, so holders of the other
       // layout are not reused after the flag changes.
       if(viewType == 1){
            var view = LayoutInflater.from(parent.context).inflate(R.layout.cell_url_to_goods,parent,false)
           return ViewHolder(view)
       }else{
           var view = LayoutInflater.from(parent.context).inflate(R.layout.cell_url_to_stores,parent,false)
           return ViewHolder(view)
       }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(mIsGoods){
            // The non-null assertion relies on getItemCount having returned this list's size.
            var goods = mGoodsDataSource!![position]
            holder!!.mRootView.setOnClickListener { mOnClickCell(goods.goods_id,null) }
            Glide.with(mContext).load(goods.goods_image_url).placeholder(R.drawable.place).into(holder!!.goods_image)
            holder.goods_name_text.text = goods.goods_name
            holder.real_price_text.text = "￥"+goods.goods_promotion_price
            holder.market_price_text.text = "￥"+goods.goods_marketprice

            // Throws NumberFormatException if the count is not a plain integer string.
            var count = Integer.parseInt(goods.evaluation_count)
            var comment = ""
            // For example, 0 gives the no-reviews text, 500 gives "500条评价", and 12345 becomes
            // 1.2345, which is floored to "1.23万+条评价".
            comment = if(count == 0){
                "暂无评价"
            }else if(count > 9999){
                (getNoMoreThanTwoDigits(count/10000.0 ) + "万+条评价")
            }else{
                count.toString()+"条评价"
            }
            // The percentage is added only when neither string is "0", which keeps the division
            // from running on a zero count.
            if(count != 0 && !goods.evaluation_good_star.equals("0") && !goods.evaluation_count.equals("0")){
                // Good-star count over review count, times 100; for example, 3 and 4 give 0.75 and
                // then "75".
                var rate = getNoMoreThanTwoDigits( (goods.evaluation_good_star.toFloat() / goods.evaluation_count.toFloat()).toDouble() * 100 )
                comment = comment + ("  好评"+rate+"%")
            }
            holder.comment_text.text = comment
        }else{
            var store = mStoreDataSource!![position]
            holder!!.mRootView.setOnClickListener { mOnClickCell(null,store.store_id) }
            Glide.with(mContext).load(store.store_avatar).placeholder(R.drawable.place).into(holder!!.store_image)
            holder.store_name_text.text = store.store_name
            // Hidden only when store_shiti is exactly "1"; any other value shows it.
            holder.undeline_flag_text.visibility = if (store.store_shiti.equals("1") == true) View.GONE else View.VISIBLE
            val dis = Integer.parseInt(store.distance)
            // Values above 1000 metres switch to kilometres, so 1536 becomes "1.53km", while 1000
            // itself stays "1000m" from the raw string.
            if(dis > 1000){
                holder.distance_text.text = getNoMoreThanTwoDigits(dis/1000.0)+"km"
            }else{
                holder.distance_text.text = (store.distance+"m")
            }

            // Credit 0 to 3 maps to star_1 to star_4; every other value, negative ones included,
            // falls through to star_5.
            val s = Integer.parseInt(store.store_credit)
            if (s == 0) {
                Glide.with(mContext).load(com.soldevik.mall.R.drawable.drying_star_1).into(holder.score_image)
            } else if (s == 1) {
                Glide.with(mContext).load(com.soldevik.mall.R.drawable.drying_star_2).into(holder.score_image)
            } else if (s == 2) {
                Glide.with(mContext).load(com.soldevik.mall.R.drawable.drying_star_3).into(holder.score_image)
            } else if (s == 3) {
                Glide.with(mContext).load(com.soldevik.mall.R.drawable.drying_star_4).into(holder.score_image)
            } else {
                Glide.with(mContext).load(com.soldevik.mall.R.drawable.drying_star_5).into(holder.score_image)
            }

            holder.score_text.text = (store.store_credit+"分")
            holder.one_user_sale_count_text.text = ("￥"+store.average_price+"/人")
            holder.address_text.text = store.store_address
            // A null working time shows a fixed placeholder instead.
            holder.work_time_text.text =store.store_workingtime?:"暂无"
            // Tags appear in the order of these checks, each only when its flag is exactly "1".
            var tags = ArrayList<String>()
            if(store.store_zhping.equals("1")){
                tags.add("正品")
            }
            if(store.store_tuihuo.equals("1")){
                tags.add("退换")
            }
            if(store.store_qtian.equals("1")){
                tags.add("七天无理由退货")
            }
            if(store.store_erxiaoshi.equals("1")){
                tags.add("2H")
            }
            if(store.store_shiyong.equals("1")){
                tags.add("试用")
            }
            if(store.store_jiayipei.equals("1")){
                tags.add("假一赔"+store.store_jiayipei_value)
            }
            // A new tag adapter and layout manager are set on each bind, so a recycled holder does
            // not keep the previous store's tags.
            holder.recyclerview.adapter =  UrlToStoresTagAdapter(tags)
            holder.recyclerview.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }
    }
    /**
     * FLOOR rounds toward negative infinity and the pattern drops trailing zeros, so 2.509 gives
     * "2.5"; the decimal separator follows the default locale.
     */
    fun getNoMoreThanTwoDigits( number:Double):String{
        //0.##表示小数点后最多两位，其它的向下舍弃
        val f = DecimalFormat("0.##");
        f.setRoundingMode( RoundingMode.FLOOR);
        return f.format(number)
    }
    override fun getItemViewType(position: Int): Int {
        // 1 marks goods cells and 0 store cells, matching the check in onCreateViewHolder.
        return if (mIsGoods) 1 else 0
    }
    override fun getItemCount(): Int {
       // Counts from the same list that onBindViewHolder will index.
       if(mIsGoods){
           return mGoodsDataSource?.size?:0
       }else{
           return mStoreDataSource?.size?:0
       }
    }
}
