/*
 * Holds typed references to the withdraw layout: the title bar, text rows for selecting an account
 * and for its type, account, bank name and user name, an amount field, the balance and a button.
 * Static factories inflate R.layout.activity_withdraw or wrap an existing tree; overloads without
 * a component pass DataBindingUtil's default one. The fields are final and set once by a subclass,
 * so callers read and change the views through them but never swap the views.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_withdraw: the title bar, the chosen account (the
 * bank-only rows are grouped), the amount input, the balance and a submit button.
 */
public abstract class ActivityWithdrawBinding extends ViewDataBinding {
    /**
     * This class attaches no click listener, so pressing the button does nothing until outside
     * code adds one.
     */
    @NonNull
    public final Button btnActivityWithdraw;
    /**
     * This class reads nothing from the field; any parsing of the amount is left to the code that
     * uses it.
     */
    @NonNull
    public final EditText editActivityWithdrawAmount;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
     * call shows or hides those rows together.
     */
    @NonNull
    public final Group groupActivityWithdraw;
    @NonNull
    public final View toolbarActivityWithdraw;
    @NonNull
    public final TextView tvActivityWithdrawAccount;
    @NonNull
    public final TextView tvActivityWithdrawAccountType;
    @NonNull
    public final TextView tvActivityWithdrawBalance;
    @NonNull
    public final TextView tvActivityWithdrawBankName;
    @NonNull
    public final TextView tvActivityWithdrawSelectAccount;
    @NonNull
    public final TextView tvActivityWithdrawUsername;

    /**
     * The ten views arrive in parameter order, which is alphabetical by field name rather than by
     * position in the layout.
     */
    protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityWithdraw, EditText editActivityWithdrawAmount, Group groupActivityWithdraw,
            View toolbarActivityWithdraw, TextView tvActivityWithdrawAccount,
            TextView tvActivityWithdrawAccountType, TextView tvActivityWithdrawBalance,
            TextView tvActivityWithdrawBankName, TextView tvActivityWithdrawSelectAccount,
            TextView tvActivityWithdrawUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityWithdraw = btnActivityWithdraw;
        this.editActivityWithdrawAmount = editActivityWithdrawAmount;
        this.groupActivityWithdraw = groupActivityWithdraw;
        this.toolbarActivityWithdraw = toolbarActivityWithdraw;
        this.tvActivityWithdrawAccount = tvActivityWithdrawAccount;
        this.tvActivityWithdrawAccountType = tvActivityWithdrawAccountType;
        this.tvActivityWithdrawBalance = tvActivityWithdrawBalance;
        this.tvActivityWithdrawBankName = tvActivityWithdrawBankName;
        this.tvActivityWithdrawSelectAccount = tvActivityWithdrawSelectAccount;
        this.tvActivityWithdrawUsername = tvActivityWithdrawUsername;
    }

    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false the new tree is not added to root, though root still provides
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, component);
    }

    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the tree is built detached and without parent layout params.
        return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, null, false, component);
    }

    public static ActivityWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds for a view from activity_withdraw; the fields are then looked up in that
        // view's tree.
        return (ActivityWithdrawBinding)bind(component, view, R.layout.activity_withdraw);
    }
}
