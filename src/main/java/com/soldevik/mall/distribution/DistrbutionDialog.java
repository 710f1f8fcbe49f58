/*
 * Dialog that shows the member's QR code card with avatar, nickname and an account label, and lets
 * the user save the code image or go to sharing. initView picks one of two code schemes from the
 * TYPE argument, builds the QR bitmap, and loads it and the avatar with Glide. initWindow sizes
 * and dims the window, and initListener sends both save controls and both share controls to
 * onClick. The bitmap is kept in mQrCode because onClick saves that same object.
 */
package com.soldevik.mall.distribution;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.MemberDataUtil;
import com.soldevik.activity.ShareActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.donation.BaseDialogFragment;
import com.soldevik.mall.utils.PhotoAlbumUtil;

public class DistrbutionDialog extends BaseDialogFragment implements View.OnClickListener {
    private ImageView mIvShare;
    private ImageView mIvAvatar;
    private ImageView mIvSave;
    private ImageView mIvCode;
    private TextView mTvAcount;
    private TextView mTvSave;
    private TextView mTvShare;
    private TextView mTvNickName;
    private Bitmap mQrCode;

    /**
     * Argument key read in initView; VALUE_DISTRBUTION is the default when the key is absent.
     */
    public static final String KEY_TYPE   =  "TYPE";
    public static final int    VALUE_MERCH = 1;
    public static final int    VALUE_DISTRBUTION = 0;

    @Override
    public void initView() {
        mIvShare = findViewById(R.id.iv_dialog_share);
        mIvSave = findViewById(R.id.iv_dialog_save);
        mTvSave = findViewById(R.id.tv_dialog_save);
        mTvShare = findViewById(R.id.tv_dialog_share);
        mIvAvatar = findViewById(R.id.iv_dialog_avatar);
        mIvCode = findViewById(R.id.iv_dialog_code);
        mTvNickName = findViewById(R.id.tv_dialog_nickname);
        mTvAcount = findViewById(R.id.tv_dialog_acount);
        // getArguments() must be non-null, so the dialog needs an arguments bundle even for the
        // default type.
        int type = getArguments().getInt(KEY_TYPE, VALUE_DISTRBUTION);
        if( type == VALUE_DISTRBUTION ){
            // The second tip line is hidden for this type.
            findViewById(R.id.tv_dialog_tip_2).setVisibility(View.GONE);
            // Encodes the member code after the MGID prefix, the same prefix shown in the account
            // label; 600 is the size argument for the bitmap.
            mQrCode = CodeUtils.createQRCode("https://test.mall.example/download/go_app.html?MGID:"+ AppDataUtil.getMemberCode(), 600);
            mTvAcount.setText("MGID：" + AppDataUtil.getMemberCode());
        }else{
            // Any TYPE other than VALUE_DISTRBUTION, not just VALUE_MERCH, takes this branch and
            // encodes the member id after the MGTZ prefix.
            mQrCode = CodeUtils.createQRCode("https://test.mall.example/download/go_app.html?MGTZ:"+ AppDataUtil.getMemberId(), 600);
            mTvAcount.setText("MGTZ：" + AppDataUtil.getMemberId());
        }

        // Glide accepts the in-memory Bitmap as well as the avatar source, so both images go
        // through the same loader.
        Glide.with( getContext()).load(MemberDataUtil.getMemberAvatar()).into(mIvAvatar);
        Glide.with( getContext()
        ).load(mQrCode).into(mIvCode);
        mTvNickName.setText(MemberDataUtil.getMemberName());
    }

    @Override
    protected void initWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //背景颜色及透明度
        getDialog().getWindow().getDecorView().setBackgroundColor(0);
        getDialog().getWindow().setDimAmount(0.7f);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();

        // Width is 80% of the screen, for example 1080 px gives (int)864.0 = 864 px; height
        // follows the content.
        attributes.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public void initListener() {
        mTvSave.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mIvSave.setOnClickListener(this);
        mIvShare.setOnClickListener(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DonationDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_dialog_save:
            case R.id.iv_dialog_save:
                // Saves the same bitmap that is displayed, under a fixed name.
                PhotoAlbumUtil.saveBitmap(getContext(), mQrCode, "soldevik_qrCode");
                break;
            case R.id.tv_dialog_share:
            case R.id.iv_dialog_share:
                // Closes the dialog, then starts ShareActivity; the QR bitmap is not passed to it.
                dismiss();
                startActivity(new Intent(getContext(), ShareActivity.class));
                break;
        }
    }

    @Override
    public int setView() {
        return R.layout.dialog_distribution_code;
    }
}
