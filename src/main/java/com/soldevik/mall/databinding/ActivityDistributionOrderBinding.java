/*
 * Gives typed, non-null access to the title bar, tab strip and ViewPager of the distribution order
 * layout. Instances are made by inflating R.layout.activity_distribution_order or by wrapping a
 * view already inflated from it, with the component-free overloads supplying
 * DataBindingUtil.getDefaultComponent() and calling the deprecated ones. Nothing in this class
 * links the tab strip to the pager; the fields only hold the views the subclass passed to the
 * constructor.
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
import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_distribution_order: the title bar, a tab strip and the
 * pager of order pages.
 */
public abstract class ActivityDistributionOrderBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayoutActivityDistributionOrder;
    /**
     * Typed as View, so toolbar calls need a cast or a lookup of its children.
     */
    @NonNull
    public final View toolbarActivityDistributionOrder;
    @NonNull
    public final ViewPager viewPagerActivityDistributionOrder;

    /**
     * Keeps the views located by the subclass; _localFieldCount is how many observable fields
     * ViewDataBinding tracks, and ActivityDistributionOrderBindingImpl passes 0.
     */
    protected ActivityDistributionOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayoutActivityDistributionOrder, View toolbarActivityDistributionOrder,
            ViewPager viewPagerActivityDistributionOrder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayoutActivityDistributionOrder = tabLayoutActivityDistributionOrder;
        this.toolbarActivityDistributionOrder = toolbarActivityDistributionOrder;
        this.viewPagerActivityDistributionOrder = viewPagerActivityDistributionOrder;
    }

    /**
     * Default-component inflate; with attachToRoot false the root supplies layout parameters only
     * and the view stays detached.
     */
    public static ActivityDistributionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDistributionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Forwards the layout id and arguments to inflateInternal, which inflates the layout and
        // builds its binding.
        return ViewDataBinding.<ActivityDistributionOrderBinding>inflateInternal(inflater, R.layout.activity_distribution_order, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so no container layout parameters are applied and nothing is
     * attached.
     */
    public static ActivityDistributionOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDistributionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityDistributionOrderBinding>inflateInternal(inflater, R.layout.activity_distribution_order, null, false, component);
    }

    /**
     * DataBindingUtil.bind gives back the view's existing binding if present and throws if the
     * view is not a binding layout root.
     */
    public static ActivityDistributionOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDistributionOrderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDistributionOrderBinding)bind(component, view, R.layout.activity_distribution_order);
    }
}
