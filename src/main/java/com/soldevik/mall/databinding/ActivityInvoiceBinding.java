/*
 * Gives typed, non-null access to the title bar, pull-to-refresh container, invoice list and add
 * button of the invoice layout. Instances come from inflating R.layout.activity_invoice or from
 * wrapping a view already inflated from it; the overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Unlike bind, the
 * inflate overloads here are annotated @NonNull.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_invoice: the invoice titles list and its add button.
 */
public abstract class ActivityInvoiceBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityInvoice;
    @NonNull
    public final RecyclerView rcActivityInvoice;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityInvoice;
    /**
     * Typed as plain View, so toolbar calls need a cast or a lookup of its children.
     */
    @NonNull
    public final View toolbarActivityInvoice;

    /**
     * Stores the views the subclass located; _localFieldCount tells ViewDataBinding how many
     * observable fields to track.
     */
    protected ActivityInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityInvoice, RecyclerView rcActivityInvoice,
            SmartRefreshLayout refreshlayoutActivityInvoice, View toolbarActivityInvoice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityInvoice = btnActivityInvoice;
        this.rcActivityInvoice = rcActivityInvoice;
        this.refreshlayoutActivityInvoice = refreshlayoutActivityInvoice;
        this.toolbarActivityInvoice = toolbarActivityInvoice;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is
     * returned unattached.
     */
    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Sends the layout id and arguments to inflateInternal, which inflates the layout and
        // builds the binding for it.
        return ViewDataBinding.<ActivityInvoiceBinding>inflateInternal(inflater, R.layout.activity_invoice, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container layout parameters are applied and nothing is
     * attached.
     */
    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityInvoiceBinding>inflateInternal(inflater, R.layout.activity_invoice, null, false, component);
    }

    /**
     * Returns the view's existing binding if it already has one; DataBindingUtil.bind throws when
     * the view is not the root of a binding layout.
     */
    public static ActivityInvoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityInvoiceBinding)bind(component, view, R.layout.activity_invoice);
    }
}
