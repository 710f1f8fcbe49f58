/*
 * Casts the views found in the ic_flag_ship_store_menu roots into the parent's typed fields and
 * runs the binding cycle for a layout with no expressions. The public constructor scans the roots
 * once with mapBindings, which uses sViewsWithIds to put each view with an id at a fixed index.
 * The private constructor then casts those entries. invalidateAll sets the single flag and
 * schedules a pass, executeBindings clears it and hasPendingBindings reports it, each under the
 * lock on this.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Concrete binding for the roots of the merge layout ic_flag_ship_store_menu. It has no variables,
 * so a rebind only clears the flag.
 */
public class IcFlagShipStoreMenuBindingImpl extends IcFlagShipStoreMenuBinding {

    /**
     * No layout is included here, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is left for the LinearLayout root and the four ids take 1 to 4, hence the 5
        // slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_price_min, 1);
        sViewsWithIds.put(R.id.edit_price_max, 2);
        sViewsWithIds.put(R.id.rc_type_filter_type, 3);
        sViewsWithIds.put(R.id.btn_goods, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IcFlagShipStoreMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // root holds the top-level views of the layout; mapBindings walks them once, so for
        // example the view with id btn_goods ends up in bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IcFlagShipStoreMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root view; the casts follow the parent's parameter order,
        // not index order, so btn_goods from bindings[4] comes first.
        super(bindingComponent, root[0], 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag on the root once mapBindings has matched it.
        this.mboundView0.setTag(null);
        // Stores this binding on each root view, so DataBindingUtil.getBinding can find it from
        // any of them.
        setRootTag(root);
        // Marks a pass as due so the binding starts with hasPendingBindings true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a pass is due; 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a flag
        // set on another thread is seen.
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
            // Every id is reported as accepted, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so nothing can mark the binding dirty this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
