/*
 * Holds typed references to the three views of the wealth ranking layout: a title bar, a refresh
 * container and the ranking list. Static factories either inflate R.layout.activity_wealth_ranking
 * or attach to an existing tree, and the overloads without a component use DataBindingUtil's
 * default one. A subclass fills the final fields once through the protected constructor.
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
 * Typed view holder for R.layout.activity_wealth_ranking: the title bar and a pull-to-refresh
 * ranking list.
 */
public abstract class ActivityWealthRankingBinding extends ViewDataBinding {
    /**
     * This class sets neither an adapter nor a layout manager; a RecyclerView shows no items until
     * both are set.
     */
    @NonNull
    public final RecyclerView rcActivityWealthRanking;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityWealthRanking;
    /**
     * Declared as plain View, so toolbar-specific methods need a cast.
     */
    @NonNull
    public final View toolbarActivityWealthRanking;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observer slots by it.
     */
    protected ActivityWealthRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityWealthRanking, SmartRefreshLayout refreshlayoutActivityWealthRanking,
            View toolbarActivityWealthRanking) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityWealthRanking = rcActivityWealthRanking;
        this.refreshlayoutActivityWealthRanking = refreshlayoutActivityWealthRanking;
        this.toolbarActivityWealthRanking = toolbarActivityWealthRanking;
    }

    public static ActivityWealthRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root may be null when attachToRoot is false; the tree then gets no parent layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWealthRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWealthRankingBinding>inflateInternal(inflater, R.layout.activity_wealth_ranking, root, attachToRoot, component);
    }

    public static ActivityWealthRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWealthRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as inflating with a null root and attachToRoot false.
        return ViewDataBinding.<ActivityWealthRankingBinding>inflateInternal(inflater, R.layout.activity_wealth_ranking, null, false, component);
    }

    public static ActivityWealthRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWealthRankingBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps views that already exist, so the layout is not inflated a second time.
        return (ActivityWealthRankingBinding)bind(component, view, R.layout.activity_wealth_ranking);
    }
}
