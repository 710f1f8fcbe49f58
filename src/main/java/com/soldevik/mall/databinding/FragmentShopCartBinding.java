/*
 * Holds a typed, final reference to each view with an id in the fragment_shop_cart layout, plus a
 * bindable ShoppingCartViewHolder slot. The inflate and bind factories without a component use
 * DataBindingUtil's default component. They pass it to overloads that give
 * R.layout.fragment_shop_cart to ViewDataBinding.inflateInternal or bind. A subclass passes the
 * views in field order and implements setViewModel.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.mall.R;
import com.soldevik.mall.shop.cart.ShoppingCartViewHolder;
import com.soldevik.view.MyListView;

public abstract class FragmentShopCartBinding extends ViewDataBinding {
    /**
     * Declared as a TextView despite the btn prefix, so Button-specific API is not available
     * through this field.
     */
    public final TextView btnGobuy;

    public final ImageView ivAll;

    public final LinearLayout llNull;

    public final LinearLayout llPickall;

    /**
     * Both a MyListView and a RecyclerView are held, so code must pick the right one when filling
     * lists.
     */
    public final MyListView lvList;

    public final RecyclerView recyclerView;

    public final RelativeLayout rlBtn;

    public final RelativeLayout rlTop;

    /**
     * The refresh container from the scwang SmartRefreshLayout library.
     */
    public final SmartRefreshLayout smartlayout;

    public final TextView tvFragmentShopCartLikeTitle;

    public final TextView tvGl;

    public final TextView tvManagement;

    public final TextView tvPrice;

    public final TextView tvSettlement;

    public final TextView tvTitle;

    @Bindable
    protected ShoppingCartViewHolder mViewModel;

    /**
     * The arguments follow the field order, so swapping two TextViews compiles but binds the wrong
     * views.
     */
    protected FragmentShopCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnGobuy, ImageView ivAll, LinearLayout llNull, LinearLayout llPickall, MyListView lvList,
        RecyclerView recyclerView, RelativeLayout rlBtn, RelativeLayout rlTop, SmartRefreshLayout smartlayout,
        TextView tvFragmentShopCartLikeTitle, TextView tvGl, TextView tvManagement, TextView tvPrice,
        TextView tvSettlement, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGobuy = btnGobuy;
        this.ivAll = ivAll;
        this.llNull = llNull;
        this.llPickall = llPickall;
        this.lvList = lvList;
        this.recyclerView = recyclerView;
        this.rlBtn = rlBtn;
        this.rlTop = rlTop;
        this.smartlayout = smartlayout;
        this.tvFragmentShopCartLikeTitle = tvFragmentShopCartLikeTitle;
        this.tvGl = tvGl;
        this.tvManagement = tvManagement;
        this.tvPrice = tvPrice;
        this.tvSettlement = tvSettlement;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so each subclass decides whether storing the view model also triggers a rebind.
     */
    public abstract void setViewModel(ShoppingCartViewHolder viewModel);

    public ShoppingCartViewHolder getViewModel() {
        return mViewModel;
    }

    /**
     * With a null root, attachToRoot is ignored and the view gets no parent layout params.
     */
    @NonNull
    public static FragmentShopCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShopCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopCartBinding>inflateInternal(inflater, R.layout.fragment_shop_cart, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShopCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShopCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false mean the view is returned detached.
        return ViewDataBinding.<FragmentShopCartBinding>inflateInternal(inflater, R.layout.fragment_shop_cart, null, false, component);
    }

    /**
     * Expects the root view of fragment_shop_cart, already inflated.
     */
    public static FragmentShopCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShopCartBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to this layout.
        return (FragmentShopCartBinding)bind(component, view, R.layout.fragment_shop_cart);
    }
}
