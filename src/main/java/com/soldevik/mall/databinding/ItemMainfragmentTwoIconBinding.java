/*
 * Exposes the left and right image views of item_mainfragment_two_icon as final fields set once by
 * the subclass constructor. inflate creates the tree from the layout id through inflateInternal,
 * with or without a parent. bind wraps a tree already inflated from that layout. Overloads without
 * a component pass DataBindingUtil's default one. No variables or bindable properties exist, so
 * the two fields are all a caller uses.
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
 * Typed view holder for R.layout.item_mainfragment_two_icon: two advert pictures side by side.
 */
public abstract class ItemMainfragmentTwoIconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemTwoIconLeftIv;
    @NonNull
    public final ImageView itemTwoIconRightIv;

    /**
     * _localFieldCount is the number of observable slots; the subclass passes 0.
     */
    protected ItemMainfragmentTwoIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView itemTwoIconLeftIv, ImageView itemTwoIconRightIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTwoIconLeftIv = itemTwoIconLeftIv;
        this.itemTwoIconRightIv = itemTwoIconRightIv;
    }

    @NonNull
    public static ItemMainfragmentTwoIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only lends its layout params, so an adapter can attach the
        // row later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainfragmentTwoIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainfragmentTwoIconBinding>inflateInternal(inflater, R.layout.item_mainfragment_two_icon, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainfragmentTwoIconBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params that depend on one are not built for the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainfragmentTwoIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // null and false leave the tree unattached.
        return ViewDataBinding.<ItemMainfragmentTwoIconBinding>inflateInternal(inflater, R.layout.item_mainfragment_two_icon, null, false, component);
    }

    public static ItemMainfragmentTwoIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainfragmentTwoIconBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be inflated from this layout for the returned binding to be of this type.
        return (ItemMainfragmentTwoIconBinding)bind(component, view, R.layout.item_mainfragment_two_icon);
    }
}
