/*
 * Gives typed access to four views of the activity_group_buy layout: a banner, a tab strip, a
 * toolbar view and a view pager. The static inflate and bind methods hand the layout id to the
 * ViewDataBinding base, which builds the view tree and the concrete subclass and returns it as
 * this type. The public view fields are set once in the constructor and are final. Overloads
 * without a component argument pass DataBindingUtil's default component, so callers need not
 * supply one.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.soldevik.mall.R;

public abstract class ActivityGroupBuyBinding extends ViewDataBinding {
    @NonNull
    public final Banner bannerActivityGroupBuy;
    @NonNull
    public final TabLayout tabLayoutActivityGroupBuy;
    @NonNull
    public final View toolbarActivityGroupBuy;
    @NonNull
    public final ViewPager viewPagerActivityGroupBuy;

    /**
     * Subclasses pass the views they found in the inflated tree. _localFieldCount is how many
     * observable fields the base must watch for this layout.
     */
    protected ActivityGroupBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner bannerActivityGroupBuy, TabLayout tabLayoutActivityGroupBuy, View toolbarActivityGroupBuy,
            ViewPager viewPagerActivityGroupBuy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerActivityGroupBuy = bannerActivityGroupBuy;
        this.tabLayoutActivityGroupBuy = tabLayoutActivityGroupBuy;
        this.toolbarActivityGroupBuy = toolbarActivityGroupBuy;
        this.viewPagerActivityGroupBuy = viewPagerActivityGroupBuy;
    }

    public static ActivityGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding built for that tree.
        return ViewDataBinding.<ActivityGroupBuyBinding>inflateInternal(inflater, R.layout.activity_group_buy, root, attachToRoot, component);
    }

    public static ActivityGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and no attach: the tree is inflated detached, so the caller must add getRoot()
        // to a parent.
        return ViewDataBinding.<ActivityGroupBuyBinding>inflateInternal(inflater, R.layout.activity_group_buy, null, false, component);
    }

    public static ActivityGroupBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupBuyBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view that was already inflated from activity_group_buy; the result is cast to
        // this type.
        return (ActivityGroupBuyBinding)bind(component, view, R.layout.activity_group_buy);
    }
}
