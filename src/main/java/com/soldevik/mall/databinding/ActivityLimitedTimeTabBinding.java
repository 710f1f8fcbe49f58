/*
 * Declares the four views of activity_limited_time_tab as public final fields and offers static
 * factories that either inflate the layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_limited_time_tab; the overloads without a component only add
 * DataBindingUtil.getDefaultComponent(). The fields are set once, by the constructor, which the
 * concrete subclass calls with views it found by id.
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
import com.youth.banner.Banner;

/**
 * Typed view holder for R.layout.activity_limited_time_tab: toolbar, banner, session tabs and
 * their pager.
 */
public abstract class ActivityLimitedTimeTabBinding extends ViewDataBinding {
    @NonNull
    public final Banner bannerActivityLimitedTime;
    @NonNull
    public final TabLayout tabLayoutActivityLimitedTime;
    @NonNull
    public final View toolbarActivityLimitedTime;
    @NonNull
    public final ViewPager viewPagerActivityLimitedTime;

    /**
     * Subclasses must pass the views in this parameter order. _localFieldCount is the number of
     * observed fields, and it is 0 in the concrete subclass because the layout has no variables.
     */
    protected ActivityLimitedTimeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner bannerActivityLimitedTime,
            TabLayout tabLayoutActivityLimitedTime,
            View toolbarActivityLimitedTime,
            ViewPager viewPagerActivityLimitedTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerActivityLimitedTime = bannerActivityLimitedTime;
        this.tabLayoutActivityLimitedTime = tabLayoutActivityLimitedTime;
        this.toolbarActivityLimitedTime = toolbarActivityLimitedTime;
        this.viewPagerActivityLimitedTime = viewPagerActivityLimitedTime;
    }

    public static ActivityLimitedTimeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The new root view joins root only if attachToRoot is true; otherwise root can still
        // supply layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLimitedTimeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLimitedTimeTabBinding>inflateInternal(inflater, R.layout.activity_limited_time_tab, root, attachToRoot, component);
    }

    public static ActivityLimitedTimeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLimitedTimeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is detached and gets no layout parameters from
        // a parent.
        return ViewDataBinding.<ActivityLimitedTimeTabBinding>inflateInternal(inflater, R.layout.activity_limited_time_tab, null, false, component);
    }

    public static ActivityLimitedTimeTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLimitedTimeTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over existing views rather than inflating; the cast holds only if
        // view is the root of this layout.
        return (ActivityLimitedTimeTabBinding)bind(component, view, R.layout.activity_limited_time_tab);
    }
}
