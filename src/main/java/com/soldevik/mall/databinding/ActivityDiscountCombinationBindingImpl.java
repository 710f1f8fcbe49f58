/*
 * Builds the discount combination screen's binding. A seven-entry id table guides mapBindings,
 * which fills an eight-slot array from the inflated root. The private constructor casts each slot
 * into the parent's typed fields. It then marks the binding dirty through invalidateAll. The later
 * rebind only clears mDirtyFlags, because there are no variables to apply. Every read and write of
 * that flag happens under the instance lock.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Concrete binding for activity_discount_combination. It has no variables, so a rebind only clears
 * the flag.
 */
public class ActivityDiscountCombinationBindingImpl extends ActivityDiscountCombinationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 to 7 in the order of the ids below. The button is last at 7, and slot 0
        // stays with the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_activity_discount_combination_discount_price, 1);
        sViewsWithIds.put(R.id.tv_activity_discount_combination_price, 2);
        sViewsWithIds.put(R.id.tv_activity_discount_combination_desc, 3);
        sViewsWithIds.put(R.id.refreshlayout_activity_discount_combination, 4);
        sViewsWithIds.put(R.id.rc_activity_discount_combination, 5);
        sViewsWithIds.put(R.id.tv_activity_discount_combination_total_price, 6);
        sViewsWithIds.put(R.id.btn_activity_discount_combination, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDiscountCombinationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the root plus seven ids. Adding an id without raising this count would
        // leave the new view without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDiscountCombinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken to fit the parent's order: button 7, list 5, refresh layout 4,
        // description 3, discounted price 1, price 2, total 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The cast requires the root of this layout to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag on the root once mapping is complete.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues one rebind now that every field is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit stands for the whole binding, since nothing else needs tracking.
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
            // Accepts every variable id without storing its value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no observable change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work a rebind does here, and no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
