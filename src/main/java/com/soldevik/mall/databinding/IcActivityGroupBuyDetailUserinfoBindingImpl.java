/*
 * Builds the binding for ic_activity_group_buy_detail_userinfo by letting mapBindings put the root
 * and eight id-bearing views into nine slots, then casting each slot into the parent constructor's
 * matching parameter. A one-bit dirty flag under the instance lock tracks whether a rebind is
 * pending. invalidateAll raises it and requests a rebind, executeBindings lowers it, and
 * hasPendingBindings reads it. The layout declares no variables or observed fields, so a rebind
 * changes no view.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Concrete binding for ic_activity_group_buy_detail_userinfo. It has no variables, so a rebind
 * only clears the flag.
 */
public class IcActivityGroupBuyDetailUserinfoBindingImpl extends IcActivityGroupBuyDetailUserinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 follow the order in which the ids are listed here; slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.tv_activity_group_buy_detail_order_status, 1);
        sViewsWithIds.put(R.id.iv_activity_group_buy_detail_goods, 2);
        sViewsWithIds.put(R.id.tv_activity_group_buy_detail_goods_name, 3);
        sViewsWithIds.put(R.id.tv_activity_group_buy_detail_goods_price, 4);
        sViewsWithIds.put(R.id.tv_activity_group_buy_detail_goods_count, 5);
        sViewsWithIds.put(R.id.tv_activity_group_buy_detail_address, 6);
        sViewsWithIds.put(R.id.tv_activity_group_buy_detail_userinfo, 7);
        sViewsWithIds.put(R.id.tv_activity_group_buy_detail_order, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IcActivityGroupBuyDetailUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight listed ids, so the highest index read below is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IcActivityGroupBuyDetailUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to parameters in field-name order: the image is slot 2, then address 6, count
        // 5, name 3, price 4, order 8, status 1 and user info 7. A swapped TextView index fails no
        // cast; it silently binds the wrong view to a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it to find slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind of the same view can return it.
        setRootTag(root);
        // Puts the dirty bit up so the first scheduled rebind runs and clears it.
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
            // Accepts any id and returns true, though no variable exists to receive it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there is nothing to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
