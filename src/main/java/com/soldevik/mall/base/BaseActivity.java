package com.soldevik.mall.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.soldevik.mall.R;

/**
 * Activity base of the older screens: onCreate sets mContext, then calls initContentView (which
 * calls setContentView), initView and initListener in that order, so a subclass's own onCreate
 * code after super.onCreate sees its views. mdialog is a small "loading" dialog to show around
 * requests.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Dialog mdialog;

    protected abstract void initContentView();

    protected abstract void initView();

    /**
     * Optional: screens without listeners of their own leave it empty.
     */
    protected void initListener() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mdialog = new Dialog(this);
        mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mdialog.setContentView(R.layout.dialog_loading);
        if (mdialog.getWindow() != null) {
            mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initContentView();
        initView();
        initListener();
    }

    protected String getI18n(@StringRes int resId) {
        return getString(resId);
    }

    @Override
    protected void onDestroy() {
        if (mdialog.isShowing()) {
            mdialog.dismiss();
        }
        super.onDestroy();
    }
}
