/*
 * Declares typed references to the three views of activity_my_group_buy and the static ways to get
 * them. Each overload without a component forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Those twins call the ViewDataBinding helpers with
 * R.layout.activity_my_group_buy. The constructor only stores the views handed to it, and the
 * fields are never reassigned.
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
 * Typed view holder for R.layout.activity_my_group_buy: toolbar, refresh layout and the group-buy
 * list.
 */
public abstract class ActivityMyGroupBuyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityMyGroupBuy;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityMyGroupBuy;
    @NonNull
    public final View toolbarActivityMyGroupBuy;

    protected ActivityMyGroupBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityMyGroupBuy,
            SmartRefreshLayout refreshlayoutActivityMyGroupBuy,
            View toolbarActivityMyGroupBuy) {
        // _localFieldCount counts observed fields; ActivityMyGroupBuyBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityMyGroupBuy = rcActivityMyGroupBuy;
        this.refreshlayoutActivityMyGroupBuy = refreshlayoutActivityMyGroupBuy;
        this.toolbarActivityMyGroupBuy = toolbarActivityMyGroupBuy;
    }

    public static ActivityMyGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false only borrows root's layout
        // parameters.
        return ViewDataBinding.<ActivityMyGroupBuyBinding>inflateInternal(inflater, R.layout.activity_my_group_buy, root, attachToRoot, component);
    }

    public static ActivityMyGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the layout parameters on the layout's root are not applied.
        return ViewDataBinding.<ActivityMyGroupBuyBinding>inflateInternal(inflater, R.layout.activity_my_group_buy, null, false, component);
    }

    public static ActivityMyGroupBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyGroupBuyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_my_group_buy hierarchy.
        return (ActivityMyGroupBuyBinding)bind(component, view, R.layout.activity_my_group_buy);
    }
}
