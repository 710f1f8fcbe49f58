/*
 * Exposes the toolbar and TextView of activity_protocol as typed fields and provides the static
 * ways to get a binding for that layout. inflate builds a new tree through
 * ViewDataBinding.inflateInternal, while bind wraps a tree that already exists. The overloads
 * without a component fill in DataBindingUtil's default. The subclass constructor supplies both
 * views already cast.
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

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_protocol: the toolbar and the document text.
 */
public abstract class ActivityProtocolBinding extends ViewDataBinding {
    @NonNull
    public final View toolbarActivityProtocol;
    @NonNull
    public final TextView tvActivityProtocol;

    /**
     * Both views are passed in already found and cast, so this class does no lookup of its own.
     */
    protected ActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View toolbarActivityProtocol, TextView tvActivityProtocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarActivityProtocol = toolbarActivityProtocol;
        this.tvActivityProtocol = tvActivityProtocol;
    }

    public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root or only takes its layout
        // parameters from root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, root, attachToRoot, component);
    }

    public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, null, false, component);
    }

    public static ActivityProtocolBinding bind(@NonNull View view) {
        // Meant for the root view of an activity_protocol tree. The overload below performs the
        // lookup and the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProtocolBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityProtocolBinding)bind(component, view, R.layout.activity_protocol);
    }
}
