/*
 * A title-less dialog fragment in the DonationDialog style whose content is the activity_donation
 * layout. It keeps the base window setup and looks up the title view in that layout during
 * initView.
 */
package com.soldevik.mall.donation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soldevik.mall.R;

public class MyDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.DonationDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWindow() {
        super.initWindow();

    }

    @Override
    public void initView() {
        TextView tvCancel = findViewById(R.id.tv_title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setView() {
        // initView looks up R.id.tv_title in this layout, so the layout must contain that id or
        // the lookup returns null.
        return R.layout.activity_donation;
    }
}
