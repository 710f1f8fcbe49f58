/*
 * Wires a ShoppingCartViewHolder's observable fields to the cart fragment's views and keeps them
 * in sync. setViewModel stores the model and marks it dirty; executeBindings then reads each
 * observable the dirty bits call for, registers it under a local slot with updateRegistration, and
 * writes its value to the view. When a registered observable changes, onFieldChange sets that
 * slot's bit, so the next pass redoes only that view. Every method reads and writes mDirtyFlags
 * inside a synchronized block, since changes and the binding pass can come from different threads.
 */
package com.soldevik.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;
import com.soldevik.mall.shop.cart.ShoppingCartViewHolder;

/**
 * Binds fragment_shop_cart to a ShoppingCartViewHolder: the title text, the visibility of the
 * empty-cart block and of the manage button, and the "guess you like" list. Each dirty bit marks
 * one source: 0x1 title, 0x2 empty block, 0x4 manage button, 0x8 the list, 0x10 the view model,
 * 0x20 a full refresh.
 */
public class FragmentShopCartBindingImpl extends FragmentShopCartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are the bound views, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 15 are reached by id only; this binding passes them to the superclass but
        // writes no values to them.
        sViewsWithIds.put(R.id.rl_top, 5);
        sViewsWithIds.put(R.id.smartlayout, 6);
        sViewsWithIds.put(R.id.btn_gobuy, 7);
        sViewsWithIds.put(R.id.lv_list, 8);
        sViewsWithIds.put(R.id.tv_fragment_shop_cart_like_title, 9);
        sViewsWithIds.put(R.id.rl_btn, 10);
        sViewsWithIds.put(R.id.ll_pickall, 11);
        sViewsWithIds.put(R.id.iv_all, 12);
        sViewsWithIds.put(R.id.tv_gl, 13);
        sViewsWithIds.put(R.id.tv_price, 14);
        sViewsWithIds.put(R.id.tv_settlement, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0, the tagged views at 1 to 4 and the id views at 5 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentShopCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each observable registered through updateRegistration slots 0
        // to 3.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (com.soldevik.view.MyListView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        // Views 1 to 4 carried binding tags for mapBindings; those tags are cleared now that the
        // fields hold the views.
        this.llNull.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvManagement.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x20, which every branch mask in executeBindings
        // includes, so the first pass binds all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than adding to them; the full-refresh bit alone
                // already selects every branch.
                mDirtyFlags = 0x20L;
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
        // 9 is the id this binding uses for its view model and also the id setViewModel reports; a
        // value of another type fails the cast with ClassCastException, while null passes.
        if (9 == variableId) {
            setViewModel((ShoppingCartViewHolder) variable);
        }
        else {
            // Unknown ids store nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShoppingCartViewHolder ViewModel) {
        // Written outside the lock; executeBindings copies it once into a local, so one pass sees
        // a single model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every branch mask, so a new model makes the next pass re-read all four
            // sources and move their registrations off the old model's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        // Repeated calls before the pass runs are merged into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 (title, empty block, manage button, list) set the dirty bit of the same
        // index. A list reports its changes with fieldId 0 too.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the base class the change was handled, which leads it to
            // request a rebind.
            return true;
        }
        // Other slots or property ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear under the lock: a change that arrives during this pass sets a fresh
            // bit and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setViewModel during the pass cannot mix two models.
        ShoppingCartViewHolder viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvTitleString = null;
        java.lang.String viewModelTvTitleStringGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLlNullVisibility = null;
        int viewModelLlNullVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTvManagementVisibility = null;
        int viewModelTvManagementVisibilityGet = 0;
        androidx.databinding.ObservableList<com.soldevik.mall.shop.cart.GuessLikeItemViewModel> viewModelMGuessLikeList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.soldevik.mall.shop.cart.GuessLikeItemViewModel> viewModelItemBinding = null;

        // 0x3f covers all six bits; with none set, nothing is read here and no view is written
        // below.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is title 0x1 plus model 0x10 plus full refresh 0x20; for example, if only the
            // title changed, dirty is 0x1, so this branch runs and the 0x32, 0x34 and 0x38
            // branches do not.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tvTitleString
                    viewModelTvTitleString = viewModel.tvTitleString;
                }
                // Runs even when the model is null: a null observable drops the listener on slot
                // 0, so an old model's title no longer triggers passes.
                updateRegistration(0, viewModelTvTitleString);
                if (viewModelTvTitleString != null) {
                    // read viewModel.tvTitleString.get()
                    viewModelTvTitleStringGet = viewModelTvTitleString.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.llNullVisibility
                    viewModelLlNullVisibility = viewModel.llNullVisibility;
                }
                updateRegistration(1, viewModelLlNullVisibility);
                if (viewModelLlNullVisibility != null) {
                    // read viewModel.llNullVisibility.get()
                    viewModelLlNullVisibilityGet = ViewDataBinding.safeUnbox(viewModelLlNullVisibility.get());
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tvManagementVisibility
                    viewModelTvManagementVisibility = viewModel.tvManagementVisibility;
                }
                updateRegistration(2, viewModelTvManagementVisibility);
                if (viewModelTvManagementVisibility != null) {
                    // read viewModel.tvManagementVisibility.get()
                    viewModelTvManagementVisibilityGet = ViewDataBinding.safeUnbox(viewModelTvManagementVisibility.get());
                }
            }
            // Only the list is registered; itemBinding is read alongside it but not watched, so a
            // new itemBinding shows only after the list, the model or a full refresh is marked
            // dirty.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mGuessLikeList and viewModel.itemBinding
                    viewModelMGuessLikeList = viewModel.mGuessLikeList;
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Once the list is registered, changes to its contents set bit 0x8 and re-run only
                // the adapter step below.
                updateRegistration(3, viewModelMGuessLikeList);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // A missing model or field leaves the value null, which clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTvTitleStringGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // safeUnbox turned a null Integer into 0, which is View.VISIBLE, so the block shows
            // when no value is present.
            this.llNull.setVisibility(viewModelLlNullVisibilityGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The same default applies here: 0 shows the manage button.
            this.tvManagement.setVisibility(viewModelTvManagementVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Passes the list and the item binding with no custom adapter, item ids, view holder
            // factory or diff config.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelMGuessLikeList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tvTitleString
        flag 1 (0x2L): viewModel.llNullVisibility
        flag 2 (0x4L): viewModel.tvManagementVisibility
        flag 3 (0x8L): viewModel.mGuessLikeList
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
