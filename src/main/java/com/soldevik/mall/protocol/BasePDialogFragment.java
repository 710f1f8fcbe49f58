/*
 * Base for dialog fragments where the subclass supplies the layout id, the window width, height,
 * gravity and animation style, plus two setup hooks. The layout is inflated in onCreateView, then
 * initView and initData run once the view exists. The window is styled on every onStart, and only
 * when a dialog window exists. mContext is filled in onAttach, and subclasses use it for
 * resources.
 */
package com.soldevik.mall.protocol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose window size, gravity and animation come from the subclass; the view is getLayout(), after which
 * initView() and initData() run.
 */
public abstract class BasePDialogFragment extends DialogFragment {
    protected Context mContext;

    protected abstract int getWidth();

    protected abstract int getHeight();

    protected abstract int getAnim();

    protected abstract int getGravity();

    protected abstract int getLayout();

    protected abstract void initData();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Held from attach onward, so subclass code that reads it, such as getWidth during
        // onStart, must run after onAttach.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the view itself; the container only
        // supplies layout params.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first, so initData can use whatever initView has set up.
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog, or a dialog without a window, all the styling below is skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // The transparent background drops the default dialog frame, so only the inflated
            // layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getWidth(), getHeight());
            window.setGravity(getGravity());
            window.setWindowAnimations(getAnim());
        }
    }
}
