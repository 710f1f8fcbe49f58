/*
 * Declares final references to the eight views of activity_message2 and the static ways to get
 * them: the title bar, three labels tvActivityMsg1 to tvActivityMsg3, three TextViews dianRed1 to
 * dianRed3 and the RecyclerView. Overloads without a component forward to their deprecated twins
 * with DataBindingUtil.getDefaultComponent(). Those twins call the ViewDataBinding helpers with
 * R.layout.activity_message2. Each field is set once by the constructor, whose parameters follow
 * the field order.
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

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_message2: the title bar, three message-kind entries with
 * their unread badges, and the conversation list.
 */
public abstract class ActivityMessage2Binding extends ViewDataBinding {
    @NonNull
    public final TextView dianRed1;
    @NonNull
    public final TextView dianRed2;
    @NonNull
    public final TextView dianRed3;
    @NonNull
    public final RecyclerView rcActivityMsg;
    @NonNull
    public final View toolbarActivityMsg;
    @NonNull
    public final TextView tvActivityMsg1;
    @NonNull
    public final TextView tvActivityMsg2;
    @NonNull
    public final TextView tvActivityMsg3;

    protected ActivityMessage2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView dianRed1,
            TextView dianRed2, TextView dianRed3, RecyclerView rcActivityMsg, View toolbarActivityMsg,
            TextView tvActivityMsg1, TextView tvActivityMsg2, TextView tvActivityMsg3) {
        // _localFieldCount counts observed fields; ActivityMessage2BindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.dianRed1 = dianRed1;
        this.dianRed2 = dianRed2;
        this.dianRed3 = dianRed3;
        this.rcActivityMsg = rcActivityMsg;
        this.toolbarActivityMsg = toolbarActivityMsg;
        this.tvActivityMsg1 = tvActivityMsg1;
        this.tvActivityMsg2 = tvActivityMsg2;
        this.tvActivityMsg3 = tvActivityMsg3;
    }

    public static ActivityMessage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters even when attachToRoot is false; with true, the inflated
        // view is also added to it.
        return ViewDataBinding.<ActivityMessage2Binding>inflateInternal(inflater, R.layout.activity_message2, root, attachToRoot, component);
    }

    public static ActivityMessage2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the layout's root gets no layout parameters from one.
        return ViewDataBinding.<ActivityMessage2Binding>inflateInternal(inflater, R.layout.activity_message2, null, false, component);
    }

    public static ActivityMessage2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessage2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_message2 hierarchy.
        return (ActivityMessage2Binding)bind(component, view, R.layout.activity_message2);
    }
}
