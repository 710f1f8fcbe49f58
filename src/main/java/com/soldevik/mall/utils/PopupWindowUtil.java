package com.soldevik.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.activity.li.fragment.locationFragment.AroundTypeBean;
import com.soldevik.applibrary.bean.AreaBean;
import com.soldevik.mall.adapter.PopAdapter;
import com.soldevik.mall.adapter.PopAreaAdapter;
import com.soldevik.mall.adapter.PopTypeAdapter;

import com.soldevik.mall.R;

import java.util.List;

/**
 * The app's pop-up windows, one at a time: showing one closes the one before, and
 * dismissPopWindow closes the current one.
 */
public class PopupWindowUtil {

    private static final PopupWindowUtil instance = new PopupWindowUtil();

    private PopupWindow mPopupWindow;

    public static PopupWindowUtil getmInstance() {
        return instance;
    }

    /**
     * A centred message with one confirm button (sureText, or "确定" when null). title is not shown:
     * the message carries it. The listener decides whether the window closes.
     */
    public void showSureDialogPopupWindow(Context context, String title, String content, String sureText,
                                          View.OnClickListener sureListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_success, null);
        ((TextView) view.findViewById(R.id.tv_success_msg)).setText(content);
        TextView sure = view.findViewById(R.id.tv_success_ok);
        if (sureText != null) {
            sure.setText(sureText);
        }
        sure.setOnClickListener(sureListener);
        show(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * A list at the bottom of the screen with a cancel row in colorRes under it.
     */
    public void showBottomRecyAndCancelPopupWindow(Activity activity, RecyclerView.Adapter<?> adapter,
                                                   RecyclerView.LayoutManager layoutManager, int colorRes) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_bottom_recy, null);
        RecyclerView recyclerView = view.findViewById(R.id.popup_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        TextView cancel = view.findViewById(R.id.popup_cancel);
        cancel.setTextColor(ContextCompat.getColor(activity, colorRes));
        cancel.setOnClickListener(v -> dismissPopWindow());
        show(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }

    /** Distances (or any text rows) dropped down under anchor; a tap reports the row. */
    public void setNearbottomPop(Context context, View anchor, List<String> items, PopAdapter.OnclickInterface listener) {
        showDropDown(context, anchor, new PopAdapter(context, items, listener));
    }

    /** Areas dropped down under anchor; a tap reports the row. */
    public void setNearbottomPop(Context context, View anchor, List<AreaBean> items, PopAreaAdapter.OnClickListener listener) {
        showDropDown(context, anchor, new PopAreaAdapter(context, items, listener));
    }

    /** Shop categories dropped down under anchor; a tap reports the row. */
    public void setNearbottomPop(Context context, View anchor, List<AroundTypeBean> items, PopTypeAdapter.OnClickListener listener) {
        showDropDown(context, anchor, new PopTypeAdapter(context, items, listener));
    }

    private void showDropDown(Context context, View anchor, RecyclerView.Adapter<?> adapter) {
        dismissPopWindow();
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        mPopupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismissPopWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
    }

    private void show(Context context, View view, int width, int gravity) {
        dismissPopWindow();
        mPopupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, 0, 0);
    }
}
