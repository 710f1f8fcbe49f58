/*
 * Binds a user's goods evaluation to a list row, filling goods image and name, review text, post
 * time, star score and an optional image grid, and makes a button open ShaidanActivity with that
 * evaluation's id, name, text, image and score.
 */
package com.soldevik.mall.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.mall.R
import com.soldevik.mall.model.Myevaluationinfo
import com.soldevik.view.MyGridView

class EvaluationAdapter: BaseQuickAdapter<Myevaluationinfo, BaseViewHolder> {

    /**
     * Store id from the three-argument constructor; it stays an empty string with the two-argument
     * one and is not read in convert.
     */
    var mStoreId: String? = ""
    constructor(layoutResId: Int, data: MutableList<Myevaluationinfo>?) : super(layoutResId, data){

    }

    constructor(layoutResId: Int, data: MutableList<Myevaluationinfo>?,storeId:String?) : this(layoutResId, data){
        this.mStoreId = storeId
    }

    override fun convert(baseViewHolder: BaseViewHolder, bean: Myevaluationinfo) {

        AppGlideImageLoader.instance.load(context, bean.geval_goodsimage, baseViewHolder.getView<ImageView>(R.id.iv_goodsimg))
        baseViewHolder.getView<TextView>(R.id.tv_evagoodsname).text = "${bean.geval_goodsname}"
                baseViewHolder.getView<TextView>(R.id.tv_evaluationcontent).text =
                        context.getString(R.string.myevaluation) + " " + bean.geval_content
        // geval_addtime is parsed to a Long and formatted with the given pattern after a fixed
        // label; a non-numeric value makes toLong throw.
        baseViewHolder.getView<TextView>(R.id.tv_timeeva).text = "发布时间 " + TimeStampsUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", bean.geval_addtime.toLong())
                baseViewHolder.getView<RatingBar>(R.id.rb_score).rating =
                        bean.geval_scores.toFloat()
                // The grid is hidden for both a null and an empty image list and shown with a new
                // SdAdapter otherwise; setting visibility on every path keeps a recycled row from
                // showing the previous item's images.
                if (bean.geval_image != null) {
                    if (bean.geval_image.size == 0) {
                        baseViewHolder.getView<MyGridView>(R.id.mgv_sd).visibility = View.GONE
                    } else {
                        baseViewHolder.getView<MyGridView>(R.id.mgv_sd).visibility = View.VISIBLE
                        val sdAdapter = SdAdapter(context, bean.geval_image)
                        baseViewHolder.getView<MyGridView>(R.id.mgv_sd).setAdapter(sdAdapter)
                    }
                } else {
                    baseViewHolder.getView<MyGridView>(R.id.mgv_sd).visibility = View.GONE

                }
                baseViewHolder.getView<TextView>(R.id.tv_holder_my_evaluation).setOnClickListener{
                    val intent = Intent(context,ShaidanActivity::class.java)
                    intent.putExtra("ID", bean.geval_id)
                    intent.putExtra("GOODS_NAME", bean.geval_goodsname)
                    intent.putExtra("GOODS_COMMENT", bean.geval_content)
                    intent.putExtra("GOODS_IMG", bean.geval_goodsimage)
                    intent.putExtra("GOODS_SCORE", bean.geval_scores)
                    (context as Activity).startActivity(intent)
                }

    }
}
