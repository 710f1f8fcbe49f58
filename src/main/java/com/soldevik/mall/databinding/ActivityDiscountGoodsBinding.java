/*
 * Gives typed, non-null access to the seven views of the discount goods layout and creates the
 * binding either by inflating R.layout.activity_discount_goods or by wrapping a view already
 * inflated from it. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one,
 * and that overload calls into ViewDataBinding. The concrete subclass passes the located views
 * through the protected constructor, so the fields are set once and never change afterwards.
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
 * Typed view holder for R.layout.activity_discount_goods: toolbar, banner, filter bar and goods
 * list.
 */
public abstract class ActivityDiscountGoodsBinding extends ViewDataBinding {
    @NonNull
    public final Banner bannerActivityDiscountGoods;
    @NonNull
    public final ConstraintLayout clActivityDiscountGoodsFilter;
    @NonNull
    public final RecyclerView rcActivityDiscountGoods;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityDiscountGoods;
    /**
     * Typed only as View, so code that needs toolbar behaviour must cast it or look up its
     * children itself.
     */
    @NonNull
    public final View toolbarActivityDiscountGoods;
    @NonNull
    public final TextView tvActivityDiscountGoodsPrice;
    @NonNull
    public final TextView tvActivityDiscountGoodsSort;

    /**
     * Receives views already located by the subclass; _localFieldCount tells ViewDataBinding how
     * many observable fields to track, and ActivityDiscountGoodsBindingImpl passes 0.
     */
    protected ActivityDiscountGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner bannerActivityDiscountGoods,
            ConstraintLayout clActivityDiscountGoodsFilter,
            RecyclerView rcActivityDiscountGoods,
            SmartRefreshLayout refreshlayoutActivityDiscountGoods,
            View toolbarActivityDiscountGoods,
            TextView tvActivityDiscountGoodsPrice,
            TextView tvActivityDiscountGoodsSort) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerActivityDiscountGoods = bannerActivityDiscountGoods;
        this.clActivityDiscountGoodsFilter = clActivityDiscountGoodsFilter;
        this.rcActivityDiscountGoods = rcActivityDiscountGoods;
        this.refreshlayoutActivityDiscountGoods = refreshlayoutActivityDiscountGoods;
        this.toolbarActivityDiscountGoods = toolbarActivityDiscountGoods;
        this.tvActivityDiscountGoodsPrice = tvActivityDiscountGoodsPrice;
        this.tvActivityDiscountGoodsSort = tvActivityDiscountGoodsSort;
    }

    /**
     * Inflates with the default binding component; when attachToRoot is false, root only supplies
     * layout parameters and the new view comes back detached.
     */
    public static ActivityDiscountGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiscountGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Hands the layout id and all arguments to inflateInternal, which inflates the layout and
        // builds the matching binding object for it.
        return ViewDataBinding.<ActivityDiscountGoodsBinding>inflateInternal(inflater, R.layout.activity_discount_goods, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is never
     * attached to one.
     */
    public static ActivityDiscountGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiscountGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityDiscountGoodsBinding>inflateInternal(inflater, R.layout.activity_discount_goods, null, false, component);
    }

    /**
     * Wraps a view inflated from this layout; DataBindingUtil.bind returns the existing binding if
     * the view already has one and throws if the view is not the root of a binding layout.
     */
    public static ActivityDiscountGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiscountGoodsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDiscountGoodsBinding)bind(component, view, R.layout.activity_discount_goods);
    }
}
