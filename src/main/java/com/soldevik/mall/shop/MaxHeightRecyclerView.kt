/*
 * A RecyclerView that caps its own height at a value read from the MaxHeightRecyclerView
 * styleable. The attribute is read once, in the two constructors that receive attributes, and
 * onMeasure applies it. A cap of 0 leaves measuring unchanged.
 */
package com.soldevik.mall.shop

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.soldevik.mall.R

class MaxHeightRecyclerView : RecyclerView {

    /**
     * Height cap in pixels. It stays 0 when the view is built with only a Context.
     */
    var mMaxHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context,attrs: AttributeSet) {
        // match_parent and wrap_content come back from getLayoutDimension as negative values, so
        // the test in onMeasure ignores them.
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // first attribute of R.styleable.MaxHeightRecyclerView
        mMaxHeight = a.getLayoutDimension(
            0,
            mMaxHeight
        )
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
//        如果属性设置中有最大高度，使用设置的最大高度
        if (mMaxHeight > 0) {
            // With a cap of 300 px, a short list measures smaller and a long one stops at 300 px
            // and scrolls. The parent's height spec is replaced here, not combined.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
