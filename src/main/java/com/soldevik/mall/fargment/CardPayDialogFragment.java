/*
 * Collects a wallet pay password in a dialog: the sure button accepts the entered text only when
 * it is exactly six characters long, closes the dialog, and only then passes the text to the
 * listener set beforehand.
 */
package com.soldevik.mall.fargment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.ToastUtils;
import com.soldevik.mall.R;

/**
 * Asks for the 6-digit pay password of a wallet payment and hands it to the listener; cancel just
 * closes it.
 */
public class CardPayDialogFragment extends DialogFragment {
    /**
     * Only the length is checked, not the characters, so "12345" shows the toast and keeps the
     * dialog open, while any six characters pass.
     */
    private static final int PASSWORD_LENGTH = 6;
    private OnDialogListener onDialogListener;

    /**
     * Set this before the sure button is tapped; if none is set, a valid entry just closes the
     * dialog.
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_pay, container, false);
        EditText password = view.findViewById(R.id.edit_dialog_card_pay_password);
        view.findViewById(R.id.tv_dialog_card_pay_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_dialog_card_pay_sure).setOnClickListener(v -> {
            String text = password.getText().toString();
            if (text.length() != PASSWORD_LENGTH) {
                ToastUtils.show("请输入6位支付密码");
                return;
            }
            // Dismissing first means the listener runs while the dialog is already closing.
            dismiss();
            if (onDialogListener != null) {
                onDialogListener.onDialogClick(text);
            }
        });
        return view;
    }

    public interface OnDialogListener {
        void onDialogClick(String payPassword);
    }
}
