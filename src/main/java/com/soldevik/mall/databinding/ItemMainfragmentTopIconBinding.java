/*
 * Exposes the icon image and the label of item_mainfragment_top_icon as final fields, assigned by
 * the subclass constructor. inflate builds the view tree from the layout id through
 * inflateInternal, optionally under a parent. bind wraps a tree already inflated from that layout.
 * Overloads without a component pass DataBindingUtil's default. The binding has no variables, so
 * the image and text are reached only through the two fields.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.item_mainfragment_top_icon: one entry icon with its label.
 */
public abstract class ItemMainfragmentTopIconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemTopIconIv;
    @NonNull
    public final TextView itemTopIconTv;

    /**
     * _localFieldCount reserves observable slots in the base class; the subclass passes 0.
     */
    protected ItemMainfragmentTopIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView itemTopIconIv, TextView itemTopIconTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTopIconIv = itemTopIconIv;
        this.itemTopIconTv = itemTopIconTv;
    }

    @NonNull
    public static ItemMainfragmentTopIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, so a list can attach the item
        // later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainfragmentTopIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainfragmentTopIconBinding>inflateInternal(inflater, R.layout.item_mainfragment_top_icon, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainfragmentTopIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so parent-based layout params from the XML root are not
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainfragmentTopIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // null and false leave the new tree detached.
        return ViewDataBinding.<ItemMainfragmentTopIconBinding>inflateInternal(inflater, R.layout.item_mainfragment_top_icon, null, false, component);
    }

    public static ItemMainfragmentTopIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainfragmentTopIconBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout id, so view must come from item_mainfragment_top_icon
        // for the cast to hold.
        return (ItemMainfragmentTopIconBinding)bind(component, view, R.layout.item_mainfragment_top_icon);
    }
}
