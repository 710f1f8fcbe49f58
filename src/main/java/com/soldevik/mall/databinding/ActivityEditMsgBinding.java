/*
 * Gives typed, non-null access to the title bar, two text inputs and the send button of the
 * message editing layout. Instances come from inflating R.layout.activity_edit_msg or from
 * wrapping a view already inflated from it; the overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated versions. The fields are final and
 * filled once by the concrete subclass through the protected constructor.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_edit_msg: the title bar, recipient and content inputs,
 * and a send button.
 */
public abstract class ActivityEditMsgBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityEditMsg;
    @NonNull
    public final EditText editActivityEditMsg;
    @NonNull
    public final EditText editActivityEditMsgContent;
    /**
     * A plain View, so any toolbar behaviour needs a cast or a child lookup.
     */
    @NonNull
    public final View toolbarActivityEditMsg;

    /**
     * Stores views found by the subclass; ActivityEditMsgBindingImpl passes 0 as _localFieldCount,
     * so no observable fields are tracked.
     */
    protected ActivityEditMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityEditMsg, EditText editActivityEditMsg, EditText editActivityEditMsgContent,
            View toolbarActivityEditMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityEditMsg = btnActivityEditMsg;
        this.editActivityEditMsg = editActivityEditMsg;
        this.editActivityEditMsgContent = editActivityEditMsgContent;
        this.toolbarActivityEditMsg = toolbarActivityEditMsg;
    }

    /**
     * With attachToRoot false, root only contributes layout parameters and the view is returned
     * unattached.
     */
    public static ActivityEditMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Sends the layout id and arguments to inflateInternal, which inflates the layout and
        // creates its binding.
        return ViewDataBinding.<ActivityEditMsgBinding>inflateInternal(inflater, R.layout.activity_edit_msg, root, attachToRoot, component);
    }

    /**
     * No parent, so no container layout parameters and no attachment.
     */
    public static ActivityEditMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditMsgBinding>inflateInternal(inflater, R.layout.activity_edit_msg, null, false, component);
    }

    /**
     * Returns the existing binding for the view if one exists; DataBindingUtil.bind throws when
     * the view is not a binding layout root.
     */
    public static ActivityEditMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditMsgBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEditMsgBinding)bind(component, view, R.layout.activity_edit_msg);
    }
}
