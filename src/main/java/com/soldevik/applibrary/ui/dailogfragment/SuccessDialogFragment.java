/*
 * Shows a message with one button that dismisses the dialog. The message and a finish flag travel
 * in the fragment's arguments, which newInstance builds, so both survive the fragment being
 * recreated. onCreateView reads them into the layout, and onStart clears the window background so
 * the layout's own shape shows. onDismiss finishes the host activity when the flag is set.
 */
package com.soldevik.applibrary.ui.dailogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.soldevik.applibrary.R;

/**
 * Success message with one confirm button. Made with finishActivity true (after a registration) it
 * also closes the screen that showed it when it is dismissed.
 */
public class SuccessDialogFragment extends DialogFragment {

    private static final String KEY_MSG = "msg";
    private static final String KEY_FINISH = "finishActivity";

    public SuccessDialogFragment newInstance(String msg) {
        return newInstance(msg, false);
    }

    /**
     * The message and the flag go into the arguments Bundle rather than fields, because a
     * recreated DialogFragment gets its arguments back but not its fields.
     */
    public SuccessDialogFragment newInstance(String msg, boolean finishActivity) {
        SuccessDialogFragment fragment = new SuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MSG, msg);
        args.putBoolean(KEY_FINISH, finishActivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_success, container, false);
        // Falls back to an empty Bundle, so a fragment made without newInstance shows an empty
        // message instead of failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tv_success_msg)).setText(args.getString(KEY_MSG, ""));
        view.findViewById(R.id.tv_success_ok).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        // isChangingConfigurations skips the finish when the dismiss comes from a rotation or
        // similar recreation, so only a real dismiss closes the screen. Without arguments nothing
        // is finished.
        if (activity != null && !activity.isChangingConfigurations()
                && getArguments() != null && getArguments().getBoolean(KEY_FINISH)) {
            activity.finish();
        }
    }
}
