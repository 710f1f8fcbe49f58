/*
 * Builds a shareable goods poster from values passed in the launching intent. The poster shows the
 * name, the market price, a struck-through discount price, the goods image and a QR code made from
 * the goods URL. The base-class hooks set the layout, style the views, fill them from the intent
 * and wire the gestures. A tap on the root layout closes the screen. A long press captures the
 * content layout as a bitmap and saves it.
 */
package com.soldevik.activity.store

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garvenia.baselibrary.app.AppHelp
import com.garvenia.baselibrary.model.image.ImageHelp
import com.garvenia.baselibrary.model.image.QRCodeHelp
import com.soldevik.mainlibrary.basekotlin.BaseActivity
import com.soldevik.mall.R

class GoodsPosterAct : BaseActivity() {
    override fun initViews() {
        // OR-ing in the strike-through flag keeps the view's other paint flags and crosses out
        // only the discount price.
        findViewById<TextView>(R.id.goods_discount_price_tv).paintFlags = findViewById<TextView>(R.id.goods_discount_price_tv).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    public override fun initDatas() {
        initDetail()
    }

    public override fun initViewListener() {
        findViewById<RelativeLayout>(R.id.root_view_rl).setOnClickListener(View.OnClickListener{
            finish()
        })

        findViewById<LinearLayout>(R.id.content_view_ll).setOnLongClickListener{
            //保存海报
            savaPoster()
            // Returning true marks the long press as handled, so it is not also delivered as a
            // normal click.
            return@setOnLongClickListener true
        }
    }

    private fun initDetail() {
        // This converts 70dp to pixels and uses it for both QR dimensions, so the code is square.
        val width = AppHelp.dip2px(mContext!!, 70f)

        // A missing URL becomes an empty string, so the QR generator never receives null.
        val goodsUrl = intent.getStringExtra("IT_GOODS_URL")?:""

        findViewById<TextView>(R.id.goods_name_tv).text = intent.getStringExtra("IT_GOODS_NAME")?:" -- "

        // A missing price falls back to 0, so the text then reads the currency sign followed by 0.
        val goodsMarketPrice = intent.getStringExtra("IT_GOODS_PRICE_MARKET")?:0
        findViewById<TextView>(R.id.goods_market_price_tv).text = "\uffe5 "+goodsMarketPrice

        val goodsDiscountPrice = intent.getStringExtra("IT_GOODS_PRICE_DISCOUNT")?:0
        findViewById<TextView>(R.id.goods_discount_price_tv).text = "\uffe5 "+goodsDiscountPrice

        Glide.with(mContext!!).load(intent.getStringExtra("IT_GOODS_IMAGE_URL")).into(findViewById<ImageView>(R.id.goods_iv))

        Glide.with(mContext!!).load(QRCodeHelp.createQRcode(goodsUrl,width,width)).into(findViewById<ImageView>(R.id.qr_code_iv))

    }

    private fun savaPoster() {
        // Only content_view_ll is rendered, so the saved image holds exactly the poster card and
        // not the surrounding root layout.
        val viewToBitmap = ImageHelp.getViewToBitmap(this, findViewById<LinearLayout>(R.id.content_view_ll))
        ImageHelp.saveBitmapToLocation(viewToBitmap)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_goods_poster
    }
}
