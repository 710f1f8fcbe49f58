/*
 * Fills ActivityMatrixHomeBinding from the activity_matrix_home view tree. mapBindings walks the
 * root once into an eleven-slot array: slot 0 holds the root LinearLayout and slots 1 to 10 hold
 * the views keyed in sViewsWithIds, in layout order from the toolbar down to the menu. The private
 * constructor reorders them into the parent's parameters. Rebinding uses the single mDirtyFlags
 * word, read and written under the instance lock.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Concrete binding for activity_matrix_home. It has no variables, so a rebind only clears the flag.
 */
public class ActivityMatrixHomeBindingImpl extends ActivityMatrixHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order, so the four figures occupy slots 6 to 9: fans, withdrawal,
        // balance, point.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_activity_matrix, 1);
        sViewsWithIds.put(R.id.iv_activity_matrix_home_avatar, 2);
        sViewsWithIds.put(R.id.tv_activity_matrix_home_name, 3);
        sViewsWithIds.put(R.id.tv_activity_matrix_home_referrer, 4);
        sViewsWithIds.put(R.id.tv_activity_matrix_home_code, 5);
        sViewsWithIds.put(R.id.tv_activity_matrix_home_fans, 6);
        sViewsWithIds.put(R.id.tv_activity_matrix_home_withdrawal, 7);
        sViewsWithIds.put(R.id.tv_activity_matrix_home_balance, 8);
        sViewsWithIds.put(R.id.tv_activity_matrix_home_point, 9);
        sViewsWithIds.put(R.id.rc_activity_matrix_home_menu, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMatrixHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are needed: the ten ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMatrixHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, slot 8 goes fourth as
        // tvActivityMatrixHomeBalance and slot 3 goes seventh as tvActivityMatrixHomeName. A view
        // of another type in the layout fails its cast at construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the field initializer set mDirtyFlags to all ones; it narrows the flags to
        // 0x1 and schedules the first pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass because no expressions are bound;
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
