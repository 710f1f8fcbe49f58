package com.garvenia.baselibrary.adpter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item spacing plus an optional divider line under each item. Offsets are set from the fixed
 * insets first; subclasses then adjust them per item in configExtraSpace and doRule (in that
 * order). The line is drawn only where an item's bottom inset is at least the divider height.
 */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mDividerHeight;
    private final boolean mShowLast;
    private final int mLeft, mTop, mRight, mBottom;

    /**
     * A 1px light-grey line under every item.
     */
    public BaseItemDecoration(Context context) {
        this(0xFFEEEEEE, 1, true, 0, 0, 0, 0);
    }

    /**
     * A 1px line of the given colour; showLast says whether the last item gets one too.
     */
    public BaseItemDecoration(Context context, @ColorRes int colorRes, boolean showLast) {
        this(ContextCompat.getColor(context, colorRes), 1, showLast, 0, 0, 0, 0);
    }

    /**
     * Fixed insets (px) around every item, plus dividerHeight px below each item but the last,
     * painted in the given colour resource (0: not painted).
     */
    public BaseItemDecoration(@ColorRes int colorRes, int left, int top, int right, int bottom, int dividerHeight, Context context) {
        this(colorRes == 0 ? 0 : ContextCompat.getColor(context, colorRes), dividerHeight, false, left, top, right, bottom);
    }

    private BaseItemDecoration(int color, int dividerHeight, boolean showLast, int left, int top, int right, int bottom) {
        mPaint.setColor(color);
        mDividerHeight = dividerHeight;
        mShowLast = showLast;
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    /**
     * Per-item hook: position of the item, item count, and the offsets to change.
     */
    public void configExtraSpace(int position, int count, Rect outRect) {
    }

    /**
     * Last per-item hook, run after configExtraSpace.
     */
    public void doRule(int position, Rect outRect) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(mLeft, mTop, mRight, mBottom);
        if (position < count - 1 || mShowLast) {
            outRect.bottom += mDividerHeight;
        }
        configExtraSpace(position, count, outRect);
        doRule(position, outRect);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (mPaint.getColor() == 0 || mDividerHeight <= 0 || manager == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (manager.getBottomDecorationHeight(child) < mDividerHeight) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
