/*
 * Holds typed references to the toolbar, SmartRefreshLayout and RecyclerView of activity_point and
 * offers the factories that create or look up that binding. Each inflate or bind overload without
 * a component supplies DataBindingUtil's default component and delegates to its deprecated twin.
 * That twin passes R.layout.activity_point to the ViewDataBinding helpers. The field names follow
 * view ids such as toolbar_activity_coupon, which is why they say Coupon.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_point: toolbar, refresh layout and the point log list.
 */
public abstract class ActivityPointBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityCoupon;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityCoupon;
    @NonNull
    public final View toolbarActivityCoupon;

    /**
     * The three views are assigned once here and never change, since the fields are final.
     */
    protected ActivityPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityCoupon,
            SmartRefreshLayout refreshlayoutActivityCoupon,
            View toolbarActivityCoupon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityCoupon = rcActivityCoupon;
        this.refreshlayoutActivityCoupon = refreshlayoutActivityCoupon;
        this.toolbarActivityCoupon = toolbarActivityCoupon;
    }

    public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes DataBindingUtil's current default component so the deprecated overload below does
        // the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPointBinding>inflateInternal(inflater, R.layout.activity_point, root, attachToRoot, component);
    }

    public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a window or container.
        return ViewDataBinding.<ActivityPointBinding>inflateInternal(inflater, R.layout.activity_point, null, false, component);
    }

    public static ActivityPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPointBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPointBinding)bind(component, view, R.layout.activity_point);
    }
}
