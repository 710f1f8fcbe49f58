/*
 * Concrete binding for fragment_love_main that finds six views and passes the view model's tabList
 * to BindingBaseViewModelAdapter.addTab on the tab layout. It registers no observables (local
 * field count 0, and onFieldChange always returns false), so a pass runs only after setViewModel
 * or invalidateAll. Changes made to tabList in place reach the tabs only after one of those calls.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldevik.mall.R;

public class FragmentLoveMainBindingImpl extends FragmentLoveMainBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 are found by id; slots 0 and 1 are the tagged root and tab layout, which are
     * untagged in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.goods_tx, 2);
        sViewsWithIds.put(R.id.store_tx, 3);
        sViewsWithIds.put(R.id.goods_list_iv_cursor, 4);
        sViewsWithIds.put(R.id.favorite_list_viewpager, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoveMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLoveMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) falls inside the 0x3 mask in executeBindings, so a full invalidation
                // reruns addTab.
                mDirtyFlags = 0x2L;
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
        // 9 is the viewModel variable id, the same one passed to notifyPropertyChanged; any other
        // id returns false.
        if (9 == variableId) {
            setViewModel((com.soldevik.activity.li.fragment.loveFragment.LoveFramgentViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.soldevik.activity.li.fragment.loveFragment.LoveFramgentViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 (0x1) also falls inside 0x3, so setting a model, including null, rereads
            // tabList.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change can ever request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock keeps a concurrent setViewModel's bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.String> viewModelTabList = null;
        com.soldevik.activity.li.fragment.loveFragment.LoveFramgentViewHolder viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, tabList stays null and addTab receives null.
                if (viewModel != null) {
                    // read viewModel.tabList
                    viewModelTabList = viewModel.tabList;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            com.soldevik.mall.mvvm.BindingBaseViewModelAdapter.addTab(this.tabLayout, viewModelTabList);
        }
    }
    /**
     * Starts all ones until the constructor's invalidateAll sets it to 0x2; access is guarded by
     * synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
