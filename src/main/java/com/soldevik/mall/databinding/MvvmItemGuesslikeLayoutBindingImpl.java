/*
 * Concrete binding that pushes a GuessLikeItemViewModel into the item views and keeps them in step
 * with its observable fields. A bitmask of dirty flags records what changed: setViewModel and
 * invalidateAll set bits and request a rebind, and onFieldChange sets one bit per observable
 * field. executeBindings consumes the mask and refreshes only the views whose bits are set. Each
 * pass also re-registers listeners on the price, icon and name fields of the current model, and
 * those listeners are what deliver later onFieldChange calls. After construction, the flags are
 * read and written only under the object's lock.
 */
package com.soldevik.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.shop.cart.GuessLikeItemViewModel;

public class MvvmItemGuesslikeLayoutBindingImpl extends MvvmItemGuesslikeLayoutBinding  {

    /**
     * Both are null because the layout has no included layouts and no views found only by id;
     * mapBindings still collects the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root and returns five views in tag order: 0 the root RelativeLayout, 1
     * the card, 2 the image, 3 the name and 4 the price. The private constructor relies on that
     * order.
     */
    public MvvmItemGuesslikeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MvvmItemGuesslikeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three ObservableField registrations, with ids 0 to 2, made
        // in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        // The tags only serve to locate views during mapBindings, so they are cleared once the
        // views are held in fields.
        this.guseeLikeImg.setTag(null);
        this.guseeLikeName.setTag(null);
        this.guseeLikePrice.setTag(null);
        this.layout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so that later lookups from the root find it.
        setRootTag(root);
        // Schedules a first full pass so the views reflect whatever model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 4 alone, which also drops the initial all-ones value.
                // Every mask tested in executeBindings includes 0x10, so all four views refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: viewModel
        if (9 == variableId) {
            setViewModel((GuessLikeItemViewModel) variable);
        }
        else {
            // False tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GuessLikeItemViewModel ViewModel) {
        // Bit 3 marks the model as replaced. Each update mask below includes 0x8, so all four
        // views are re-read on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is price, 1 is icon URL and 2 is
        // name. Returning true marks the binding dirty, so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGuseeLikePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIconUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGuseeLikeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGuseeLikePrice(androidx.databinding.ObservableField<java.lang.String> ViewModelGuseeLikePrice, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports. Other ids are
        // ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuseeLikeName(androidx.databinding.ObservableField<java.lang.String> ViewModelGuseeLikeName, int fieldId) {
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
            // The mask is copied and cleared under the lock. A change that arrives while the views
            // update sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGuseeLikePrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGuseeLikePrice1 = null;
        com.soldevik.mall.shop.cart.GuessLikeItemViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelLookInforamationOnClick = null;
        java.lang.String viewModelIconUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIconUrl1 = null;
        java.lang.String viewModelGuseeLikeName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGuseeLikeName1 = null;

        // 0x1f covers all five bits; if none is set, nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means bit 0 (price changed), bit 3 (new model) or bit 4 (full invalidate). For
            // example, setViewModel leaves 0x8, and 0x8 & 0x19 = 0x8, so the price is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.guseeLikePrice
                        viewModelGuseeLikePrice1 = viewModel.guseeLikePrice;
                    }
                    // Registering with null when there is no model detaches the listener from the
                    // previous model's field, so the old model's changes stop marking this binding
                    // dirty.
                    updateRegistration(0, viewModelGuseeLikePrice1);


                    if (viewModelGuseeLikePrice1 != null) {
                        // read viewModel.guseeLikePrice.get()
                        viewModelGuseeLikePrice = viewModelGuseeLikePrice1.get();
                    }
            }
            // 0x1a means the icon field changed (bit 1), the model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconUrl
                        viewModelIconUrl1 = viewModel.iconUrl;
                    }
                    updateRegistration(1, viewModelIconUrl1);


                    if (viewModelIconUrl1 != null) {
                        // read viewModel.iconUrl.get()
                        viewModelIconUrl = viewModelIconUrl1.get();
                    }
            }
            // 0x1c means the name field changed (bit 2), the model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.guseeLikeName
                        viewModelGuseeLikeName1 = viewModel.guseeLikeName;
                    }
                    updateRegistration(2, viewModelGuseeLikeName1);


                    if (viewModelGuseeLikeName1 != null) {
                        // read viewModel.guseeLikeName.get()
                        viewModelGuseeLikeName = viewModelGuseeLikeName1.get();
                    }
            }
            // The click listener is a plain field, not an observable. It is re-read only when the
            // model is replaced or everything is invalidated (0x18).
            if ((dirtyFlags & 0x18L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.LookInforamationOnClick
                        viewModelLookInforamationOnClick = viewModel.LookInforamationOnClick;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // A price-only change (0x1) fails the 0x1a test, so the image is not reloaded.
            com.soldevik.mall.mvvm.BindingBaseViewModelAdapter.setImageUri(this.guseeLikeImg, viewModelIconUrl, 0, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guseeLikeName, viewModelGuseeLikeName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With no model or an empty field, the value is null and the price text is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guseeLikePrice, viewModelGuseeLikePrice);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // When no model is set, null replaces the previous listener, so taps on the card are
            // no longer routed to the old model.
            this.layout.setOnClickListener(viewModelLookInforamationOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.guseeLikePrice
        flag 1 (0x2L): viewModel.iconUrl
        flag 2 (0x4L): viewModel.guseeLikeName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
