/*
 * Fills the settings binding's fields from an inflated root and runs the library's rebind cycle
 * for a layout with no data expressions. mapBindings walks the root into sixteen slots using the
 * id table. The private constructor then casts each slot into the superclass field it belongs to,
 * and the root keeps this binding as its tag. A rebind only sets and clears one dirty flag, so
 * hasPendingBindings is true only between invalidateAll and the next executeBindings.
 */
package com.soldevik.applibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.applibrary.R;

/**
 * Concrete binding for activity_setting. It has no variables, so a rebind only clears the flag.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the rows take slots 1 to 15 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clean_cache_ll, 1);
        sViewsWithIds.put(R.id.about_us_ll, 2);
        sViewsWithIds.put(R.id.user_agreement_ll, 3);
        sViewsWithIds.put(R.id.feedback_ll, 4);
        sViewsWithIds.put(R.id.special_ll, 5);
        sViewsWithIds.put(R.id.area_ll, 6);
        sViewsWithIds.put(R.id.distribution_ll, 7);
        sViewsWithIds.put(R.id.user_privacy_layout, 8);
        sViewsWithIds.put(R.id.privacy_list_layout, 9);
        sViewsWithIds.put(R.id.ll_account, 10);
        sViewsWithIds.put(R.id.ll_address, 11);
        sViewsWithIds.put(R.id.ll_certification, 12);
        sViewsWithIds.put(R.id.ll_complaint, 13);
        sViewsWithIds.put(R.id.ll_report, 14);
        sViewsWithIds.put(R.id.exit_tv, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at slot 0 plus the fifteen ids of sViewsWithIds, numbered 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the slots come out of
        // order: aboutUsLl takes slot 2, areaLl slot 6 and cleanCacheLl slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker. setRootTag then stores this binding
        // on the root, so a later bind on the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the single flag and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it immediately. The flag set
        // above is what makes that rebind pending.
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
            // Accepts any id without storing the value, because the layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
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
