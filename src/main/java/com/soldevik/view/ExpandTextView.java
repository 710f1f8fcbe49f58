/*
 * Stacks a text view capped at three ellipsized lines above a centred image, and toggles the cap
 * when the whole layout is tapped. The expanded flag starts false and flips on each click. The
 * listener hears the new state after the line limit has changed. The image changes only when a
 * caller or the listener sets it.
 */
package com.soldevik.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * Text folded to FOLDED_LINES lines with an indicator image below it. A tap opens the full text
 * or folds it again and tells the OnReadMoreClickListener (which usually swaps the indicator).
 */
public class ExpandTextView extends LinearLayout {

    private static final int FOLDED_LINES = 3;

    private final TextView mContentTv;
    private final ImageView mIndicatorIv;
    private boolean mExpanded;
    private OnReadMoreClickListener mOnReadMoreListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentTv = new TextView(context);
        // The line cap combined with end ellipsizing shows a trailing ellipsis when the text runs
        // past the third line.
        mContentTv.setMaxLines(FOLDED_LINES);
        mContentTv.setEllipsize(TextUtils.TruncateAt.END);
        addView(mContentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mIndicatorIv = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mIndicatorIv, params);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            // Integer.MAX_VALUE lifts the line limit, so the expanded state shows every line.
            mContentTv.setMaxLines(mExpanded ? Integer.MAX_VALUE : FOLDED_LINES);
            if (mOnReadMoreListener != null) {
                if (mExpanded) {
                    mOnReadMoreListener.onExpand();
                } else {
                    mOnReadMoreListener.onFold();
                }
            }
        });
    }

    public void setOnReadMoreListener(OnReadMoreClickListener listener) {
        mOnReadMoreListener = listener;
    }

    public void setIndicateImage(@DrawableRes int resId) {
        mIndicatorIv.setImageResource(resId);
    }

    /**
     * Replacing the text keeps the current expanded or folded state.
     */
    public void setContent(String content) {
        mContentTv.setText(content);
    }
}
