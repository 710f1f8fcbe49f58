/*
 * The message comes through arguments, so it outlives recreation of the fragment. The listeners
 * are plain fields and do not: a recreated dialog's buttons only close it.
 */
package com.garvenia.baselibrary.dialog.fragmentdialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garvenia.baselibrary.R;

/**
 * Tip dialog: a message (argument KEY_CONTENT) with a left "取消" and a right "确定" button. Either
 * button runs its listener (if any) and then closes the dialog. Listeners may be added after
 * show(): they are read at click time.
 */
public class BaseTipDialogFragment extends DialogFragment {

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRighClickListener {
        void onRightClick();
    }

    /**
     * Subclasses put the message text under this key.
     */
    protected static final String KEY_CONTENT = "content";

    private OnLeftClickListener leftClickListener;
    private OnRighClickListener rightClickListener;

    public void addListener(OnLeftClickListener left, OnRighClickListener right) {
        this.leftClickListener = left;
        this.rightClickListener = right;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base_tip, container, false);
        // If the arguments or the key are missing, the message is empty.
        String content = getArguments() == null ? "" : getArguments().getString(KEY_CONTENT, "");
        ((TextView) view.findViewById(R.id.tv_tip_content)).setText(content);
        view.findViewById(R.id.tv_tip_left).setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            }
            // dismissAllowingStateLoss avoids the exception that a fragment commit after state
            // save raises.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_tip_right).setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onRightClick();
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears the default dialog background so only the layout's own shape shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
