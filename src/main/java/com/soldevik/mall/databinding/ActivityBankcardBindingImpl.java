/*
 * Turns an inflated bank-card screen into a typed view holder. The static id table tells the view
 * mapper which array slot each found view goes into. The private constructor casts those slots
 * into the parent's fields, and invalidateAll then queues one rebind. Nothing is bound to data, so
 * the only mutable state is mDirtyFlags, read and written under the instance lock: invalidateAll
 * sets it to 0x1, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Concrete binding for activity_bankcard. It has no variables, so a rebind only clears the flag.
 */
public class ActivityBankcardBindingImpl extends ActivityBankcardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root layout,
        // so the six ids fill slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_activity_bankcard, 1);
        sViewsWithIds.put(R.id.edit_activity_bankcard_name, 2);
        sViewsWithIds.put(R.id.edit_activity_bankcard_number, 3);
        sViewsWithIds.put(R.id.ll_activity_bankcard_bankname, 4);
        sViewsWithIds.put(R.id.edit_activity_bankcard_bankname, 5);
        sViewsWithIds.put(R.id.btn_activity_bankcard, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBankcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root plus the six mapped views. A smaller count would leave no slot
        // for the button at index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBankcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order: the button from slot 6
        // comes first and the toolbar from slot 1 comes last. The zero means no observable fields
        // are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag that the mapper read to find this root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the rebind it requests sees every final field already assigned.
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
        boolean variableSet = true;
            // Reports every variable id as accepted, but nothing is stored.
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
