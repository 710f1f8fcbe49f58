/*
 * Non-cancellable agreement dialog with agree and decline buttons and a tip line whose protocol
 * title is a tappable link. initView derives the protocol title and a protocol type number from
 * the TYPE argument. initListener uses both to wrap the title in a ClickableSpan that routes to
 * "/asd/ProtocolActivity" with that number. The buttons get only the listener supplied through
 * setOnClickListener. show is overridden so the dialog can be added even after the host's state is
 * saved.
 */
package com.soldevik.mall.distribution;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.StringFormatUtil;
import com.soldevik.mall.R;
import com.soldevik.mall.donation.BaseDialogFragment;

import java.lang.reflect.Field;

public class DistrbutionProtocolDialog extends BaseDialogFragment {
    private TextView mTvAgree;
    private TextView mTvUnAgree;
    private TextView mTvTip;
    private TextView mTvTitle;
    private TextView mTvContent;
    /**
     * Shared by both buttons, so the caller tells them apart by view id. If it is still null when
     * initListener runs, the buttons get no listener.
     */
    private View.OnClickListener onClickListener;
    public static final String KEY_TYPE   =  "TYPE";
    public static final int    VALUE_MERCH = 1;
    public static final int    VALUE_DISTRBUTION = 0;
    /**
     * Set in initView and read by the link in initListener; before initView they hold an empty
     * title and type 0.
     */
    private String mProtocol = "";
    private int mProtocolType = 0;

    @Override
    public void initView() {
        // Both values come from the same TYPE argument: the default type gives the first title and
        // type 0, and any other value gives the second title and type 3.
        mProtocol = (getArguments().getInt(KEY_TYPE, VALUE_DISTRBUTION)==VALUE_DISTRBUTION)?"《会员代理商协议》":"《特招代理商协议》";
        mProtocolType = (getArguments().getInt(KEY_TYPE, VALUE_DISTRBUTION)==VALUE_DISTRBUTION)?0:3;
        mTvAgree = findViewById(R.id.tv_dialog_distribution_protocol_agree);
        mTvUnAgree = findViewById(R.id.tv_dialog_distribution_protocol_unagree);
        mTvTip = findViewById(R.id.tv_dialog_distribution_protocol_add);
        mTvTitle = findViewById(R.id.tv_dialog_distribution_protocol_title);
        mTvContent = findViewById(R.id.tv_dialog_distribution_protocol_content);

    }

    @Override
    protected void initWindow() {
        // Back presses and outside taps cannot close the dialog, so it stays until code dismisses
        // it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //背景颜色及透明度
        getDialog().getWindow().getDecorView().setBackgroundColor(0);
        getDialog().getWindow().setDimAmount(0.7f);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();

        // Width is 80% of the screen, for example 1080 px gives 864 px; height wraps the content.
        attributes.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public void initListener() {
        // A listener passed after initListener has run is not attached to the buttons.
        if( onClickListener != null ) {
            mTvAgree.setOnClickListener(onClickListener);
            mTvUnAgree.setOnClickListener(onClickListener);
        }

        // The anonymous span reads mProtocolType at tap time, not when the span is built.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/asd/ProtocolActivity")
                        .withInt("ProtocolType", mProtocolType)
                        .navigation();
            }
        };
        // 设置模拟超链接的显示及监听
        CharSequence text = StringFormatUtil.protocol(mProtocol, clickableSpan);
        // LinkMovementMethod is set right after the text; without it, taps never reach the
        // ClickableSpan.
        mTvTip.setText(text);
        // 设置显示点击监听
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnClickListener(View.OnClickListener onClickListener ){
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.DonationDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setView() {
        return R.layout.dialog_distribution_protocol;
    }

    /**
     * Repeats what DialogFragment.show does by setting its private mDismissed and mShownByMe
     * fields through reflection. It then commits with commitAllowingStateLoss, which, unlike
     * commit, does not throw once the activity state is saved. Any exception, such as a missing
     * field, is logged and ends the call.
     */
    @Override public void show(FragmentManager manager, String tag) {
        try
        {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();

            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e)
        {
            AppLogUtil.e(e);
        }
    }
}
