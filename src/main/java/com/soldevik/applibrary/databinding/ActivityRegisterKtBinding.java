/*
 * Declares the typed fields for the phone-registration layout and the static entry points that
 * produce a binding for it through the data-binding library. inflate and bind never construct this
 * abstract class themselves. They hand the layout id and the default binding component to
 * ViewDataBinding, which picks the concrete subclass for that id and passes the found views to the
 * protected constructor. Every field is therefore set once, when that constructor runs.
 */
package com.soldevik.applibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.applibrary.R;

/**
 * Typed view holder for R.layout.activity_register_kt (phone registration): the included title bar,
 * the form fields, the send-code text and the submit button. No variables.
 */
public abstract class ActivityRegisterKtBinding extends ViewDataBinding {
    @NonNull
    public final Button btnEditActivityRegister;
    @NonNull
    public final EditText editActivityRegisterAgainPwd;
    @NonNull
    public final EditText editActivityRegisterCode;
    @NonNull
    public final EditText editActivityRegisterPhone;
    @NonNull
    public final EditText editActivityRegisterPwd;
    @NonNull
    public final EditText editActivityRegisterReferralCode;
    @NonNull
    public final EditText editActivityRegisterUsername;
    @NonNull
    public final View titleI;
    @NonNull
    public final TextView tvActivityRegisterSendCode;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
     * already found and cast, in the order of these parameters.
     */
    protected ActivityRegisterKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnEditActivityRegister, EditText editActivityRegisterAgainPwd, EditText editActivityRegisterCode,
            EditText editActivityRegisterPhone, EditText editActivityRegisterPwd, EditText editActivityRegisterReferralCode,
            EditText editActivityRegisterUsername, View titleI, TextView tvActivityRegisterSendCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditActivityRegister = btnEditActivityRegister;
        this.editActivityRegisterAgainPwd = editActivityRegisterAgainPwd;
        this.editActivityRegisterCode = editActivityRegisterCode;
        this.editActivityRegisterPhone = editActivityRegisterPhone;
        this.editActivityRegisterPwd = editActivityRegisterPwd;
        this.editActivityRegisterReferralCode = editActivityRegisterReferralCode;
        this.editActivityRegisterUsername = editActivityRegisterUsername;
        this.titleI = titleI;
        this.tvActivityRegisterSendCode = tvActivityRegisterSendCode;
    }

    @NonNull
    public static ActivityRegisterKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The library inflates the layout, attaches it to root only when attachToRoot is true, and
        // then builds the binding registered for this layout id.
        return ViewDataBinding.<ActivityRegisterKtBinding>inflateInternal(inflater, R.layout.activity_register_kt, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterKtBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root stays detached and has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterKtBinding bind(@NonNull View view) {
        // Resolves to the protected static bind inherited from ViewDataBinding, passing this
        // layout id so the library builds the matching binding. The cast narrows its
        // ViewDataBinding result.
        return (ActivityRegisterKtBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register_kt);
    }
}
