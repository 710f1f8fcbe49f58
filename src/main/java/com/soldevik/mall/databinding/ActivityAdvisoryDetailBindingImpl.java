/*
 * Implements the detail binding, which has no variables. mapBindings walks the root once into an
 * array of six views, and the private constructor casts each slot into the field it belongs to.
 * One dirty flag tracks whether a binding pass is owed: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Concrete binding for activity_advisory_detail. It has no variables, so rebinding only resets the dirty
 * flag.
 */
public class ActivityAdvisoryDetailBindingImpl extends ActivityAdvisoryDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so these five ids take slots 1 to 5 of a 6-entry array.
        sViewsWithIds.put(R.id.toolbar_activity_advisory_detail, 1);
        sViewsWithIds.put(R.id.tv_activity_advisory_detail_label_content, 2);
        sViewsWithIds.put(R.id.tv_activity_advisory_detail_content, 3);
        sViewsWithIds.put(R.id.tv_activity_advisory_detail_service, 4);
        sViewsWithIds.put(R.id.btn_activity_advisory, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAdvisoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAdvisoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field order differs from the slot order, so each slot is picked by index: button 5,
        // toolbar 1, content 3, label content 2, service 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and asks for a rebind, so a first executeBindings pass runs even with
        // nothing bound.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole pass; hasPendingBindings then reports false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
