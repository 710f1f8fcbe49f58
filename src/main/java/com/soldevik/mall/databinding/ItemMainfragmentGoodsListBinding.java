/*
 * Exposes the image, name and price views of item_mainfragment_goods_list as final fields that the
 * subclass constructor fills from the inflated tree. The inflate overloads create fresh views from
 * the layout id through ViewDataBinding.inflateInternal. bind wraps a tree already inflated from
 * the same layout. Each overload without a component passes DataBindingUtil's default one. The
 * class declares no variables or bindable properties, so the three fields are its whole interface.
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
 * Typed view holder for R.layout.item_mainfragment_goods_list: one goods card of the home page.
 */
public abstract class ItemMainfragmentGoodsListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemGoodsListIv;
    @NonNull
    public final TextView itemGoodsListNameTv;
    @NonNull
    public final TextView itemGoodsListPriceTv;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve; the subclass
     * passes 0.
     */
    protected ItemMainfragmentGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView itemGoodsListIv, TextView itemGoodsListNameTv, TextView itemGoodsListPriceTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemGoodsListIv = itemGoodsListIv;
        this.itemGoodsListNameTv = itemGoodsListNameTv;
        this.itemGoodsListPriceTv = itemGoodsListPriceTv;
    }

    @NonNull
    public static ItemMainfragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, which suits list items that
        // an adapter attaches later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainfragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainfragmentGoodsListBinding>inflateInternal(inflater, R.layout.item_mainfragment_goods_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainfragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout params the XML root would take from a parent
        // are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainfragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the new tree is attached nowhere and has no parent layout
        // params.
        return ViewDataBinding.<ItemMainfragmentGoodsListBinding>inflateInternal(inflater, R.layout.item_mainfragment_goods_list, null, false, component);
    }

    public static ItemMainfragmentGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainfragmentGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding by this layout id; view must have been inflated from
        // item_mainfragment_goods_list for the cast to hold.
        return (ItemMainfragmentGoodsListBinding)bind(component, view, R.layout.item_mainfragment_goods_list);
    }
}
