/*
 * Locates the ten withdraw views in one walk of the tree, casts each to its field type and passes
 * them to the typed holder. After that it tracks only one dirty bit: invalidateAll sets it and
 * schedules a pass, and executeBindings clears it without writing to any view. Anything shown in
 * these views therefore comes from code outside the binding.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Concrete binding for activity_withdraw. It has no variables, so a rebind only clears the flag.
 */
public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 follow the order listed here; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_activity_withdraw, 1);
        sViewsWithIds.put(R.id.tv_activity_withdraw_select_account, 2);
        sViewsWithIds.put(R.id.tv_activity_withdraw_account_type, 3);
        sViewsWithIds.put(R.id.tv_activity_withdraw_account, 4);
        sViewsWithIds.put(R.id.tv_activity_withdraw_bank_name, 5);
        sViewsWithIds.put(R.id.tv_activity_withdraw_username, 6);
        sViewsWithIds.put(R.id.group_activity_withdraw, 7);
        sViewsWithIds.put(R.id.edit_activity_withdraw_amount, 8);
        sViewsWithIds.put(R.id.tv_activity_withdraw_balance, 9);
        sViewsWithIds.put(R.id.btn_activity_withdraw, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the button in slot 10 is the first view parameter and the amount field
        // in slot 8 the second, and the six TextViews go in field-name order, so account from slot
        // 4 comes before account type from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that mapBindings used to recognise slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the fields are set, so the scheduled pass finds the binding complete.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; the value is dropped and true comes back for any id.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
