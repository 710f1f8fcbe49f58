/*
 * newInstance packs the text and button label into arguments, which onCreateView reads back, so
 * both outlive recreation of the fragment. The listener is a plain field set with setMlistener.
 * Confirm calls it before closing the dialog.
 */
package com.garvenia.baselibrary.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garvenia.baselibrary.R;

/**
 * Message dialog with a cancel button and a confirm button. Confirm calls the listener's ok and
 * closes the dialog; cancel only closes it.
 */
public class TalkDialogFragment extends DialogFragment {

    public interface OnMDialogClickListener {
        void ok(TalkDialogFragment talkDialogFragment);
    }

    private static final String KEY_MSG = "msg";
    private static final String KEY_BTN = "btn";

    /**
     * Not stored in arguments, so a dialog the system recreates has no listener and confirm only
     * closes it.
     */
    private OnMDialogClickListener mlistener;

    /**
     * A new dialog showing msg, with btn as the confirm text ("确定" when empty).
     */
    public TalkDialogFragment newInstance(String msg, String btn) {
        // Builds a separate fragment, so setMlistener and show must be called on the fragment this
        // returns.
        TalkDialogFragment fragment = new TalkDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MSG, msg);
        args.putString(KEY_BTN, btn);
        fragment.setArguments(args);
        return fragment;
    }

    public void setMlistener(OnMDialogClickListener mlistener) {
        this.mlistener = mlistener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_talk, container, false);
        // With no arguments an empty Bundle is used instead, which gives an empty message and the
        // layout's own button text.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tv_talk_msg)).setText(args.getString(KEY_MSG, ""));
        TextView ok = view.findViewById(R.id.tv_talk_ok);
        String btn = args.getString(KEY_BTN);
        // A null or empty label keeps the text from the layout.
        if (!TextUtils.isEmpty(btn)) {
            ok.setText(btn);
        }
        ok.setOnClickListener(v -> {
            if (mlistener != null) {
                // Passes this dialog so the listener can reach it, for example its host.
                mlistener.ok(this);
            }
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_talk_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears the default dialog background so only the layout's shape shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
