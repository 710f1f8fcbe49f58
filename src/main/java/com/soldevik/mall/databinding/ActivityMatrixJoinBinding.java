/*
 * Holds typed references to the views of activity_matrix_join: a toolbar, three EditText inputs
 * and a commit Button. Instances come from the static factories, which either inflate
 * R.layout.activity_matrix_join or wrap a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Each field is final and is set once by the
 * constructor from views the concrete subclass located by id.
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
 * Typed view holder for R.layout.activity_matrix_join: the title bar, join type, referral code and
 * name inputs, and a commit button.
 */
public abstract class ActivityMatrixJoinBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityMatrixCommit;
    @NonNull
    public final EditText editActivityMatrixCode;
    @NonNull
    public final EditText editActivityMatrixType;
    @NonNull
    public final EditText editActivityMatrixUsername;
    @NonNull
    public final View toolbarActivityMatrixJoin;

    /**
     * Views arrive in alphabetical field order: button, code, type, username, toolbar; the
     * concrete subclass reorders its slots to match.
     */
    protected ActivityMatrixJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityMatrixCommit, EditText editActivityMatrixCode, EditText editActivityMatrixType,
            EditText editActivityMatrixUsername, View toolbarActivityMatrixJoin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityMatrixCommit = btnActivityMatrixCommit;
        this.editActivityMatrixCode = editActivityMatrixCode;
        this.editActivityMatrixType = editActivityMatrixType;
        this.editActivityMatrixUsername = editActivityMatrixUsername;
        this.toolbarActivityMatrixJoin = toolbarActivityMatrixJoin;
    }

    public static ActivityMatrixJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Whether the view joins root depends on attachToRoot; with false, root may still supply
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMatrixJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMatrixJoinBinding>inflateInternal(inflater, R.layout.activity_matrix_join, root, attachToRoot, component);
    }

    public static ActivityMatrixJoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMatrixJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the returned root view has no layout parameters from a
        // parent.
        return ViewDataBinding.<ActivityMatrixJoinBinding>inflateInternal(inflater, R.layout.activity_matrix_join, null, false, component);
    }

    public static ActivityMatrixJoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMatrixJoinBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps existing views; the cast holds only if view is the root of activity_matrix_join.
        return (ActivityMatrixJoinBinding)bind(component, view, R.layout.activity_matrix_join);
    }
}
