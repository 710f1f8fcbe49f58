/*
 * Gives typed, non-null access to the three views of the commission records layout: a title bar, a
 * pull-to-refresh container and a RecyclerView. Instances come from inflating
 * R.layout.activity_distribution_commission or from wrapping a view already inflated from it; the
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and defer to the
 * deprecated ones. The concrete subclass fills the final fields through the protected constructor.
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
 * Typed view holder for R.layout.activity_distribution_commission: the title bar and a
 * pull-to-refresh list of commission records.
 */
public abstract class ActivityDistributionCommissionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityCommissionDetails;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityCommissionDetails;
    /**
     * Plain View type, so toolbar-specific calls need a cast or a child lookup.
     */
    @NonNull
    public final View toolbarActivityCommission;

    /**
     * Stores the views the subclass located; _localFieldCount is the number of observable fields
     * ViewDataBinding should track, which ActivityDistributionCommissionBindingImpl sets to 0.
     */
    protected ActivityDistributionCommissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityCommissionDetails, SmartRefreshLayout refreshlayoutActivityCommissionDetails,
            View toolbarActivityCommission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityCommissionDetails = rcActivityCommissionDetails;
        this.refreshlayoutActivityCommissionDetails = refreshlayoutActivityCommissionDetails;
        this.toolbarActivityCommission = toolbarActivityCommission;
    }

    /**
     * Uses the default component; with attachToRoot false, root only provides layout parameters
     * and the view is not added to it.
     */
    public static ActivityDistributionCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDistributionCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id through to inflateInternal, which inflates it and creates the
        // binding for the result.
        return ViewDataBinding.<ActivityDistributionCommissionBinding>inflateInternal(inflater, R.layout.activity_distribution_commission, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the inflated root is never attached and gets no container layout
     * parameters.
     */
    public static ActivityDistributionCommissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDistributionCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityDistributionCommissionBinding>inflateInternal(inflater, R.layout.activity_distribution_commission, null, false, component);
    }

    /**
     * Reuses the view's existing binding if it has one; DataBindingUtil.bind throws if the view is
     * not the root of a binding layout.
     */
    public static ActivityDistributionCommissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDistributionCommissionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDistributionCommissionBinding)bind(component, view, R.layout.activity_distribution_commission);
    }
}
