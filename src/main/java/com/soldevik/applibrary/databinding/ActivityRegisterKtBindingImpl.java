/*
 * Fills the registration binding's fields from an inflated root and runs the library's rebind
 * cycle for a layout that binds no data. The public constructor has mapBindings walk the view tree
 * into ten slots using the id table, and the private constructor casts those slots into the
 * superclass fields. invalidateAll marks the single dirty flag and asks for a rebind.
 * executeBindings, which the library runs later, only clears that flag, and hasPendingBindings
 * reports on nothing else.
 */
package com.soldevik.applibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.applibrary.R;

/**
 * Concrete binding for activity_register_kt. It has no variables, so a rebind only clears the flag.
 */
public class ActivityRegisterKtBindingImpl extends ActivityRegisterKtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the title bar (a plain include, bound as a View) and the fields take
        // slots 1 to 9 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_i, 1);
        sViewsWithIds.put(R.id.edit_activity_register_username, 2);
        sViewsWithIds.put(R.id.edit_activity_register_phone, 3);
        sViewsWithIds.put(R.id.tv_activity_register_send_code, 4);
        sViewsWithIds.put(R.id.edit_activity_register_code, 5);
        sViewsWithIds.put(R.id.edit_activity_register_pwd, 6);
        sViewsWithIds.put(R.id.edit_activity_register_again_pwd, 7);
        sViewsWithIds.put(R.id.edit_activity_register_referral_code, 8);
        sViewsWithIds.put(R.id.btn_edit_activity_register, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterKtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root at slot 0 plus the nine ids in sViewsWithIds. sIncludes
        // is null because no include is bound as a nested binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterKtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order. For example,
        // the Button from slot 9 comes first and the username field from slot 2 is seventh.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings read. setRootTag then
        // stores this binding on the root, so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind, so hasPendingBindings returns true until that rebind runs.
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

    /**
     * Reports any id as set without storing the value, because the layout declares no variables to
     * hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll uses to set the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
