/*
 * onCreateView binds the camera, album and cancel rows, and choose reports a pick. onStart docks
 * the window to the bottom of the screen at full width.
 */
package com.garvenia.baselibrary.dialogfragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garvenia.baselibrary.R;

/**
 * Bottom sheet to choose where a photo comes from: the listener gets "1" for the camera and "2"
 * for the album; cancel just closes it.
 */
public class UpdatePhotosFragment extends DialogFragment {

    public interface OnMDialogClickListener {
        void ok(String flag);
    }

    private OnMDialogClickListener mlistener;

    public void setMlistener(OnMDialogClickListener mlistener) {
        this.mlistener = mlistener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_photos, container, false);
        view.findViewById(R.id.tv_photo_camera).setOnClickListener(v -> choose("1"));
        view.findViewById(R.id.tv_photo_album).setOnClickListener(v -> choose("2"));
        view.findViewById(R.id.tv_photo_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    private void choose(String flag) {
        // The dialog is dismissed before the listener runs, so the sheet is already closing when
        // the listener acts.
        dismissAllowingStateLoss();
        // With no listener set, a pick only closes the sheet.
        if (mlistener != null) {
            mlistener.ok(flag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Done in onStart because the dialog's window exists by then. It makes the sheet
            // screen-wide and as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
