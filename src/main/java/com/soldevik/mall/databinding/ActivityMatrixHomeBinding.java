/*
 * Gives typed access to the views of activity_matrix_home: the toolbar, an avatar image, seven
 * text views and a menu RecyclerView. Static inflate overloads build the views from
 * R.layout.activity_matrix_home, and bind overloads wrap a view tree already built from it. The
 * overloads that take no component supply DataBindingUtil.getDefaultComponent() and end in the
 * same ViewDataBinding call. The fields are final and set only by the constructor, so a binding
 * always points at the views it was created with.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_matrix_home: the title bar, the member header (avatar,
 * name, referrer, code), four figures and the menu grid.
 */
public abstract class ActivityMatrixHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivActivityMatrixHomeAvatar;
    @NonNull
    public final RecyclerView rcActivityMatrixHomeMenu;
    @NonNull
    public final View toolbarActivityMatrix;
    @NonNull
    public final TextView tvActivityMatrixHomeBalance;
    @NonNull
    public final TextView tvActivityMatrixHomeCode;
    @NonNull
    public final TextView tvActivityMatrixHomeFans;
    @NonNull
    public final TextView tvActivityMatrixHomeName;
    @NonNull
    public final TextView tvActivityMatrixHomePoint;
    @NonNull
    public final TextView tvActivityMatrixHomeReferrer;
    @NonNull
    public final TextView tvActivityMatrixHomeWithdrawal;

    /**
     * Parameters follow alphabetical field order, not layout order. For example, the concrete
     * subclass passes slot 8 as tvActivityMatrixHomeBalance, the fourth parameter, and slot 2 as
     * the avatar, the first. Swapping two TextView arguments would still compile but would bind
     * each field to the other view.
     */
    protected ActivityMatrixHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivActivityMatrixHomeAvatar, RecyclerView rcActivityMatrixHomeMenu, View toolbarActivityMatrix,
            TextView tvActivityMatrixHomeBalance, TextView tvActivityMatrixHomeCode,
            TextView tvActivityMatrixHomeFans, TextView tvActivityMatrixHomeName,
            TextView tvActivityMatrixHomePoint, TextView tvActivityMatrixHomeReferrer,
            TextView tvActivityMatrixHomeWithdrawal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivActivityMatrixHomeAvatar = ivActivityMatrixHomeAvatar;
        this.rcActivityMatrixHomeMenu = rcActivityMatrixHomeMenu;
        this.toolbarActivityMatrix = toolbarActivityMatrix;
        this.tvActivityMatrixHomeBalance = tvActivityMatrixHomeBalance;
        this.tvActivityMatrixHomeCode = tvActivityMatrixHomeCode;
        this.tvActivityMatrixHomeFans = tvActivityMatrixHomeFans;
        this.tvActivityMatrixHomeName = tvActivityMatrixHomeName;
        this.tvActivityMatrixHomePoint = tvActivityMatrixHomePoint;
        this.tvActivityMatrixHomeReferrer = tvActivityMatrixHomeReferrer;
        this.tvActivityMatrixHomeWithdrawal = tvActivityMatrixHomeWithdrawal;
    }

    public static ActivityMatrixHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the new view is added
        // to root or only takes layout parameters from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMatrixHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMatrixHomeBinding>inflateInternal(inflater, R.layout.activity_matrix_home, root, attachToRoot, component);
    }

    public static ActivityMatrixHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMatrixHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<ActivityMatrixHomeBinding>inflateInternal(inflater, R.layout.activity_matrix_home, null, false, component);
    }

    public static ActivityMatrixHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMatrixHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // No inflation happens here; the cast holds only if view is the root of
        // activity_matrix_home.
        return (ActivityMatrixHomeBinding)bind(component, view, R.layout.activity_matrix_home);
    }
}
