/*
 * Concrete binding for activity_invoice_add. It maps the root LinearLayout and fifteen child views
 * by id into a slot array, then casts each slot into the matching field of the parent class. It
 * tracks a single dirty bit. The layout has no variables or expressions, so a binding pass does
 * nothing beyond clearing that bit.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

public class ActivityInvoiceAddBindingImpl extends ActivityInvoiceAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot from 1 to 15, and slot 0 is the root. The constructor reads
        // the same numbers, so adding a view needs both a new entry here and a matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_activity_invoice_add, 1);
        sViewsWithIds.put(R.id.radiogroup_activity_invoice_add, 2);
        sViewsWithIds.put(R.id.radiobutton_activity_invoice_personal, 3);
        sViewsWithIds.put(R.id.radiobutton_activity_invoice_unit, 4);
        sViewsWithIds.put(R.id.tv_activity_invoice_add_title, 5);
        sViewsWithIds.put(R.id.tv_activity_invoice_add_name, 6);
        sViewsWithIds.put(R.id.edit_activity_invoice_add_name, 7);
        sViewsWithIds.put(R.id.group_activity_invoice_add_number, 8);
        sViewsWithIds.put(R.id.v_divider_line_number, 9);
        sViewsWithIds.put(R.id.tv_activity_invoice_add_number, 10);
        sViewsWithIds.put(R.id.edit_activity_invoice_add_number, 11);
        sViewsWithIds.put(R.id.v_divider_line_email, 12);
        sViewsWithIds.put(R.id.tv_activity_invoice_add_email, 13);
        sViewsWithIds.put(R.id.edit_activity_invoice_add_email, 14);
        sViewsWithIds.put(R.id.btn_activity_invoice_add, 15);
    }

    public ActivityInvoiceAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers the root slot plus the fifteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityInvoiceAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, so the slot numbers jump around:
        // 15 is the button, 14 is the email field, and so on.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            );
        // The root is exposed as llRootActivityInvoiceAdd, so its mapping tag is cleared through
        // that field rather than through a separate root field.
        this.llRootActivityInvoiceAdd.setTag(null);
        setRootTag(root);
        // Sets the single bit 0x1 and requests a rebind, so the first pass is scheduled right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
