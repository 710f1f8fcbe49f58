/*
 * Declares typed references to the three views of activity_my_msg and the static ways to get them.
 * Overloads without a component hand DataBindingUtil.getDefaultComponent() to their deprecated
 * twins. Those twins call the ViewDataBinding helpers with R.layout.activity_my_msg, so all paths
 * bind that layout. The constructor stores the views once in final fields.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_my_msg: the title bar and a pull-to-refresh list of
 * messages.
 */
public abstract class ActivityMyMsgBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcActivityMyMsg;
    @NonNull
    public final SmartRefreshLayout refreshlayoutActivityMyMsg;
    @NonNull
    public final View toolbarActivityMyMsg;

    protected ActivityMyMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcActivityMyMsg, SmartRefreshLayout refreshlayoutActivityMyMsg,
            View toolbarActivityMyMsg) {
        // _localFieldCount counts observed fields; ActivityMyMsgBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcActivityMyMsg = rcActivityMyMsg;
        this.refreshlayoutActivityMyMsg = refreshlayoutActivityMyMsg;
        this.toolbarActivityMyMsg = toolbarActivityMyMsg;
    }

    public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With root given and attachToRoot false, root's layout parameters are applied but the
        // view is not added.
        return ViewDataBinding.<ActivityMyMsgBinding>inflateInternal(inflater, R.layout.activity_my_msg, root, attachToRoot, component);
    }

    public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing no parent means the layout root's own layout parameters are not applied.
        return ViewDataBinding.<ActivityMyMsgBinding>inflateInternal(inflater, R.layout.activity_my_msg, null, false, component);
    }

    public static ActivityMyMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_my_msg hierarchy.
        return (ActivityMyMsgBinding)bind(component, view, R.layout.activity_my_msg);
    }
}
