/*
 * Holds typed references to the nine views of activity_snapup_goods that have ids, and offers the
 * static factories that inflate or attach that binding. Those views are a toolbar View, a Banner,
 * a ConstraintLayout, four TextViews, a SmartRefreshLayout and a RecyclerView. The overloads
 * without a component use DataBindingUtil's default and forward to the deprecated ones, which pass
 * R.layout.activity_snapup_goods to ViewDataBinding. Field names follow the layout's view ids,
 * which is why the four TextViews carry DiscountGoods in their names.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.mall.R;
import com.youth.banner.Banner;

/**
 * Typed view holder for R.layout.activity_snapup_goods: toolbar, banner, four filters and goods
 * list.
 */
public abstract class ActivitySnapupGoodsBinding extends ViewDataBinding {
    @NonNull
    public final Banner bannerActivitySnapupGoods;
    @NonNull
    public final ConstraintLayout clActivitySnapupGoodsFilter;
    @NonNull
    public final RecyclerView rcActivitySnapupGoods;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivitySnapupGoods;
    @NonNull
    public final View toolbarActivitySnapupGoods;
    /**
     * The four TextViews share the tvActivityDiscountGoods prefix, so only the suffix (Price,
     * Sort, Status, Type) tells them apart.
     */
    @NonNull
    public final TextView tvActivityDiscountGoodsPrice;
    @NonNull
    public final TextView tvActivityDiscountGoodsSort;
    @NonNull
    public final TextView tvActivityDiscountGoodsStatus;
    @NonNull
    public final TextView tvActivityDiscountGoodsType;

    /**
     * There are nine view parameters in alphabetical field order, and the subclass must pass its
     * array slots to match. For example, slot 9, the RecyclerView, goes third.
     */
    protected ActivitySnapupGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner bannerActivitySnapupGoods,
            ConstraintLayout clActivitySnapupGoodsFilter,
            RecyclerView rcActivitySnapupGoods,
            SmartRefreshLayout refreshlayoutActivitySnapupGoods,
            View toolbarActivitySnapupGoods,
            TextView tvActivityDiscountGoodsPrice,
            TextView tvActivityDiscountGoodsSort,
            TextView tvActivityDiscountGoodsStatus,
            TextView tvActivityDiscountGoodsType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerActivitySnapupGoods = bannerActivitySnapupGoods;
        this.clActivitySnapupGoodsFilter = clActivitySnapupGoodsFilter;
        this.rcActivitySnapupGoods = rcActivitySnapupGoods;
        this.refreshlayoutActivitySnapupGoods = refreshlayoutActivitySnapupGoods;
        this.toolbarActivitySnapupGoods = toolbarActivitySnapupGoods;
        this.tvActivityDiscountGoodsPrice = tvActivityDiscountGoodsPrice;
        this.tvActivityDiscountGoodsSort = tvActivityDiscountGoodsSort;
        this.tvActivityDiscountGoodsStatus = tvActivityDiscountGoodsStatus;
        this.tvActivityDiscountGoodsType = tvActivityDiscountGoodsType;
    }

    public static ActivitySnapupGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards with the default component, so both inflate paths end in inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySnapupGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root, and false only borrows root's layout
        // parameters. Either way, the binding for the newly inflated layout is returned.
        return ViewDataBinding.<ActivitySnapupGoodsBinding>inflateInternal(inflater, R.layout.activity_snapup_goods, root, attachToRoot, component);
    }

    public static ActivitySnapupGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySnapupGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container.
        return ViewDataBinding.<ActivitySnapupGoodsBinding>inflateInternal(inflater, R.layout.activity_snapup_goods, null, false, component);
    }

    public static ActivitySnapupGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySnapupGoodsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the helper's ViewDataBinding result to this layout's type.
        return (ActivitySnapupGoodsBinding)bind(component, view, R.layout.activity_snapup_goods);
    }
}
