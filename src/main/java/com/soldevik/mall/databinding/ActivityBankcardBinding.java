/*
 * Gives the bank-card screen typed access to six views of activity_bankcard: three inputs for
 * holder name, account number and bank name, the row holding the bank-name input, the title bar
 * and the submit button. The constructor stores each view once in a final field. The static
 * inflate and bind methods build an instance by inflating R.layout.activity_bankcard or by
 * wrapping a view that already came from it, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_bankcard: the title bar, holder name, account number and
 * bank name inputs (the bank row can be hidden for an Alipay account), and a submit button.
 */
public abstract class ActivityBankcardBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityBankcard;
    @NonNull
    public final EditText editActivityBankcardBankname;
    @NonNull
    public final EditText editActivityBankcardName;
    @NonNull
    public final EditText editActivityBankcardNumber;
    /**
     * The container row of the bank-name input; changing its visibility shows or hides the row as
     * a unit, while editActivityBankcardBankname keeps whatever text it holds.
     */
    @NonNull
    public final LinearLayout llActivityBankcardBankname;
    @NonNull
    public final View toolbarActivityBankcard;

    /**
     * Parameters come in the fields' alphabetical order. A subclass must pass its views in that
     * order, because three EditText arguments sit next to each other and swapping them would still
     * compile.
     */
    protected ActivityBankcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityBankcard, EditText editActivityBankcardBankname, EditText editActivityBankcardName,
            EditText editActivityBankcardNumber, LinearLayout llActivityBankcardBankname,
            View toolbarActivityBankcard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityBankcard = btnActivityBankcard;
        this.editActivityBankcardBankname = editActivityBankcardBankname;
        this.editActivityBankcardName = editActivityBankcardName;
        this.editActivityBankcardNumber = editActivityBankcardNumber;
        this.llActivityBankcardBankname = llActivityBankcardBankname;
        this.toolbarActivityBankcard = toolbarActivityBankcard;
    }

    public static ActivityBankcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBankcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBankcardBinding>inflateInternal(inflater, R.layout.activity_bankcard, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, leaving the root detached until the caller
     * adds it.
     */
    public static ActivityBankcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBankcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBankcardBinding>inflateInternal(inflater, R.layout.activity_bankcard, null, false, component);
    }

    /**
     * Wraps an existing view inflated from activity_bankcard instead of inflating again.
     */
    public static ActivityBankcardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBankcardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBankcardBinding)bind(component, view, R.layout.activity_bankcard);
    }
}
