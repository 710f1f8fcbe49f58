package com.garvenia.baselibrary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose content is set up by XDialog.Builder: the content view is inflated there and
 * handed to initView.
 */
public abstract class BasePopupWindows extends PopupWindow {

    protected Context mContext;

    public BasePopupWindows(Context context) {
        super(context);
        this.mContext = context;
        // A background is needed for outside touches to close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract void initView(View view);
}
