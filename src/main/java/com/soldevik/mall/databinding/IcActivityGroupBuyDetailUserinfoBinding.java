/*
 * Exposes eight views of ic_activity_group_buy_detail_userinfo as public fields: order status,
 * goods image, goods name, price and count, the address, the user info text and the order text. It
 * also provides static factories to inflate or bind the layout. Overloads without a component look
 * up DataBindingUtil's default component and forward to a deprecated overload. That overload
 * either calls inflateInternal with this layout's resource id or calls the base class's bind and
 * casts the result. The concrete subclass finds the views and hands them to the protected
 * constructor, which stores them unchanged.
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
 * Binding for ic_activity_group_buy_detail_userinfo: status, goods, receiver and order number of
 * the group-buy detail.
 */
public abstract class IcActivityGroupBuyDetailUserinfoBinding extends ViewDataBinding {
    /**
     * Public final fields are the only access to these views; callers set text and images on them
     * directly, because the binding itself writes nothing.
     */
    @NonNull
    public final ImageView ivActivityGroupBuyDetailGoods;
    @NonNull
    public final TextView tvActivityGroupBuyDetailAddress;
    @NonNull
    public final TextView tvActivityGroupBuyDetailGoodsCount;
    @NonNull
    public final TextView tvActivityGroupBuyDetailGoodsName;
    @NonNull
    public final TextView tvActivityGroupBuyDetailGoodsPrice;
    @NonNull
    public final TextView tvActivityGroupBuyDetailOrder;
    @NonNull
    public final TextView tvActivityGroupBuyDetailOrderStatus;
    @NonNull
    public final TextView tvActivityGroupBuyDetailUserinfo;

    /**
     * The eight views arrive in alphabetical field-name order, which differs from their order in
     * the layout, so the subclass must map each slot to the matching parameter.
     */
    protected IcActivityGroupBuyDetailUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivActivityGroupBuyDetailGoods,
            TextView tvActivityGroupBuyDetailAddress,
            TextView tvActivityGroupBuyDetailGoodsCount,
            TextView tvActivityGroupBuyDetailGoodsName,
            TextView tvActivityGroupBuyDetailGoodsPrice,
            TextView tvActivityGroupBuyDetailOrder,
            TextView tvActivityGroupBuyDetailOrderStatus,
            TextView tvActivityGroupBuyDetailUserinfo) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0,
        // so none is tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivActivityGroupBuyDetailGoods = ivActivityGroupBuyDetailGoods;
        this.tvActivityGroupBuyDetailAddress = tvActivityGroupBuyDetailAddress;
        this.tvActivityGroupBuyDetailGoodsCount = tvActivityGroupBuyDetailGoodsCount;
        this.tvActivityGroupBuyDetailGoodsName = tvActivityGroupBuyDetailGoodsName;
        this.tvActivityGroupBuyDetailGoodsPrice = tvActivityGroupBuyDetailGoodsPrice;
        this.tvActivityGroupBuyDetailOrder = tvActivityGroupBuyDetailOrder;
        this.tvActivityGroupBuyDetailOrderStatus = tvActivityGroupBuyDetailOrderStatus;
        this.tvActivityGroupBuyDetailUserinfo = tvActivityGroupBuyDetailUserinfo;
    }

    public static IcActivityGroupBuyDetailUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcActivityGroupBuyDetailUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root; with false, root only
        // supplies layout parameters, and a null root gives none.
        return ViewDataBinding.<IcActivityGroupBuyDetailUserinfoBinding>inflateInternal(inflater, R.layout.ic_activity_group_buy_detail_userinfo, root, attachToRoot, component);
    }

    public static IcActivityGroupBuyDetailUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form is for callers without a container, such as building a view to
        // add later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcActivityGroupBuyDetailUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attach: the caller owns placing the returned root.
        return ViewDataBinding.<IcActivityGroupBuyDetailUserinfoBinding>inflateInternal(inflater, R.layout.ic_activity_group_buy_detail_userinfo, null, false, component);
    }

    public static IcActivityGroupBuyDetailUserinfoBinding bind(@NonNull View view) {
        // Delegates with the default component so that the component choice stays in one overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcActivityGroupBuyDetailUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of this layout; if the base bind returns another binding class,
        // the cast throws ClassCastException.
        return (IcActivityGroupBuyDetailUserinfoBinding)bind(component, view, R.layout.ic_activity_group_buy_detail_userinfo);
    }
}
