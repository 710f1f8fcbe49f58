/*
 * Builds the flagship store binding from its root DrawerLayout and two included child bindings and
 * keeps all three in step. Each include is registered as a contained binding and treated as an
 * observed field: a whole-object change in one sets that include's dirty bit, and the parent's
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * both children. mDirtyFlags uses three bits, one per include plus one for the binding itself, and
 * is only touched under the object's lock.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.soldevik.mall.R;

/**
 * Concrete binding for activity_flag_ship_store. It has no variables of its own; it rebinds its
 * includes along with itself.
 */
public class ActivityFlagShipStoreBindingImpl extends ActivityFlagShipStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No views are looked up by id; the three slots are the root and the two includes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // The includes sit in the root (slot 0) and fill slots 1, 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 (the drawer) holds both includes, and the layout names map by position to slots 1
        // and 2 and to their layout ids.
        sIncludes.setIncludes(0, 
            new String[] {"ic_flag_ship_store_main", "ic_flag_ship_store_menu"},
            new int[] {1, 2},
            new int[] {com.soldevik.mall.R.layout.ic_flag_ship_store_main,
                com.soldevik.mall.R.layout.ic_flag_ship_store_menu});
    }

    public ActivityFlagShipStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the drawer at 0, main at 1 and menu at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFlagShipStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells ViewDataBinding to track two observable fields, which onFieldChange numbers
        // 0 for main and 1 for menu.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.soldevik.mall.databinding.IcFlagShipStoreMainBinding) bindings[1]
            , (com.soldevik.mall.databinding.IcFlagShipStoreMenuBinding) bindings[2]
            );
        setContainedBinding(this.main);
        // Marks both includes as contained by this binding, so their rebinds are driven from this
        // one.
        setContainedBinding(this.menu);
        // Clears the drawer's inflation tag after mapping so setRootTag can record this binding on
        // it.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the binding itself; the includes' own bits 0x1 and 0x2 are
                // left clear because each child tracks its own state.
                mDirtyFlags = 0x4L;
        }
        main.invalidateAll();
        // Both children are invalidated as well, so one call refreshes the whole screen.
        menu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first, then each child in turn; any pending work in one of
        // the three returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (main.hasPendingBindings()) {
            return true;
        }
        if (menu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them and always returns true.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the owner on to both includes so everything under the drawer shares one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        main.setLifecycleOwner(lifecycleOwner);
        menu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order the includes were passed to the parent: 0 is main, 1 is
        // menu; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMain((com.soldevik.mall.databinding.IcFlagShipStoreMainBinding) object, fieldId);
            case 1 :
                return onChangeMenu((com.soldevik.mall.databinding.IcFlagShipStoreMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMain(com.soldevik.mall.databinding.IcFlagShipStoreMainBinding Main, int fieldId) {
        // fieldId 0 is the library's id for a change to the whole object; other field ids leave
        // the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenu(com.soldevik.mall.databinding.IcFlagShipStoreMenuBinding Menu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Menu uses bit 0x2, next to main's 0x1, so the two never overlap.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before running the children, so a child change arriving during the
            // pass is kept as new pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(main);
        // Runs each include's pending bindings immediately instead of waiting for its own
        // scheduled pass.
        executeBindingsOn(menu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ic_flag_ship_store_main
        flag 1 (0x2L): ic_flag_ship_store_menu
        flag 2 (0x4L): null
    flag mapping end*/
}
