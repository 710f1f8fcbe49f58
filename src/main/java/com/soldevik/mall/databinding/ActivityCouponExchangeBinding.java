/*
 * Exposes the eight views of the coupon exchange screen as public final fields. These are the
 * exchange button, the avatar image, a toolbar kept as a plain View, and five text views for the
 * description, face value, points, time and title. The static inflate methods create the view tree
 * from R.layout.activity_coupon_exchange, and the bind methods wrap a tree that already exists. In
 * both cases ViewDataBinding builds the object and returns the subclass for this layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which do the actual work. After construction the fields never change.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_coupon_exchange: the coupon's details and the exchange
 * button.
 */
public abstract class ActivityCouponExchangeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityExchange;
    @NonNull
    public final ImageView ivActivityExchangeAvatar;
    @NonNull
    public final View toolbarActivityExchange;
    @NonNull
    public final TextView tvActivityExchangeDesc;
    @NonNull
    public final TextView tvActivityExchangeFaceValue;
    @NonNull
    public final TextView tvActivityExchangePoint;
    @NonNull
    public final TextView tvActivityExchangeTime;
    @NonNull
    public final TextView tvActivityExchangeTitle;

    /**
     * Parameters follow the alphabetical order of the field names, which is not the order the
     * views appear in the layout. A subclass must pass each view in its matching position.
     */
    protected ActivityCouponExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityExchange,
            ImageView ivActivityExchangeAvatar,
            View toolbarActivityExchange,
            TextView tvActivityExchangeDesc,
            TextView tvActivityExchangeFaceValue,
            TextView tvActivityExchangePoint,
            TextView tvActivityExchangeTime,
            TextView tvActivityExchangeTitle) {
        // The parent constructor receives the component, the root and the count of watched fields
        // before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityExchange = btnActivityExchange;
        this.ivActivityExchangeAvatar = ivActivityExchangeAvatar;
        this.toolbarActivityExchange = toolbarActivityExchange;
        this.tvActivityExchangeDesc = tvActivityExchangeDesc;
        this.tvActivityExchangeFaceValue = tvActivityExchangeFaceValue;
        this.tvActivityExchangePoint = tvActivityExchangePoint;
        this.tvActivityExchangeTime = tvActivityExchangeTime;
        this.tvActivityExchangeTitle = tvActivityExchangeTitle;
    }

    /**
     * Uses the default component. Passing attachToRoot true adds the new tree to root, and false
     * only borrows root's layout parameters.
     */
    public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates R.layout.activity_coupon_exchange and returns the binding
        // registered for that layout, typed by the explicit generic.
        return ViewDataBinding.<ActivityCouponExchangeBinding>inflateInternal(inflater, R.layout.activity_coupon_exchange, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, through the two-argument overload.
     */
    public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false is the detached form: the root gets no container layout
        // parameters.
        return ViewDataBinding.<ActivityCouponExchangeBinding>inflateInternal(inflater, R.layout.activity_coupon_exchange, null, false, component);
    }

    /**
     * Wraps an existing root view inflated from R.layout.activity_coupon_exchange using the
     * default component.
     */
    public static ActivityCouponExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponExchangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view really comes from R.layout.activity_coupon_exchange.
        return (ActivityCouponExchangeBinding)bind(component, view, R.layout.activity_coupon_exchange);
    }
}
