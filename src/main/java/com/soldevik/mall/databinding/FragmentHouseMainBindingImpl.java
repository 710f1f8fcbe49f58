/*
 * Concrete binding for fragment_house_main. It locates the layout's views, records pending work in
 * a dirty-flag word, and pushes view-model values into two views. Setting the view model sets bit
 * 0x10 and requests a rebind, and invalidateAll sets bit 0x20. executeBindings then reads and
 * clears the flags under the object lock and, when either bit is set, copies the model's click
 * listener and bitmap list into the views. The four adapter setters only store their value and
 * change no flags, so on their own they cause no rebind. Every read or write of the flags inside a
 * method happens under synchronized(this).
 */
package com.soldevik.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

public class FragmentHouseMainBindingImpl extends FragmentHouseMainBinding  {

    /**
     * This layout has no included sub-layouts, so there is nothing to describe.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the 13-entry bindings array. Slots 0 to 2 (root,
     * mboundView1, fatherAdvLl) have no entry here; they are found by the tag the layout gives
     * them, which the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_cl, 3);
        sViewsWithIds.put(R.id.scan_layout, 4);
        sViewsWithIds.put(R.id.qr_code_iv, 5);
        sViewsWithIds.put(R.id.search_tv, 6);
        sViewsWithIds.put(R.id.notifi_layout, 7);
        sViewsWithIds.put(R.id.contact_iv, 8);
        sViewsWithIds.put(R.id.tv_fragment_main_msg_count, 9);
        sViewsWithIds.put(R.id.smartlayout, 10);
        sViewsWithIds.put(R.id.scroll, 11);
        sViewsWithIds.put(R.id.go_top_fab, 12);
    }
    /**
     * Root of the layout, bindings slot 0; kept private instead of exposed as a public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bindings slot 1; receives the view model's click listener in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentHouseMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 13-slot array, which must reach past
        // the highest slot used (12, go_top_fab).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match sViewsWithIds. For example, contact_iv is put at 8, so bindings[8] is
     * cast to ImageView for contactIv. The 0 passed on means no observable fields are watched, in
     * line with onFieldChange.
     */
    private FragmentHouseMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Removes the tags mapBindings used to find these views, so they are not left on the
        // views.
        this.fatherAdvLl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so a later bind call on the same root can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views get their initial
        // state even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because executeBindings tests the
                // mask 0x30.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Known ids are 2, 3, 4, 7 and 9; any other id leaves the binding untouched and returns
        // false. A value of the wrong type for a known id fails in the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 3: advertisementItemBindingAdapter
        if (3 == variableId) {
            setAdvertisementItemBindingAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        // 4: goodsListItemBindingAdapter
        else if (4 == variableId) {
            setGoodsListItemBindingAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        // 7: mainHouse3RecyViewHolder
        else if (7 == variableId) {
            setMainHouse3RecyViewHolder((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        // 2: adapter
        else if (2 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        // 9: viewModel
        else if (9 == variableId) {
            setViewModel((com.soldevik.activity.li.fragment.houseFragment.MainHouseFragentViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdvertisementItemBindingAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter AdvertisementItemBindingAdapter) {
        this.mAdvertisementItemBindingAdapter = AdvertisementItemBindingAdapter;
    }
    @Override
    public void setGoodsListItemBindingAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter goodsListItemBindingAdapter) {
        this.mGoodsListItemBindingAdapter = goodsListItemBindingAdapter;
    }
    @Override
    public void setMainHouse3RecyViewHolder(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter MainHouse3RecyViewHolder) {
        this.mMainHouse3RecyViewHolder = MainHouse3RecyViewHolder;
    }
    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }
    @Override
    public void setViewModel(@Nullable com.soldevik.activity.li.fragment.houseFragment.MainHouseFragentViewHolder viewModel) {
        // Stored before the flag is set, so the next pass reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps other pending bits; for example, flags of 0x20 become 0x30.
            mDirtyFlags |= 0x10L;
        }
        // 9: viewModel
        notifyPropertyChanged(9);
        // Only schedules executeBindings for a later frame, so several setter calls in a row are
        // merged into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears under the lock, so a setViewModel that arrives during the
        // pass sets bits again and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses a single model even if the field changes
        // meanwhile.
        com.soldevik.activity.li.fragment.houseFragment.MainHouseFragentViewHolder viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        java.util.ArrayList<android.graphics.Bitmap> viewModelMBitmapList = null;

        // 0x30 is 0x10 | 0x20, so either a new view model or a full invalidation triggers the
        // read. After construction the flags are 0x20, and 0x20 & 0x30 = 0x20 ≠ 0, so this runs
        // with a null model.
        if ((dirtyFlags & 0x30L) != 0) {



                // With a null model both locals stay null, and null is what the views receive
                // below.
                if (viewModel != null) {
                    // read viewModel.onClickListener
                    viewModelOnClickListener = viewModel.onClickListener;
                    // read viewModel.mBitmapList
                    viewModelMBitmapList = viewModel.mBitmapList;
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Hands the fatherAdvLl container and the model's bitmap list to
            // LocationFragmentViewHolder.addImage, passing null for the context, margin params and
            // scale type.
            com.soldevik.activity.li.fragment.locationFragment.LocationFragmentViewHolder.addImage(this.fatherAdvLl, (android.content.Context) null, (android.view.ViewGroup.MarginLayoutParams) null, (android.widget.ImageView.ScaleType) null, viewModelMBitmapList);
            // Replaces any earlier listener; a null model clears it.
            this.mboundView1.setOnClickListener(viewModelOnClickListener);
        }
    }
    // dirty flag: 0x10L viewModel, 0x20L whole binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
