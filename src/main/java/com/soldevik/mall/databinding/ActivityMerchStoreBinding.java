/*
 * Exposes the toolbar, pull-to-refresh layout and RecyclerView of activity_merch_store as public
 * final fields, set once by the constructor. Static inflate overloads build the view tree from
 * R.layout.activity_merch_store, and bind overloads wrap one already built. Each overload without
 * a component forwards DataBindingUtil.getDefaultComponent() to its deprecated partner, which does
 * the work through ViewDataBinding.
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
 * Typed view holder for R.layout.activity_merch_store: the title bar and a pull-to-refresh list of
 * stores.
 */
public abstract class ActivityMerchStoreBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityMerchStore;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityMerchStore;
    @NonNull
    public final View toolbarMerchStore;

    /**
     * _localFieldCount is the number of observed fields; the views must come in the order list,
     * refresh layout, toolbar.
     */
    protected ActivityMerchStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityMerchStore, SmartRefreshLayout refreshlayoutActivityMerchStore,
            View toolbarMerchStore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityMerchStore = rcActivityMerchStore;
        this.refreshlayoutActivityMerchStore = refreshlayoutActivityMerchStore;
        this.toolbarMerchStore = toolbarMerchStore;
    }

    public static ActivityMerchStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root; with false, root can still
        // lend layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMerchStoreBinding>inflateInternal(inflater, R.layout.activity_merch_store, root, attachToRoot, component);
    }

    public static ActivityMerchStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attaching, so the caller places the returned root
        // itself.
        return ViewDataBinding.<ActivityMerchStoreBinding>inflateInternal(inflater, R.layout.activity_merch_store, null, false, component);
    }

    public static ActivityMerchStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchStoreBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over views already present; the cast holds only if view is the root of
        // activity_merch_store.
        return (ActivityMerchStoreBinding)bind(component, view, R.layout.activity_merch_store);
    }
}
