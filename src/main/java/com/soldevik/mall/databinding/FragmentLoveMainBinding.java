/*
 * Abstract binding for the fragment_love_main layout. It holds five of its views as public final
 * fields, along with the nullable view model and static inflate and bind entry points that all
 * resolve to that layout. A subclass supplies setViewModel and the logic that pushes model values
 * into the views.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoveMainBinding extends ViewDataBinding {

    @NonNull
    public final androidx.viewpager.widget.ViewPager favoriteListViewpager;
    @NonNull
    public final android.widget.ImageView goodsListIvCursor;
    @NonNull
    public final android.widget.TextView goodsTx;
    @NonNull
    public final android.widget.TextView storeTx;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel, so it is null until a
     * model is set.
     */
    @Bindable
    @Nullable
    protected com.soldevik.activity.li.fragment.loveFragment.LoveFramgentViewHolder mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers; the
     * view arguments are stored as they are given.
     */
    protected FragmentLoveMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager.widget.ViewPager favoriteListViewpager
        , android.widget.ImageView goodsListIvCursor
        , android.widget.TextView goodsTx
        , android.widget.TextView storeTx
        , com.google.android.material.tabs.TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteListViewpager = favoriteListViewpager;
        this.goodsListIvCursor = goodsListIvCursor;
        this.goodsTx = goodsTx;
        this.storeTx = storeTx;
        this.tabLayout = tabLayout;
    }

    /**
     * Implementations are expected to store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.soldevik.activity.li.fragment.loveFragment.LoveFramgentViewHolder viewModel);
    @Nullable
    public com.soldevik.activity.li.fragment.loveFragment.LoveFramgentViewHolder getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoveMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The overloads without a component argument use DataBindingUtil's default component and
        // delegate to the deprecated overloads that take one explicitly.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoveMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root is not
        // attached to any view group.
        return (FragmentLoveMainBinding)androidx.databinding.ViewDataBinding.<FragmentLoveMainBinding>inflateInternal(inflater, com.soldevik.mall.R.layout.fragment_love_main, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentLoveMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoveMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLoveMainBinding)androidx.databinding.ViewDataBinding.<FragmentLoveMainBinding>inflateInternal(inflater, com.soldevik.mall.R.layout.fragment_love_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoveMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoveMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Maps an already inflated view by using fragment_love_main's layout id and casts the
        // result to this type.
        return (FragmentLoveMainBinding)bind(bindingComponent, view, com.soldevik.mall.R.layout.fragment_love_main);
    }
}
