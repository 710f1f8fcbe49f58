/*
 * Declares typed references to three views of activity_myteam, a TabLayout, the toolbar and a
 * ViewPager, plus the static ways to get them. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins call the
 * ViewDataBinding helpers with R.layout.activity_myteam. The constructor stores each view once in
 * a final field.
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
 * Typed view holder for R.layout.activity_myteam: the title bar, a tab strip and the pager of team
 * pages.
 */
public abstract class ActivityMyteamBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayoutActivityMyTeam;
    @NonNull
    public final View toolbarActivityMyteam;
    @NonNull
    public final ViewPager viewPagerActivityMyTeam;

    protected ActivityMyteamBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayoutActivityMyTeam, View toolbarActivityMyteam, ViewPager viewPagerActivityMyTeam) {
        // _localFieldCount is the number of observable fields the concrete binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayoutActivityMyTeam = tabLayoutActivityMyTeam;
        this.toolbarActivityMyteam = toolbarActivityMyteam;
        this.viewPagerActivityMyTeam = viewPagerActivityMyTeam;
    }

    public static ActivityMyteamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyteamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With root given and attachToRoot false, root's layout parameters are applied while the
        // view stays detached.
        return ViewDataBinding.<ActivityMyteamBinding>inflateInternal(inflater, R.layout.activity_myteam, root, attachToRoot, component);
    }

    public static ActivityMyteamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyteamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so layout parameters on the layout's root are not applied.
        return ViewDataBinding.<ActivityMyteamBinding>inflateInternal(inflater, R.layout.activity_myteam, null, false, component);
    }

    public static ActivityMyteamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyteamBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_myteam hierarchy.
        return (ActivityMyteamBinding)bind(component, view, R.layout.activity_myteam);
    }
}
