/*
 * Exposes the drawer layout at the root of the flagship store screen together with two child
 * bindings for its included layouts, one for the store content and one for the filter drawer.
 * Instances are made by inflating R.layout.activity_flag_ship_store or by wrapping a view already
 * inflated from it, with the component-free overloads supplying
 * DataBindingUtil.getDefaultComponent(). Views inside the two included layouts are reached through
 * main and menu rather than through fields here.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.soldevik.mall.R;

/**
 * Binding for activity_flag_ship_store: a drawer layout holding the store content (main) and the
 * filter drawer (menu).
 */
public abstract class ActivityFlagShipStoreBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * A binding object, not a view; the store content views are its fields.
     */
    @NonNull
    public final IcFlagShipStoreMainBinding main;
    @NonNull
    public final IcFlagShipStoreMenuBinding menu;

    /**
     * Receives the root drawer and the two child bindings built by the subclass;
     * ActivityFlagShipStoreBindingImpl passes 2 as _localFieldCount, one tracked field per
     * include.
     */
    protected ActivityFlagShipStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DrawerLayout drawerLayout,
            IcFlagShipStoreMainBinding main,
            IcFlagShipStoreMenuBinding menu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.main = main;
        this.menu = menu;
    }

    /**
     * attachToRoot false means root only provides layout parameters and the drawer stays detached.
     */
    public static ActivityFlagShipStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFlagShipStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Forwards to inflateInternal, which inflates the layout and builds this binding along
        // with its includes.
        return ViewDataBinding.<ActivityFlagShipStoreBinding>inflateInternal(inflater, R.layout.activity_flag_ship_store, root, attachToRoot, component);
    }

    /**
     * No parent, so no container layout parameters and no attachment.
     */
    public static ActivityFlagShipStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFlagShipStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityFlagShipStoreBinding>inflateInternal(inflater, R.layout.activity_flag_ship_store, null, false, component);
    }

    /**
     * DataBindingUtil.bind reuses the view's existing binding and throws if the view is not a
     * binding layout root.
     */
    public static ActivityFlagShipStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFlagShipStoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFlagShipStoreBinding)bind(component, view, R.layout.activity_flag_ship_store);
    }
}
