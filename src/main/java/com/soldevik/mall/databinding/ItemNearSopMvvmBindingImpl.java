/*
 * Shows one LocationShopListItemViewModel in a nearby-shop row and keeps the views in step with
 * its observable fields. setViewModel, reached directly or through setVariable with id 9, stores
 * the model, sets its bit and asks for a rebind. executeBindings then takes and clears the bits
 * under the lock, reads only the fields whose masks match and writes the matching views. Each read
 * registers its field in slot 0 to 4, so a later set on that field reaches onFieldChange, which
 * sets the slot's bit and triggers another pass. The row click listener is taken only when the
 * model itself changes or everything is refreshed.
 */
package com.soldevik.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.activity.li.fragment.locationFragment.LocationShopListItemViewModel;

/**
 * Each dirty bit marks one source: 0x1 icon URL, 0x2 name, 0x4 main business, 0x8 address, 0x10
 * distance, 0x20 the view model, 0x40 a full refresh.
 */
public class ItemNearSopMvvmBindingImpl extends ItemNearSopMvvmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no ids or includes listed, mapBindings places all views by the binding tags they
        // carry in the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemNearSopMvvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0 and the five bound views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNearSopMvvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, one per string field read in executeBindings; the casts follow the
        // parent's parameter order, so shopAddress comes from bindings[4] and shopIcon from
        // bindings[1].
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding tags have served mapBindings, so each bound view's tag is cleared.
        this.shopAddress.setTag(null);
        this.shopAway.setTag(null);
        this.shopIcon.setTag(null);
        this.shopMsg.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        // Starts a full first pass through invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings (0x7f, 0x61 to 0x70, 0x60), so
                // this refreshes every field and the listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field, the model or a full refresh, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the same id that setViewModel announces; any other id returns false, so the caller
        // knows it was not taken.
        if (9 == variableId) {
            // A value of another type throws ClassCastException here.
            setViewModel((LocationShopListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocationShopListItemViewModel ViewModel) {
        // Only the reference is stored; the old model's fields stay registered until
        // executeBindings reads the new model's fields into the same slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every read mask, so the next pass re-reads all five fields and the click
            // listener.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding's property 9 that the model changed.
        notifyPropertyChanged(9);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 are the five text fields; each sets the dirty bit of the same index.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == 0) {
            synchronized(this) {
                    // For example, a set on shopMsg in slot 2 gives 1L << 2 = 0x4, which only the
                    // 0x64 mask picks up.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // true tells the base class to schedule a rebind.
            return true;
        }
        // Other slots, and property ids other than 0 (the whole-object change an ObservableField
        // reports on set), are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a bit set on another thread during the
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        LocationShopListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelShopIconUrl = null;
        java.lang.String viewModelShopName = null;
        java.lang.String viewModelShopMsg = null;
        java.lang.String viewModelShopAddress = null;
        java.lang.String viewModelShopAway = null;
        android.view.View.OnClickListener viewModelOnItemClickListener = null;

        // 0x7f covers all seven bits; the reads below happen only when at least one is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the icon bit 0x1 plus the model bit 0x20 and the refresh bit 0x40. Masks
            // 0x62 to 0x70 follow the same pattern, so a shopAway change (0x10) passes only 0x70.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.shopIconUrl.get()
                viewModelShopIconUrl = read(0, viewModel == null ? null : viewModel.shopIconUrl);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.shopName.get()
                viewModelShopName = read(1, viewModel == null ? null : viewModel.shopName);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.shopMsg.get()
                viewModelShopMsg = read(2, viewModel == null ? null : viewModel.shopMsg);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.shopAddress.get()
                viewModelShopAddress = read(3, viewModel == null ? null : viewModel.shopAddress);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.shopAway.get()
                viewModelShopAway = read(4, viewModel == null ? null : viewModel.shopAway);
            }
            if ((dirtyFlags & 0x60L) != 0) {
                // With a null model the listener stays null, and the write below removes any click
                // handler from the row.
                if (viewModel != null) {
                    // read viewModel.onItemClickListener
                    viewModelOnItemClickListener = viewModel.onItemClickListener;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // Every view write uses the same mask as its read, so a view is set only from a value
            // fetched in this pass; with a null model the URL passed is null.
            com.soldevik.mall.mvvm.BindingBaseViewModelAdapter.setImageUri(this.shopIcon, viewModelShopIconUrl, 0, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so repeated
            // passes do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, viewModelShopName);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopMsg, viewModelShopMsg);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddress, viewModelShopAddress);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAway, viewModelShopAway);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The listener is a plain field with no change events, so it is refreshed only by the
            // model bit or the full-refresh bit.
            this.mboundView0.setOnClickListener(viewModelOnItemClickListener);
        }
    }

    /** Watches the field in the given slot and returns its value (null with no field). */
    private java.lang.String read(int localFieldId, androidx.databinding.ObservableField<java.lang.String> field) {
        // Points this slot at the given field and replaces any earlier registration, so only the
        // current model's field triggers onFieldChange; null just drops the old one.
        updateRegistration(localFieldId, field);
        // Returns the value at read time; a later set on the field fires onFieldChange for this
        // slot.
        return field == null ? null : field.get();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shopIconUrl
        flag 1 (0x2L): viewModel.shopName
        flag 2 (0x4L): viewModel.shopMsg
        flag 3 (0x8L): viewModel.shopAddress
        flag 4 (0x10L): viewModel.shopAway
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
