/*
 * Holds typed references to sixteen views of the activity_invoice_add layout: a toolbar, a radio
 * group with two choices, labels and edit fields for name, number and email, a Group over the
 * number row, two divider views, a submit button and the root LinearLayout. The layout has no
 * bound variables, so the binding serves only as a view holder, and the constructor fills its
 * final fields once. Static inflate and bind methods pass the layout id to the ViewDataBinding
 * base. The overloads without a component fall back to DataBindingUtil's default one.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

public abstract class ActivityInvoiceAddBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityInvoiceAdd;
    @NonNull
    public final EditText editActivityInvoiceAddEmail;
    @NonNull
    public final EditText editActivityInvoiceAddName;
    @NonNull
    public final EditText editActivityInvoiceAddNumber;
    /**
     * A ConstraintLayout Group, so setting its visibility changes every view it references
     * together.
     */
    @NonNull
    public final Group groupActivityInvoiceAddNumber;
    /**
     * The layout's root view, which is the same view that getRoot() returns.
     */
    @NonNull
    public final LinearLayout llRootActivityInvoiceAdd;
    @NonNull
    public final RadioButton radiobuttonActivityInvoicePersonal;
    @NonNull
    public final RadioButton radiobuttonActivityInvoiceUnit;
    @NonNull
    public final RadioGroup radiogroupActivityInvoiceAdd;
    /**
     * Declared as a plain View, so any toolbar-specific call needs a cast by the caller.
     */
    @NonNull
    public final View toolbarActivityInvoiceAdd;
    @NonNull
    public final TextView tvActivityInvoiceAddEmail;
    @NonNull
    public final TextView tvActivityInvoiceAddName;
    @NonNull
    public final TextView tvActivityInvoiceAddNumber;
    @NonNull
    public final TextView tvActivityInvoiceAddTitle;
    @NonNull
    public final View vDividerLineEmail;
    @NonNull
    public final View vDividerLineNumber;

    /**
     * Views arrive in alphabetical field order, not in layout order. The subclass maps each
     * argument from its own slot number.
     */
    protected ActivityInvoiceAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityInvoiceAdd, EditText editActivityInvoiceAddEmail, EditText editActivityInvoiceAddName,
            EditText editActivityInvoiceAddNumber, Group groupActivityInvoiceAddNumber,
            LinearLayout llRootActivityInvoiceAdd, RadioButton radiobuttonActivityInvoicePersonal,
            RadioButton radiobuttonActivityInvoiceUnit, RadioGroup radiogroupActivityInvoiceAdd,
            View toolbarActivityInvoiceAdd, TextView tvActivityInvoiceAddEmail, TextView tvActivityInvoiceAddName,
            TextView tvActivityInvoiceAddNumber, TextView tvActivityInvoiceAddTitle, View vDividerLineEmail,
            View vDividerLineNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityInvoiceAdd = btnActivityInvoiceAdd;
        this.editActivityInvoiceAddEmail = editActivityInvoiceAddEmail;
        this.editActivityInvoiceAddName = editActivityInvoiceAddName;
        this.editActivityInvoiceAddNumber = editActivityInvoiceAddNumber;
        this.groupActivityInvoiceAddNumber = groupActivityInvoiceAddNumber;
        this.llRootActivityInvoiceAdd = llRootActivityInvoiceAdd;
        this.radiobuttonActivityInvoicePersonal = radiobuttonActivityInvoicePersonal;
        this.radiobuttonActivityInvoiceUnit = radiobuttonActivityInvoiceUnit;
        this.radiogroupActivityInvoiceAdd = radiogroupActivityInvoiceAdd;
        this.toolbarActivityInvoiceAdd = toolbarActivityInvoiceAdd;
        this.tvActivityInvoiceAddEmail = tvActivityInvoiceAddEmail;
        this.tvActivityInvoiceAddName = tvActivityInvoiceAddName;
        this.tvActivityInvoiceAddNumber = tvActivityInvoiceAddNumber;
        this.tvActivityInvoiceAddTitle = tvActivityInvoiceAddTitle;
        this.vDividerLineEmail = vDividerLineEmail;
        this.vDividerLineNumber = vDividerLineNumber;
    }

    public static ActivityInvoiceAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvoiceAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_invoice_add and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityInvoiceAddBinding>inflateInternal(inflater, R.layout.activity_invoice_add, root, attachToRoot, component);
    }

    public static ActivityInvoiceAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvoiceAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and no attach, so the caller must add getRoot() to a parent.
        return ViewDataBinding.<ActivityInvoiceAddBinding>inflateInternal(inflater, R.layout.activity_invoice_add, null, false, component);
    }

    public static ActivityInvoiceAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvoiceAddBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view that was already inflated from activity_invoice_add.
        return (ActivityInvoiceAddBinding)bind(component, view, R.layout.activity_invoice_add);
    }
}
