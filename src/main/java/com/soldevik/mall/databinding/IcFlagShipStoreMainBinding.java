/*
 * Exposes the flagship store's content views from the merge layout ic_flag_ship_store_main:
 * toolbar, filter bar with count, sort and filter texts, style icon, refresh container and goods
 * list. Because the layout is a merge, inflation here always takes a parent and attach flag, and
 * the views become children of that parent. The three-argument inflate and the one-argument bind
 * fill in DataBindingUtil's default component, and their deprecated twins call inflateInternal or
 * the base class's bind with this layout's resource id. The protected constructor keeps the views
 * resolved by the concrete subclass.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.mall.R;

/**
 * Binding for the merge layout ic_flag_ship_store_main, the flagship store's content: toolbar,
 * filter bar and goods list.
 */
public abstract class IcFlagShipStoreMainBinding extends ViewDataBinding {
    /**
     * Holds the count, sort and filter texts and the style icon below.
     */
    @NonNull
    public final ConstraintLayout clActivitySnapupGoodsFilter;
    @NonNull
    public final ImageView ivActivityFlagShipStyle;
    @NonNull
    public final RecyclerView rcActivitySnapupGoods;
    /**
     * SmartRefreshLayout comes from the com.scwang smartrefresh library and wraps the goods list
     * for pull-to-refresh and load-more gestures.
     */
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivitySnapupGoods;
    /**
     * Typed as plain View, so callers cast it to use any toolbar-specific methods.
     */
    @NonNull
    public final View toolbarActivitySnapupGoods;
    @NonNull
    public final TextView tvActivityFlagShipCount;
    @NonNull
    public final TextView tvActivityFlagShipFilter;
    @NonNull
    public final TextView tvActivityFlagShipSort;

    /**
     * Views arrive in alphabetical field order, and each is assigned once to a final field.
     */
    protected IcFlagShipStoreMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clActivitySnapupGoodsFilter,
            ImageView ivActivityFlagShipStyle,
            RecyclerView rcActivitySnapupGoods,
            SmartRefreshLayout refreshlayoutActivitySnapupGoods,
            View toolbarActivitySnapupGoods,
            TextView tvActivityFlagShipCount,
            TextView tvActivityFlagShipFilter,
            TextView tvActivityFlagShipSort) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clActivitySnapupGoodsFilter = clActivitySnapupGoodsFilter;
        this.ivActivityFlagShipStyle = ivActivityFlagShipStyle;
        this.rcActivitySnapupGoods = rcActivitySnapupGoods;
        this.refreshlayoutActivitySnapupGoods = refreshlayoutActivitySnapupGoods;
        this.toolbarActivitySnapupGoods = toolbarActivitySnapupGoods;
        this.tvActivityFlagShipCount = tvActivityFlagShipCount;
        this.tvActivityFlagShipFilter = tvActivityFlagShipFilter;
        this.tvActivityFlagShipSort = tvActivityFlagShipSort;
    }

    public static IcFlagShipStoreMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcFlagShipStoreMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // A merge layout has no root element of its own, so root must be a real container for
        // inflation to place its children.
        return ViewDataBinding.<IcFlagShipStoreMainBinding>inflateInternal(inflater, R.layout.ic_flag_ship_store_main, root, attachToRoot, component);
    }

    public static IcFlagShipStoreMainBinding bind(@NonNull View view) {
        // Uses the default component, leaving the deprecated overload as the single place where a
        // component is picked.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcFlagShipStoreMainBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be a top-level view of this layout inside its parent; the result is cast to
        // this type and throws ClassCastException for any other binding class.
        return (IcFlagShipStoreMainBinding)bind(component, view, R.layout.ic_flag_ship_store_main);
    }
}
