/*
 * Builds the binding for the merge layout ic_flag_ship_store_main from the array of top-level
 * views that the merge leaves in the parent. mapBindings fills nine slots from that array, and the
 * parent constructor receives the first root view plus eight cast views. A single dirty bit under
 * the instance lock marks a pending rebind: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it. No variables or observed fields exist, so a rebind touches no
 * view.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Concrete binding for the roots of the merge layout ic_flag_ship_store_main. It has no variables,
 * so a rebind only clears the flag.
 */
public class IcFlagShipStoreMainBindingImpl extends IcFlagShipStoreMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 follow this list's order, and slot 0 is the LinearLayout cast below.
        sViewsWithIds.put(R.id.toolbar_activity_snapup_goods, 1);
        sViewsWithIds.put(R.id.cl_activity_snapup_goods_filter, 2);
        sViewsWithIds.put(R.id.tv_activity_flag_ship_count, 3);
        sViewsWithIds.put(R.id.tv_activity_flag_ship_sort, 4);
        sViewsWithIds.put(R.id.tv_activity_flag_ship_filter, 5);
        sViewsWithIds.put(R.id.iv_activity_flag_ship_style, 6);
        sViewsWithIds.put(R.id.refreshlayout_activity_snapup_goods, 7);
        sViewsWithIds.put(R.id.rc_activity_snapup_goods, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IcFlagShipStoreMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 9 slots, for slot 0 plus the eight ids; mapBindings searches every top-level view in
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IcFlagShipStoreMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root, and the arguments follow field order: filter bar 2,
        // style icon 6, list 8, refresh layout 7, toolbar 1, then count 3, filter 5 and sort 4.
        // The three TextViews can be swapped without any cast failing.
        super(bindingComponent, root[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The cast requires the view in slot 0 to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Passes the whole array so that each top-level view carries this binding, not just
        // root[0].
        setRootTag(root);
        // Marks the new binding dirty so that its first rebind runs and clears the bit.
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
            // Returns true for any id, though no variable is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; only the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
