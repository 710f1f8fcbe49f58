/*
 * Holds typed references to the coupon screen's toolbar, pull-to-refresh layout and RecyclerView,
 * and offers static entry points that either inflate R.layout.activity_coupon or wrap an already
 * inflated view. Each short overload adds DataBindingUtil's default component and delegates to a
 * deprecated overload. That overload hands the layout id to ViewDataBinding, which does the
 * inflation or lookup and returns the subclass chosen for that layout. Subclasses supply the views
 * once through the protected constructor, and the final fields keep them for the binding's
 * lifetime.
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
 * Typed view holder for R.layout.activity_coupon: toolbar, refresh layout and coupon grid.
 */
public abstract class ActivityCouponBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityCoupon;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityCoupon;
    @NonNull
    public final View toolbarActivityCoupon;

    /**
     * The local field count goes to the parent unchanged. The views are stored as given, so the
     * caller must pass them already cast and in this parameter order.
     */
    protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityCoupon,
            SmartRefreshLayout refreshlayoutActivityCoupon,
            View toolbarActivityCoupon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityCoupon = rcActivityCoupon;
        this.refreshlayoutActivityCoupon = refreshlayoutActivityCoupon;
        this.toolbarActivityCoupon = toolbarActivityCoupon;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the returned root is
     * not added to it.
     */
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Delegates to ViewDataBinding, which inflates the layout and builds the matching binding
        // in one step.
        return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container.
     */
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, null, false, component);
    }

    /**
     * The view must be the root of an inflated R.layout.activity_coupon. It uses the same default
     * component as the inflate overloads.
     */
    public static ActivityCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding built for R.layout.activity_coupon being an
        // ActivityCouponBinding.
        return (ActivityCouponBinding)bind(component, view, R.layout.activity_coupon);
    }
}
