/*
 * Exposes the left, center and right image views of item_mainfragment_home3_icon as final fields,
 * assigned once by the subclass constructor. New instances come from the inflate overloads, which
 * build the views from the layout id through inflateInternal. Existing trees are wrapped with
 * bind. Overloads without a component pass DataBindingUtil's default. No variables or bindable
 * properties are declared, so the three fields are the whole interface.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.item_mainfragment_home3_icon: three advert pictures in a row.
 */
public abstract class ItemMainfragmentHome3IconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemHome3IconCenterIv;
    @NonNull
    public final ImageView itemHome3IconLeftIv;
    @NonNull
    public final ImageView itemHome3IconRightIv;

    /**
     * The parameters run center, left, right, unlike the on-screen order, so a subclass must pass
     * each view by name rather than by position.
     */
    protected ItemMainfragmentHome3IconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView itemHome3IconCenterIv, ImageView itemHome3IconLeftIv, ImageView itemHome3IconRightIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemHome3IconCenterIv = itemHome3IconCenterIv;
        this.itemHome3IconLeftIv = itemHome3IconLeftIv;
        this.itemHome3IconRightIv = itemHome3IconRightIv;
    }

    @NonNull
    public static ItemMainfragmentHome3IconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false a list adapter can add the row itself, while root still supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainfragmentHome3IconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainfragmentHome3IconBinding>inflateInternal(inflater, R.layout.item_mainfragment_home3_icon, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainfragmentHome3IconBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no parent-based layout params are built for the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainfragmentHome3IconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false leaves the new tree detached.
        return ViewDataBinding.<ItemMainfragmentHome3IconBinding>inflateInternal(inflater, R.layout.item_mainfragment_home3_icon, null, false, component);
    }

    public static ItemMainfragmentHome3IconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainfragmentHome3IconBinding bind(@NonNull View view, @Nullable Object component) {
        // view must have been inflated from this layout for the returned binding to be of this
        // type.
        return (ItemMainfragmentHome3IconBinding)bind(component, view, R.layout.item_mainfragment_home3_icon);
    }
}
