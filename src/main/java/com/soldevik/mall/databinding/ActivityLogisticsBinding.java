/*
 * Exposes the three views of activity_logistics, a toolbar, a pull-to-refresh layout and a
 * RecyclerView, as public final fields, and provides static factories that return a binding. The
 * inflate overloads create the views from R.layout.activity_logistics, and the bind overloads wrap
 * a view that already came from that layout. The overloads with no component parameter forward
 * DataBindingUtil.getDefaultComponent().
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
 * Typed view holder for R.layout.activity_logistics: the shipment tracking list.
 */
public abstract class ActivityLogisticsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityLogistics;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityLogistics;
    @NonNull
    public final View toolbarActivityLogistics;

    /**
     * The concrete subclass calls this with views cast from its mapped array, in this order: list,
     * refresh layout, toolbar.
     */
    protected ActivityLogisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityLogistics, SmartRefreshLayout refreshlayoutActivityLogistics,
            View toolbarActivityLogistics) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityLogistics = rcActivityLogistics;
        this.refreshlayoutActivityLogistics = refreshlayoutActivityLogistics;
        this.toolbarActivityLogistics = toolbarActivityLogistics;
    }

    @NonNull
    public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only lends layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLogisticsBinding>inflateInternal(inflater, R.layout.activity_logistics, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the returned view is unattached and has no layout parameters from a
        // parent.
        return ViewDataBinding.<ActivityLogisticsBinding>inflateInternal(inflater, R.layout.activity_logistics, null, false, component);
    }

    public static ActivityLogisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogisticsBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, which holds only when view is the root of
        // activity_logistics.
        return (ActivityLogisticsBinding)bind(component, view, R.layout.activity_logistics);
    }
}
