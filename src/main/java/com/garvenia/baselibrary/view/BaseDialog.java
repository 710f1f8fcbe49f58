package com.garvenia.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StyleRes;

/**
 * A Dialog with the given style whose content is getLayoutId(). The layout is inflated and
 * initView(view) is called inside this constructor, so a subclass constructor can use its views
 * right after super(...).
 */
public abstract class BaseDialog {

    protected Context context;
    protected Dialog dialog;

    public BaseDialog(Context context, @StyleRes int themeResId) {
        this.context = context;
        dialog = new Dialog(context, themeResId);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        dialog.setContentView(view);
        initView(view);
    }

    public abstract int getLayoutId();

    public void initView(View view) {
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
