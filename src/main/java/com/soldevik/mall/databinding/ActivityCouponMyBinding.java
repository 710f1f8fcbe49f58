/*
 * Gives the my-coupon screen a typed reference to its toolbar, held as a plain View. It also
 * offers static factories that inflate R.layout.activity_coupon_my or wrap an already inflated
 * root. The short overloads supply DataBindingUtil's default component and fall through to the
 * deprecated ones. Those call ViewDataBinding, which creates the binding for this layout id and
 * returns it with the declared type.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_coupon_my: the toolbar (the tabs and pager are looked up
 * by id).
 */
public abstract class ActivityCouponMyBinding extends ViewDataBinding {
    @NonNull
    public final View toolbarActivityMyCoupon;

    /**
     * Stores the single toolbar view after the parent has recorded the component, root and
     * watched-field count.
     */
    protected ActivityCouponMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View toolbarActivityMyCoupon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarActivityMyCoupon = toolbarActivityMyCoupon;
    }

    /**
     * attachToRoot true adds the inflated tree to root, and false only uses root for layout
     * parameters.
     */
    public static ActivityCouponMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses which binding subclass ViewDataBinding builds.
        return ViewDataBinding.<ActivityCouponMyBinding>inflateInternal(inflater, R.layout.activity_coupon_my, root, attachToRoot, component);
    }

    /**
     * Inflates a detached tree with the default component.
     */
    public static ActivityCouponMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCouponMyBinding>inflateInternal(inflater, R.layout.activity_coupon_my, null, false, component);
    }

    /**
     * Meant for the root view of R.layout.activity_coupon_my. Another root would not give this
     * binding.
     */
    public static ActivityCouponMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponMyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the lookup for this layout id returns an ActivityCouponMyBinding.
        return (ActivityCouponMyBinding)bind(component, view, R.layout.activity_coupon_my);
    }
}
