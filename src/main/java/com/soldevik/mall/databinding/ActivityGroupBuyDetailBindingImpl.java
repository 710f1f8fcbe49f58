/*
 * Concrete binding for activity_group_buy_detail. The constructor maps the tree once, wiring three
 * included sub-layout bindings and a toolbar view. Each of the three Boolean setters stores a
 * value, ORs in one dirty bit and requests a rebind. executeBindings later copies and clears the
 * dirty word under the lock, turns each changed Boolean into VISIBLE or GONE for the matching
 * included root, then runs each included binding's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into the three included bindings, so the nested bindings follow the
 * parent's invalidation, pending checks and lifecycle.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.soldevik.mall.R;

public class ActivityGroupBuyDetailBindingImpl extends ActivityGroupBuyDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total: 0 is the root, 1 is the inner LinearLayout, 2 is the toolbar, and 3
        // to 5 are the included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The three layouts are included inside the view at slot 1. Their bindings go into slots
        // 3, 4 and 5 in the order the names are listed, and the constructor casts those slots to
        // the matching binding types.
        sIncludes.setIncludes(1, 
            new String[] {"ic_activity_group_buy_detail_info", "ic_activity_group_buy_detail_userinfo", "ic_activity_group_buy_detail_info_2"},
            new int[] {3, 4, 5},
            new int[] {com.soldevik.mall.R.layout.ic_activity_group_buy_detail_info,
                com.soldevik.mall.R.layout.ic_activity_group_buy_detail_userinfo,
                com.soldevik.mall.R.layout.ic_activity_group_buy_detail_info_2});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is a plain view found by id, not an included layout, so it gets its own
        // slot.
        sViewsWithIds.put(R.id.toolbar_activity_group_buy_detail, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityGroupBuyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGroupBuyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3: the three included bindings are watched as observable fields 0 to
        // 2, which onFieldChange maps back to them.
        super(bindingComponent, root, 3
            , (com.soldevik.mall.databinding.IcActivityGroupBuyDetailInfoBinding) bindings[3]
            , (com.soldevik.mall.databinding.IcActivityGroupBuyDetailInfo2Binding) bindings[5]
            , (com.soldevik.mall.databinding.IcActivityGroupBuyDetailUserinfoBinding) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Registers each included binding as a child, so its changes reach this binding through
        // onFieldChange.
        setContainedBinding(this.includeInfo);
        setContainedBinding(this.includeInfo2);
        setContainedBinding(this.includeUser);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of all three masks that executeBindings tests (0x48, 0x50 and
                // 0x60), so the next pass recomputes every visibility. Included bindings are
                // invalidated separately because they keep their own flags.
                mDirtyFlags = 0x40L;
        }
        includeInfo.invalidateAll();
        includeUser.invalidateAll();
        includeInfo2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any included one has changes not yet applied.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeInfo.hasPendingBindings()) {
            return true;
        }
        if (includeUser.hasPendingBindings()) {
            return true;
        }
        if (includeInfo2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 6 = infoVisibility, 8 = userVisibility, 5 = info2Visibility
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws for a value that is not a Boolean. Any other id returns false, which
        // tells the caller the variable is not on this layout.
        if (6 == variableId) {
            setInfoVisibility((Boolean) variable);
        }
        else if (8 == variableId) {
            setUserVisibility((Boolean) variable);
        }
        else if (5 == variableId) {
            setInfo2Visibility((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value and sets a flag; the included root's visibility changes later, when
     * executeBindings runs. Example: passing true ORs in 0x8, and the next pass sets includeInfo's
     * root to VISIBLE while leaving the other two roots alone.
     */
    public void setInfoVisibility(@Nullable Boolean InfoVisibility) {
        this.mInfoVisibility = InfoVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id that setVariable maps to infoVisibility, so observers of this binding
        // see the change.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setUserVisibility(@Nullable Boolean UserVisibility) {
        this.mUserVisibility = UserVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setInfo2Visibility(@Nullable Boolean Info2Visibility) {
        this.mInfo2Visibility = Info2Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * The included bindings get the same owner, so any lifecycle-aware data in them follows this
     * screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeInfo.setLifecycleOwner(lifecycleOwner);
        includeUser.setLifecycleOwner(lifecycleOwner);
        includeInfo2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the watch order: 0 is user, 1 is info2, 2 is info.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeUser((com.soldevik.mall.databinding.IcActivityGroupBuyDetailUserinfoBinding) object, fieldId);
            case 1 :
                return onChangeIncludeInfo2((com.soldevik.mall.databinding.IcActivityGroupBuyDetailInfo2Binding) object, fieldId);
            case 2 :
                return onChangeIncludeInfo((com.soldevik.mall.databinding.IcActivityGroupBuyDetailInfoBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeIncludeUser(com.soldevik.mall.databinding.IcActivityGroupBuyDetailUserinfoBinding IncludeUser, int fieldId) {
        // Returning true tells the base class the change matters. The bits set here lie outside
        // the 0x48, 0x50 and 0x60 masks, so they change no visibility and only keep
        // hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeInfo2(com.soldevik.mall.databinding.IcActivityGroupBuyDetailInfo2Binding IncludeInfo2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeInfo(com.soldevik.mall.databinding.IcActivityGroupBuyDetailInfoBinding IncludeInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a setter that runs during this pass
            // sets a fresh bit, and the next pass handles it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every check below uses the same snapshot.
        java.lang.Boolean infoVisibility = mInfoVisibility;
        java.lang.Boolean userVisibility = mUserVisibility;
        java.lang.Boolean info2Visibility = mInfo2Visibility;
        int infoVisibilityViewVISIBLEViewGONE = 0;
        int userVisibilityViewVISIBLEViewGONE = 0;
        int info2VisibilityViewVISIBLEViewGONE = 0;

        // Runs when infoVisibility was set (0x8) or everything was invalidated (0x40). safeUnbox
        // turns null into false, so a null value gives GONE.
        if ((dirtyFlags & 0x48L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(infoVisibility)
            boolean infoVisibilityJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(infoVisibility);
            if((dirtyFlags & 0x48L) != 0) {
                if(infoVisibilityJavaLangBooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(infoVisibility) ? View.VISIBLE : View.GONE
                infoVisibilityViewVISIBLEViewGONE = ((infoVisibilityJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same rule for userVisibility: runs on bit 0x10 or 0x40.
        if ((dirtyFlags & 0x50L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(userVisibility)
            boolean userVisibilityJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(userVisibility);
            if((dirtyFlags & 0x50L) != 0) {
                if(userVisibilityJavaLangBooleanFalse) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(userVisibility) ? View.VISIBLE : View.GONE
                userVisibilityViewVISIBLEViewGONE = ((userVisibilityJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same rule for info2Visibility: runs on bit 0x20 or 0x40.
        if ((dirtyFlags & 0x60L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(info2Visibility)
            boolean info2VisibilityJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(info2Visibility);
            if((dirtyFlags & 0x60L) != 0) {
                if(info2VisibilityJavaLangBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(info2Visibility) ? View.VISIBLE : View.GONE
                info2VisibilityViewVISIBLEViewGONE = ((info2VisibilityJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are touched only for properties that changed, so a lone setUserVisibility call
        // leaves the other two roots as they were.
        if ((dirtyFlags & 0x48L) != 0) {
            this.includeInfo.getRoot().setVisibility(infoVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.includeInfo2.getRoot().setVisibility(info2VisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.includeUser.getRoot().setVisibility(userVisibilityViewVISIBLEViewGONE);
        }
        // Each included binding runs its own pending work inside this pass, after the visibilities
        // are set.
        executeBindingsOn(includeInfo);
        executeBindingsOn(includeUser);
        executeBindingsOn(includeInfo2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include_user
        flag 1 (0x2L): include_info_2
        flag 2 (0x4L): include_info
        flag 3 (0x8L): infoVisibility
        flag 4 (0x10L): userVisibility
        flag 5 (0x20L): info2Visibility
        flag 6 (0x40L): null
        flag 7 (0x80L): info2Visibility ? View.VISIBLE : View.GONE
        flag 8 (0x100L): info2Visibility ? View.VISIBLE : View.GONE
        flag 9 (0x200L): infoVisibility ? View.VISIBLE : View.GONE
        flag 10 (0x400L): infoVisibility ? View.VISIBLE : View.GONE
        flag 11 (0x800L): userVisibility ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): userVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
