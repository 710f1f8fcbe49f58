/*
 * Builds a title bar from a layout inflated into itself. It shows the XML android:text as the
 * title and forwards taps on the left view to one optional listener, which is read on each click
 * and so may be set at any time.
 */
package com.soldevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldevik.mall.R;

/**
 * Title bar with a back arrow on the left and a centred title taken from android:text.
 */
public class CustomToolBar extends RelativeLayout {

    public interface onLeftBtnClickListener {
        void onLeftBtnClick();
    }

    private final TextView mTitleTv;
    private onLeftBtnClickListener mOnLeftBtnClickListener;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, this RelativeLayout becomes the parent of the inflated views, so
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_custom_toolbar, this, true);
        mTitleTv = findViewById(R.id.custom_toolbar_title);
        // A one-entry attribute array puts android:text at index 0. When the attribute is absent,
        // getText returns null and the title stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitleTv.setText(a.getText(0));
        a.recycle();
        findViewById(R.id.custom_toolbar_left).setOnClickListener(v -> {
            if (mOnLeftBtnClickListener != null) {
                mOnLeftBtnClickListener.onLeftBtnClick();
            }
        });
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public void setOnLeftBtnClickListener(onLeftBtnClickListener listener) {
        mOnLeftBtnClickListener = listener;
    }
}
