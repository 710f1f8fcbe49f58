/*
 * Bottom-anchored dialog that offers a join action and, when no token is stored, a register
 * action, and forwards each tap to a caller-supplied OnClickListener. initView sets the join label
 * from the TYPE argument and decides whether register is visible. onClick relays each tap and
 * dismisses the dialog only after register.
 */
package com.soldevik.mall.distribution;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.mall.R;
import com.soldevik.mall.donation.BaseDialogFragment;

public class JoinDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView mTvJoin;
    private TextView mTvRegister;
    public static final String KEY_TYPE   =  "TYPE";
    public static final String KEY_VALUE = "VALUE";
    public OnClickListener onClickListener;

    @Override
    public void initView() {
        mTvJoin = findViewById(R.id.tv_dialog_join);
        mTvRegister = findViewById(R.id.tv_dialog_register);

        // 1022 is both the default and the value that selects the first label, so a missing TYPE
        // behaves like 1022; any other value gives the second label.
        if(getArguments().getInt(KEY_TYPE, 1022 )== 1022) {
            mTvJoin.setText("加入分销");
        }else{
            mTvJoin.setText("加入矩阵");
        }

        // A null or empty token reveals the register view; otherwise its visibility stays as the
        // layout defines it.
        if( TextUtils.isEmpty(AppDataUtil.getToken()) ){
            mTvRegister = findViewById(R.id.tv_dialog_register);
            mTvRegister.setVisibility(View.VISIBLE);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener ){
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //背景颜色及透明度
        getDialog().getWindow().getDecorView().setBackgroundColor(0);
        getDialog().getWindow().setDimAmount(0.7f);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Full width and bottom gravity pin the dialog to the lower edge of the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public void initListener() {
        mTvJoin.setOnClickListener(this);
        // Both views get the listener whether or not register is visible; a view that is gone
        // receives no taps.
        mTvRegister.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.DonationDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_dialog_join:

                // Join leaves the dialog open, so the listener decides whether to close it.
                if(onClickListener != null) {
                    onClickListener.onClickJoin();
                }

                break;
            case R.id.tv_dialog_register:
                if( onClickListener != null ){
                    onClickListener.onClickRegister();
                }
                // Dismisses even when no listener is set.
                dismiss();
                break;
        }
    }

    @Override
    public int setView() {
        return R.layout.dialog_join;
    }

    /**
     * Caller hooks for the two actions; register is followed by dismissal, join is not.
     */
    public interface OnClickListener{
        void onClickJoin();
        void onClickRegister();
    }
}
