/*
 * Exposes the order button and member list of the ic_activity_group_buy_detail_info_2 layout as
 * public fields, and offers static factories that inflate or bind that layout. Every inflate
 * overload ends in inflateInternal with this layout's resource id, and every bind overload ends in
 * the base class's bind. Overloads without a component pass DataBindingUtil's default one. The
 * protected constructor only stores the views that its concrete subclass hands it.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;

/**
 * Binding for ic_activity_group_buy_detail_info_2, the members panel of the group-buy detail:
 * avatars and the order button.
 */
public abstract class IcActivityGroupBuyDetailInfo2Binding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityGroupBuyDetailOrder;
    @NonNull
    public final RecyclerView rcActivityGroupBuyDetail;

    /**
     * _localFieldCount tells the base class how many observed fields to track; the concrete
     * subclass passes 0.
     */
    protected IcActivityGroupBuyDetailInfo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityGroupBuyDetailOrder,
            RecyclerView rcActivityGroupBuyDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityGroupBuyDetailOrder = btnActivityGroupBuyDetailOrder;
        this.rcActivityGroupBuyDetail = rcActivityGroupBuyDetail;
    }

    public static IcActivityGroupBuyDetailInfo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcActivityGroupBuyDetailInfo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the caller must add the
        // returned root view itself.
        return ViewDataBinding.<IcActivityGroupBuyDetailInfo2Binding>inflateInternal(inflater, R.layout.ic_activity_group_buy_detail_info_2, root, attachToRoot, component);
    }

    public static IcActivityGroupBuyDetailInfo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcActivityGroupBuyDetailInfo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the root view gets no container layout
        // parameters until the caller adds it somewhere.
        return ViewDataBinding.<IcActivityGroupBuyDetailInfo2Binding>inflateInternal(inflater, R.layout.ic_activity_group_buy_detail_info_2, null, false, component);
    }

    public static IcActivityGroupBuyDetailInfo2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcActivityGroupBuyDetailInfo2Binding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of this layout; the base bind's result is cast to this type, so a
        // binding of any other class fails here with ClassCastException.
        return (IcActivityGroupBuyDetailInfo2Binding)bind(component, view, R.layout.ic_activity_group_buy_detail_info_2);
    }
}
