/*
 * Holds typed references to the wallet layout's views: a title bar, two amount labels and a list
 * inside a refresh container. Static factories build the holder either by inflating
 * R.layout.activity_wallet or by wrapping an existing view; overloads without a component pass
 * DataBindingUtil's default component on to ViewDataBinding. The protected constructor lets only a
 * subclass supply the views, and the fields stay fixed after that.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_wallet: the title bar, the balance and frozen amounts,
 * and a pull-to-refresh list of records.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityWallet;
    /**
     * Container for the record list below; this class sets no refresh or load listener on it.
     */
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityWallet;
    @NonNull
    public final View toolbarActivityWallet;
    /**
     * Plain TextViews; the binding classes shown here set no text on them.
     */
    @NonNull
    public final TextView tvActivityWalletBalance;
    @NonNull
    public final TextView tvActivityWalletFrozen;

    /**
     * The subclass passes views already cast and reordered to match these parameters; its
     * _localFieldCount is zero.
     */
    protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityWallet, SmartRefreshLayout refreshlayoutActivityWallet,
            View toolbarActivityWallet, TextView tvActivityWalletBalance, TextView tvActivityWalletFrozen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityWallet = rcActivityWallet;
        this.refreshlayoutActivityWallet = refreshlayoutActivityWallet;
        this.toolbarActivityWallet = toolbarActivityWallet;
        this.tvActivityWalletBalance = tvActivityWalletBalance;
        this.tvActivityWalletFrozen = tvActivityWalletFrozen;
    }

    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root still supplies layout params but the new tree stays
        // detached, as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
    }

    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
    }

    public static ActivityWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated tree, so no layout is inflated again; the view should be the
        // root of an activity_wallet tree.
        return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
    }
}
