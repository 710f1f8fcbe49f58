/*
 * Declares typed references to the three views of activity_merch_team and the static ways to get
 * them. Each overload without a component forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Those twins call the ViewDataBinding helpers with
 * R.layout.activity_merch_team, so every path inflates or binds that one layout. The constructor
 * only stores the views it is handed, which the concrete subclass reads out of its mapped array.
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
 * Typed view holder for R.layout.activity_merch_team: the title bar and a pull-to-refresh list of
 * team members.
 */
public abstract class ActivityMerchTeamBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityMerchTeam;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityMerchTeam;
    @NonNull
    public final View toolbarMerchTeam;

    protected ActivityMerchTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityMerchTeam, SmartRefreshLayout refreshlayoutActivityMerchTeam,
            View toolbarMerchTeam) {
        // _localFieldCount is the number of observable fields the binding watches;
        // ActivityMerchTeamBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityMerchTeam = rcActivityMerchTeam;
        this.refreshlayoutActivityMerchTeam = refreshlayoutActivityMerchTeam;
        this.toolbarMerchTeam = toolbarMerchTeam;
    }

    public static ActivityMerchTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When root is given but attachToRoot is false, the root's layout parameters are applied
        // while the view stays detached.
        return ViewDataBinding.<ActivityMerchTeamBinding>inflateInternal(inflater, R.layout.activity_merch_team, root, attachToRoot, component);
    }

    public static ActivityMerchTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout parameters on the layout's own root are dropped until the
        // view is added somewhere.
        return ViewDataBinding.<ActivityMerchTeamBinding>inflateInternal(inflater, R.layout.activity_merch_team, null, false, component);
    }

    public static ActivityMerchTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchTeamBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an activity_merch_team hierarchy.
        return (ActivityMerchTeamBinding)bind(component, view, R.layout.activity_merch_team);
    }
}
