/*
 * Holds the discount combination screen's views. These are the buy button, a SmartRefreshLayout
 * around the goods RecyclerView, and four text views for the description, discounted price, price
 * and total price. The static inflate methods create the tree from
 * R.layout.activity_discount_combination, and the bind methods wrap a tree that already exists. In
 * every case the overloads without a component pass DataBindingUtil's default component to a
 * deprecated overload, which calls ViewDataBinding to build the binding subclass for that layout
 * id. Views are set once in the protected constructor and stay fixed for the binding's lifetime.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_discount_combination: prices, goods list and the buy
 * button.
 */
public abstract class ActivityDiscountCombinationBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityDiscountCombination;
    @NonNull
    public final RecyclerView rcActivityDiscountCombination;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityDiscountCombination;
    @NonNull
    public final TextView tvActivityDiscountCombinationDesc;
    @NonNull
    public final TextView tvActivityDiscountCombinationDiscountPrice;
    @NonNull
    public final TextView tvActivityDiscountCombinationPrice;
    @NonNull
    public final TextView tvActivityDiscountCombinationTotalPrice;

    /**
     * The seven views come in alphabetical field order, which differs from layout order. Because
     * the four TextView parameters share one type, the compiler cannot catch an argument passed in
     * the wrong place.
     */
    protected ActivityDiscountCombinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityDiscountCombination,
            RecyclerView rcActivityDiscountCombination,
            SmartRefreshLayout refreshlayoutActivityDiscountCombination,
            TextView tvActivityDiscountCombinationDesc,
            TextView tvActivityDiscountCombinationDiscountPrice,
            TextView tvActivityDiscountCombinationPrice,
            TextView tvActivityDiscountCombinationTotalPrice) {
        // The parent keeps the component, root and watched-field count before any view field is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored as passed, with no type or null check at this point.
        this.btnActivityDiscountCombination = btnActivityDiscountCombination;
        this.rcActivityDiscountCombination = rcActivityDiscountCombination;
        this.refreshlayoutActivityDiscountCombination = refreshlayoutActivityDiscountCombination;
        this.tvActivityDiscountCombinationDesc = tvActivityDiscountCombinationDesc;
        this.tvActivityDiscountCombinationDiscountPrice = tvActivityDiscountCombinationDiscountPrice;
        this.tvActivityDiscountCombinationPrice = tvActivityDiscountCombinationPrice;
        this.tvActivityDiscountCombinationTotalPrice = tvActivityDiscountCombinationTotalPrice;
    }

    /**
     * Uses the default component. attachToRoot decides whether the tree is added to root or only
     * uses root's layout parameters.
     */
    public static ActivityDiscountCombinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiscountCombinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates R.layout.activity_discount_combination and returns the binding
        // registered for it.
        return ViewDataBinding.<ActivityDiscountCombinationBinding>inflateInternal(inflater, R.layout.activity_discount_combination, root, attachToRoot, component);
    }

    /**
     * Inflates a detached tree, with no parent and no layout parameters from a container, using
     * the default component.
     */
    public static ActivityDiscountCombinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiscountCombinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent with false attachment is the same detached form the one-argument inflate
        // uses.
        return ViewDataBinding.<ActivityDiscountCombinationBinding>inflateInternal(inflater, R.layout.activity_discount_combination, null, false, component);
    }

    /**
     * Wraps an existing root view of R.layout.activity_discount_combination using the default
     * component.
     */
    public static ActivityDiscountCombinationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiscountCombinationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the lookup for this layout id returns an
        // ActivityDiscountCombinationBinding.
        return (ActivityDiscountCombinationBinding)bind(component, view, R.layout.activity_discount_combination);
    }
}
