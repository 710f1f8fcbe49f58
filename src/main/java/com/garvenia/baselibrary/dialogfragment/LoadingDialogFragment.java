/*
 * Shows the dialog_loading layout in a dialog with a transparent window. BaseMVPSmartListFragment
 * shows one in showLoading and dismisses it in closeLoading.
 */
package com.garvenia.baselibrary.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garvenia.baselibrary.R;

/**
 * Small "loading" dialog. With setAutoDismiss(false) the back key and outside touches do not close
 * it; only dismiss() does.
 */
public class LoadingDialogFragment extends DialogFragment {

    public void setAutoDismiss(boolean autoDismiss) {
        // Passing false blocks both the back key and outside touches, and true allows both again.
        setCancelable(autoDismiss);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Drops the default dialog frame so only the layout shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
