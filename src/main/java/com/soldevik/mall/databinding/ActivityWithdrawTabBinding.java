/*
 * Holds typed references to the withdraw tab layout: a title bar, a TabLayout and a ViewPager.
 * Static factories inflate R.layout.activity_withdraw_tab or wrap an existing tree, and the
 * overloads without a component use DataBindingUtil's default one. The two widgets are separate
 * fields, and nothing in this class links the tabs to the pager or gives the pager an adapter.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_withdraw_tab: the title bar, a tab strip and the pager
 * of account pages.
 */
public abstract class ActivityWithdrawTabBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayoutActivityWithdraw;
    @NonNull
    public final View toolbarActivityWithdrawTab;
    @NonNull
    public final ViewPager viewPagerActivityWithdraw;

    /**
     * The views arrive in the order tab strip, title bar, pager, matching the field order.
     */
    protected ActivityWithdrawTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayoutActivityWithdraw, View toolbarActivityWithdrawTab,
            ViewPager viewPagerActivityWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayoutActivityWithdraw = tabLayoutActivityWithdraw;
        this.toolbarActivityWithdrawTab = toolbarActivityWithdrawTab;
        this.viewPagerActivityWithdraw = viewPagerActivityWithdraw;
    }

    public static ActivityWithdrawTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the tree joins root; otherwise root only lends layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWithdrawTabBinding>inflateInternal(inflater, R.layout.activity_withdraw_tab, root, attachToRoot, component);
    }

    public static ActivityWithdrawTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds a detached tree with no parent layout params.
        return ViewDataBinding.<ActivityWithdrawTabBinding>inflateInternal(inflater, R.layout.activity_withdraw_tab, null, false, component);
    }

    public static ActivityWithdrawTabBinding bind(@NonNull View view) {
        // Uses the default component, like the one-argument inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Reads the views from a tree built from activity_withdraw_tab instead of inflating a new
        // one.
        return (ActivityWithdrawTabBinding)bind(component, view, R.layout.activity_withdraw_tab);
    }
}
