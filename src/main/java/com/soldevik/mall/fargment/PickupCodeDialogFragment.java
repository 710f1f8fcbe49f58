/*
 * Renders the pick-up code string it is given both as text and as a QR bitmap, built by CodeUtils
 * at size 600, inside a dialog.
 */
package com.soldevik.mall.fargment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garvenia.baselibrary.utils.CodeUtils;
import com.soldevik.mall.R;

/**
 * Shows the pick-up code of a paid pick-up order as a QR code and as text, for the store to scan
 * or type in; tapping close dismisses it.
 */
public class PickupCodeDialogFragment extends DialogFragment {
    /**
     * Argument key that both newInstance and onCreateView use.
     */
    private static final String CONTENT = "content";

    /**
     * Pass the code through this factory: it travels in the arguments bundle, so it is still there
     * when the fragment is recreated.
     */
    public static PickupCodeDialogFragment newInstance(String content) {
        PickupCodeDialogFragment fragment = new PickupCodeDialogFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pickup_code, container, false);
        // If the argument is missing this gives an empty string, so neither the text view nor the
        // QR encoder is handed null.
        String content = requireArguments().getString(CONTENT, "");
        ((TextView) view.findViewById(R.id.tv_dialog_pickup_code)).setText(content);
        ((ImageView) view.findViewById(R.id.iv_dialog_pickup_code_qr)).setImageBitmap(CodeUtils.createQRCode(content, 600));
        view.findViewById(R.id.tv_dialog_pickup_code_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
