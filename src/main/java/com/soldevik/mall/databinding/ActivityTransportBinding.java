/*
 * Holds typed references to the views of the transport layout and offers static factories that
 * produce such a holder, either by inflating the layout or by wrapping a view tree that already
 * exists. Every inflate overload without a component delegates to the one that adds
 * DataBindingUtil's default component, which passes R.layout.activity_transport to
 * ViewDataBinding; bind works the same way for an existing view. A subclass fills the view fields
 * once through the protected constructor, and they cannot change afterwards.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_transport: delivery way (express or other) and the store list.
 */
public abstract class ActivityTransportBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton btnActivityTransportExpress;
    @NonNull
    public final RadioButton btnActivityTransportOther;
    /**
     * Parent of the two buttons above; RadioGroup keeps at most one of them checked, and its
     * checked id tells which one is chosen.
     */
    @NonNull
    public final RadioGroup radiogroupActivityTransport;
    @NonNull
    public final RecyclerView rcActivityTransport;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityTransport;
    /**
     * Typed only as View, so anything beyond the base View API needs a cast by the caller.
     */
    @NonNull
    public final View toolbarActivityTransport;

    /**
     * _localFieldCount is how many observables the subclass may register; the views arrive already
     * found in the inflated tree.
     */
    protected ActivityTransportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton btnActivityTransportExpress, RadioButton btnActivityTransportOther,
            RadioGroup radiogroupActivityTransport, RecyclerView rcActivityTransport,
            SmartRefreshLayout refreshlayoutActivityTransport, View toolbarActivityTransport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityTransportExpress = btnActivityTransportExpress;
        this.btnActivityTransportOther = btnActivityTransportOther;
        this.radiogroupActivityTransport = radiogroupActivityTransport;
        this.rcActivityTransport = rcActivityTransport;
        this.refreshlayoutActivityTransport = refreshlayoutActivityTransport;
        this.toolbarActivityTransport = toolbarActivityTransport;
    }

    @NonNull
    public static ActivityTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params, as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTransportBinding>inflateInternal(inflater, R.layout.activity_transport, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTransportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the tree is neither attached nor given layout params from a
        // parent.
        return ViewDataBinding.<ActivityTransportBinding>inflateInternal(inflater, R.layout.activity_transport, null, false, component);
    }

    public static ActivityTransportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTransportBinding bind(@NonNull View view, @Nullable Object component) {
        // The fields are read from the given view's tree, so the view should come from
        // activity_transport.
        return (ActivityTransportBinding)bind(component, view, R.layout.activity_transport);
    }
}
