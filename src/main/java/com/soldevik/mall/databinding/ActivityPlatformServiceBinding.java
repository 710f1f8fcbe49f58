/*
 * Gives callers typed access to the three views of activity_platform_service and the factory
 * methods that build that binding. Both inflate overloads without a component pass
 * DataBindingUtil's default component to a deprecated overload. That overload calls
 * inflateInternal with the layout id, and bind does the same for a view tree that already exists.
 * The generated subclass fills the public fields through the protected constructor, so they hold
 * the views found in the layout.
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
 * Typed view holder for R.layout.activity_platform_service: the customer-service questions list.
 */
public abstract class ActivityPlatformServiceBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityPlatformService;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityPlatformService;
    @NonNull
    public final View toolbarActivityPlatformService;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The view arguments
     * arrive already cast and must come in this parameter order, which the subclass follows.
     */
    protected ActivityPlatformServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityPlatformService, SmartRefreshLayout refreshlayoutActivityPlatformService,
            View toolbarActivityPlatformService) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityPlatformService = rcActivityPlatformService;
        this.refreshlayoutActivityPlatformService = refreshlayoutActivityPlatformService;
        this.toolbarActivityPlatformService = toolbarActivityPlatformService;
    }

    @NonNull
    public static ActivityPlatformServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root. With it false, root only supplies
        // layout parameters, following the usual LayoutInflater rule.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlatformServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPlatformServiceBinding>inflateInternal(inflater, R.layout.activity_platform_service, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPlatformServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlatformServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is inflated without layout parameters from a
        // container and is returned unattached.
        return ViewDataBinding.<ActivityPlatformServiceBinding>inflateInternal(inflater, R.layout.activity_platform_service, null, false, component);
    }

    public static ActivityPlatformServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlatformServiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPlatformServiceBinding)bind(component, view, R.layout.activity_platform_service);
    }
}
