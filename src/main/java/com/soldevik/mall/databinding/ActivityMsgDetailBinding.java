/*
 * Declares final references to three views of activity_msg_detail and the static ways to get them.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * twins, which call the ViewDataBinding helpers with R.layout.activity_msg_detail. The constructor
 * takes the content view before the time view, so a subclass must pass them in that order.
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
 * Typed view holder for R.layout.activity_msg_detail: the title bar, the message time and its
 * content.
 */
public abstract class ActivityMsgDetailBinding extends ViewDataBinding {
    @NonNull
    public final View toolbarActivityMsgDetail;
    @NonNull
    public final TextView tvActivityMsgDetailContent;
    @NonNull
    public final TextView tvActivityMsgDetailTime;

    protected ActivityMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View toolbarActivityMsgDetail, TextView tvActivityMsgDetailContent, TextView tvActivityMsgDetailTime) {
        // _localFieldCount counts observed fields; ActivityMsgDetailBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarActivityMsgDetail = toolbarActivityMsgDetail;
        this.tvActivityMsgDetailContent = tvActivityMsgDetailContent;
        this.tvActivityMsgDetailTime = tvActivityMsgDetailTime;
    }

    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With a root but attachToRoot false, the root lends its layout parameters without
        // adopting the view.
        return ViewDataBinding.<ActivityMsgDetailBinding>inflateInternal(inflater, R.layout.activity_msg_detail, root, attachToRoot, component);
    }

    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout parameters on the layout's root are not applied.
        return ViewDataBinding.<ActivityMsgDetailBinding>inflateInternal(inflater, R.layout.activity_msg_detail, null, false, component);
    }

    public static ActivityMsgDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_msg_detail hierarchy.
        return (ActivityMsgDetailBinding)bind(component, view, R.layout.activity_msg_detail);
    }
}
