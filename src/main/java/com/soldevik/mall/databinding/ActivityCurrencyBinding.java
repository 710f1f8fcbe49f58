/*
 * Wraps the currency screen's title bar, held as a plain View, its SmartRefreshLayout and its
 * RecyclerView in final typed fields. The static inflate and bind methods create or attach a
 * binding for R.layout.activity_currency. Each convenience overload adds DataBindingUtil's default
 * component and calls a deprecated overload that delegates to ViewDataBinding. The view references
 * are set once by the protected constructor and read directly by callers.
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
 * Typed view holder for R.layout.activity_currency: the title bar and a pull-to-refresh list of
 * currency records.
 */
public abstract class ActivityCurrencyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityCurrency;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityCurrency;
    @NonNull
    public final View toolbarActivityCurrency;

    /**
     * Arguments arrive as list, refresh layout and toolbar. Swapping them breaks nothing at
     * compile time when the types match, so the order must be kept by hand.
     */
    protected ActivityCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityCurrency, SmartRefreshLayout refreshlayoutActivityCurrency,
            View toolbarActivityCurrency) {
        // The parent stores the component, root and count of watched fields before the views are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityCurrency = rcActivityCurrency;
        this.refreshlayoutActivityCurrency = refreshlayoutActivityCurrency;
        this.toolbarActivityCurrency = toolbarActivityCurrency;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the tree is returned
     * unattached.
     */
    public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates R.layout.activity_currency and returns the binding for that
        // layout.
        return ViewDataBinding.<ActivityCurrencyBinding>inflateInternal(inflater, R.layout.activity_currency, root, attachToRoot, component);
    }

    /**
     * Inflates a detached tree with the default component.
     */
    public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent with false means the root gets no layout parameters from a container.
        return ViewDataBinding.<ActivityCurrencyBinding>inflateInternal(inflater, R.layout.activity_currency, null, false, component);
    }

    /**
     * Wraps the root of an already inflated R.layout.activity_currency with the default component.
     */
    public static ActivityCurrencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the lookup for this layout returning an ActivityCurrencyBinding.
        return (ActivityCurrencyBinding)bind(component, view, R.layout.activity_currency);
    }
}
