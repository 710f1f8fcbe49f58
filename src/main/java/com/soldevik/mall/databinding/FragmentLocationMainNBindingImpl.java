/*
 * Binds a location screen's layout to a LocationFragmentViewHolder model. It keeps the inflated
 * views and a bit mask of the model properties that have changed, and on each rebind it pushes
 * only the changed values into a refresh layout, a banner, four image views, two text views and a
 * recycler list. Bits are set in two ways: setViewModel marks the whole model as changed, and
 * onFieldChange runs when an observable registered during executeBindings reports a change.
 * executeBindings takes and clears the mask under a lock, reads each affected property,
 * re-registers its observable and then applies the values to the views. The flag table at the end
 * of the class names the property behind each bit.
 */
package com.soldevik.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldevik.mall.R;

public class FragmentLocationMainNBindingImpl extends FragmentLocationMainNBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here and resolves only views
     * inside this layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 20 of the bindings array; slots 0 to 9 hold the views that the
     * constructor later untags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_img, 10);
        sViewsWithIds.put(R.id.search_edit, 11);
        sViewsWithIds.put(R.id.location_tv_name, 12);
        sViewsWithIds.put(R.id.ll_classify, 13);
        sViewsWithIds.put(R.id.tv_city, 14);
        sViewsWithIds.put(R.id.nearby_distrinct_tv, 15);
        sViewsWithIds.put(R.id.tv_classification, 16);
        sViewsWithIds.put(R.id.nearby_category_tv, 17);
        sViewsWithIds.put(R.id.tv_distance, 18);
        sViewsWithIds.put(R.id.nearby_distance_tv, 19);
        sViewsWithIds.put(R.id.img_distance, 20);
    }
    /**
     * The root LinearLayout in slot 0, kept here because the base class exposes no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree into a 21-slot array, one more than the highest slot (20) in
     * sViewsWithIds, so every mapped index is in range.
     */
    public FragmentLocationMainNBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentLocationMainNBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots this class registers (ids 0 to 9 in
        // onFieldChange); the casts must follow the base constructor's parameter order exactly, or
        // views land in the wrong fields or fail to cast.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags on slots 0 to 9 served only to locate these views during mapBindings, and they
        // are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.smartlayout.setTag(null);
        this.topImg.setTag(null);
        this.topImg11.setTag(null);
        this.topImg12.setTag(null);
        this.topImg21.setTag(null);
        this.topImg22.setTag(null);
        this.topTv1.setTag(null);
        this.topTv2.setTag(null);
        // Attaches this binding to the root view so that later lookups for that root find this
        // instance.
        setRootTag(root);
        // Schedules the first full pass; without it no view would show model values until
        // something changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, and bit 11 alone is enough because
                // every mask in executeBindings includes 0x800. For example, 0x800 & 0xc01 is
                // nonzero, so each read and apply block runs.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with
            // before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id this binding uses for its viewModel variable, the same one passed to
        // notifyPropertyChanged; for any other id the binding is left as it was and false is
        // returned.
        if (9 == variableId) {
            setViewModel((com.soldevik.activity.li.fragment.locationFragment.LocationFragmentViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 10 (0x400), which every block's mask contains, so a new or null model causes all
     * properties to be reread and re-registered. With null, every local stays null and null is
     * passed to each adapter.
     */
    public void setViewModel(@Nullable com.soldevik.activity.li.fragment.locationFragment.LocationFragmentViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each case
        // must match it (slot 5 is the shop list, bit 0x20). A true result means a bit was set,
        // which makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTop12url((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTop22url((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTopImageUrl((androidx.databinding.ObservableArrayList<com.soldevik.applibrary.bean.SwiperBean>) object, fieldId);
            case 3 :
                return onChangeViewModelTop11url((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTop21url((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMLocationShopList((androidx.databinding.ObservableList<com.soldevik.activity.li.fragment.locationFragment.LocationShopListItemViewModel>) object, fieldId);
            case 6 :
                return onChangeViewModelImageLoader((androidx.databinding.ObservableField<com.soldevik.mall.shop.group.BannerImageLoader>) object, fieldId);
            case 7 :
                return onChangeViewModelTop2Title((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTop1Title((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIsHasMore((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 marks the property dirty; any other id returns false
     * and schedules nothing. The nine handlers below follow the same pattern, each with its own
     * bit from the flag table.
     */
    private boolean onChangeViewModelTop12url(androidx.databinding.ObservableField<java.lang.String> ViewModelTop12url, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTop22url(androidx.databinding.ObservableField<java.lang.String> ViewModelTop22url, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopImageUrl(androidx.databinding.ObservableArrayList<com.soldevik.applibrary.bean.SwiperBean> ViewModelTopImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTop11url(androidx.databinding.ObservableField<java.lang.String> ViewModelTop11url, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTop21url(androidx.databinding.ObservableField<java.lang.String> ViewModelTop21url, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMLocationShopList(androidx.databinding.ObservableList<com.soldevik.activity.li.fragment.locationFragment.LocationShopListItemViewModel> ViewModelMLocationShopList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageLoader(androidx.databinding.ObservableField<com.soldevik.mall.shop.group.BannerImageLoader> ViewModelImageLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTop2Title(androidx.databinding.ObservableField<java.lang.String> ViewModelTop2Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTop1Title(androidx.databinding.ObservableField<java.lang.String> ViewModelTop1Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is tested together with 0xc00 as mask 0xe00, both when isHasMore is read and when
     * it is applied to the refresh layout.
     */
    private boolean onChangeViewModelIsHasMore(androidx.databinding.ObservableBoolean ViewModelIsHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTop12url = null;
        java.lang.String viewModelTop12urlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTop22url = null;
        java.lang.String viewModelTop22urlGet = null;
        androidx.databinding.ObservableList<com.soldevik.activity.li.fragment.locationFragment.LocationShopListItemViewModel> viewModelMLocationShopList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreListener = null;
        androidx.databinding.ObservableArrayList<com.soldevik.applibrary.bean.SwiperBean> viewModelTopImageUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTop11url = null;
        java.lang.String viewModelTop11urlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTop21url = null;
        java.lang.String viewModelTop21urlGet = null;
        androidx.databinding.ObservableField<com.soldevik.mall.shop.group.BannerImageLoader> viewModelImageLoader = null;
        com.soldevik.mall.shop.group.BannerImageLoader viewModelImageLoaderGet = null;
        androidx.databinding.ObservableBoolean viewModelIsHasMore = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTop2Title = null;
        java.lang.String viewModelTop2TitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTop1Title = null;
        java.lang.String viewModelTop1TitleGet = null;
        // The model is read once into a local, so the whole pass uses one reference even if
        // setViewModel runs meanwhile.
        com.soldevik.activity.li.fragment.locationFragment.LocationFragmentViewHolder viewModel = mViewModel;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;

        // 0xfff covers bits 0 to 11, so any pending change enters the read phase.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each block's mask is its own bit plus 0xc00 (model replaced or full invalidation).
            // If only top1_2url changed, dirty is 0x1: 0x1 & 0xc01 is nonzero so this block runs,
            // while 0x1 & 0xc02 is zero and the top2_2url block is skipped.
            if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.top1_2url
                    viewModelTop12url = viewModel.top1_2url;
                }
                // Moves listener slot 0 to the current observable, so a field belonging to a
                // replaced model no longer triggers this binding.
                updateRegistration(0, viewModelTop12url);


                if (viewModelTop12url != null) {
                    // read viewModel.top1_2url.get()
                    viewModelTop12urlGet = viewModelTop12url.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                if (viewModel != null) {
                    // read viewModel.top2_2url
                    viewModelTop22url = viewModel.top2_2url;
                }
                updateRegistration(1, viewModelTop22url);


                if (viewModelTop22url != null) {
                    // read viewModel.top2_2url.get()
                    viewModelTop22urlGet = viewModelTop22url.get();
                }
            }
            // The load-more and refresh listeners are plain fields with no registration, so they
            // are reread only when the model is set or everything is invalidated. Reassigning them
            // on the same model does not reach the layout.
            if ((dirtyFlags & 0xc00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onLoadMoreListener
                    viewModelOnLoadMoreListener = viewModel.onLoadMoreListener;
                }
            }
            // itemBinding is not observed and is read only under the list's bit or the model bits,
            // so it is refreshed only together with mLocationShopList.
            if ((dirtyFlags & 0xc20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mLocationShopList
                    viewModelMLocationShopList = viewModel.mLocationShopList;
                }
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    itemBinding = viewModel.itemBinding;
                }
                updateRegistration(5, viewModelMLocationShopList);
            }
            if ((dirtyFlags & 0xc00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onRefreshListener
                    viewModelOnRefreshListener = viewModel.onRefreshListener;
                }
            }
            // The banner list itself is registered and passed to the adapter whole; its contents
            // are not read here.
            if ((dirtyFlags & 0xc04L) != 0) {

                if (viewModel != null) {
                    // read viewModel.topImageUrl
                    viewModelTopImageUrl = viewModel.topImageUrl;
                }
                updateRegistration(2, viewModelTopImageUrl);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                if (viewModel != null) {
                    // read viewModel.top1_1url
                    viewModelTop11url = viewModel.top1_1url;
                }
                updateRegistration(3, viewModelTop11url);


                if (viewModelTop11url != null) {
                    // read viewModel.top1_1url.get()
                    viewModelTop11urlGet = viewModelTop11url.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.top2_1url
                    viewModelTop21url = viewModel.top2_1url;
                }
                updateRegistration(4, viewModelTop21url);


                if (viewModelTop21url != null) {
                    // read viewModel.top2_1url.get()
                    viewModelTop21urlGet = viewModelTop21url.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageLoader
                    viewModelImageLoader = viewModel.imageLoader;
                }
                updateRegistration(6, viewModelImageLoader);


                if (viewModelImageLoader != null) {
                    // read viewModel.imageLoader.get()
                    viewModelImageLoaderGet = viewModelImageLoader.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.top2Title
                    viewModelTop2Title = viewModel.top2Title;
                }
                updateRegistration(7, viewModelTop2Title);


                if (viewModelTop2Title != null) {
                    // read viewModel.top2Title.get()
                    viewModelTop2TitleGet = viewModelTop2Title.get();
                }
            }
            // 0xd00 is bit 8 (0x100) plus 0xc00.
            if ((dirtyFlags & 0xd00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.top1Title
                    viewModelTop1Title = viewModel.top1Title;
                }
                updateRegistration(8, viewModelTop1Title);


                if (viewModelTop1Title != null) {
                    // read viewModel.top1Title.get()
                    viewModelTop1TitleGet = viewModelTop1Title.get();
                }
            }
            // 0xe00 is bit 9 (0x200) plus 0xc00; the ObservableBoolean object itself, not its
            // value, is what reaches bindSmartRefreshLayout below.
            if ((dirtyFlags & 0xe00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHasMore
                    viewModelIsHasMore = viewModel.isHasMore;
                }
                updateRegistration(9, viewModelIsHasMore);


                if (viewModelIsHasMore != null) {
                    // read viewModel.isHasMore.get()
                    viewModelIsHasMore.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc20L) != 0) {

            // The apply phase starts only after every read. The recycler adapter is built from
            // itemBinding and the list, with null for the custom adapter, item ids, view-holder
            // factory and diff config.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, viewModelMLocationShopList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Both listeners share mask 0xc00, so they are always replaced together, including
            // with null when the model is null.
            com.soldevik.mall.mvvm.BindingBaseViewModelAdapter.setLoadMoreListener(this.smartlayout, viewModelOnLoadMoreListener);
            com.soldevik.mall.mvvm.BindingBaseViewModelAdapter.setRefreshListener(this.smartlayout, viewModelOnRefreshListener);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Only isHasMore is supplied; the other two ObservableBoolean arguments are passed as
            // null.
            com.soldevik.mall.mvvm.BindingBaseViewModelAdapter.bindSmartRefreshLayout(this.smartlayout, (androidx.databinding.ObservableBoolean)null, (androidx.databinding.ObservableBoolean)null, viewModelIsHasMore);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Within a single pass the banner gets its image loader before its image list, because
            // this block comes first.
            com.soldevik.mall.utils.BannerBindingAdapter.setImageLoader(this.topImg, viewModelImageLoaderGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            com.soldevik.mall.utils.BannerBindingAdapter.setImages(this.topImg, viewModelTopImageUrl);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Each of the four image views receives the unwrapped string, which is null when the
            // model or its field is null.
            com.soldevik.mall.utils.BannerBindingAdapter.setImageUrl(this.topImg11, viewModelTop11urlGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            com.soldevik.mall.utils.BannerBindingAdapter.setImageUrl(this.topImg12, viewModelTop12urlGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            com.soldevik.mall.utils.BannerBindingAdapter.setImageUrl(this.topImg21, viewModelTop21urlGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            com.soldevik.mall.utils.BannerBindingAdapter.setImageUrl(this.topImg22, viewModelTop22urlGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // topTv1 shows top1Title (bit 0x100), and topTv2 below shows top2Title (bit 0x80).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTv1, viewModelTop1TitleGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTv2, viewModelTop2TitleGet);
        }
    }
    /**
     * Starts with all bits set and is guarded by synchronized(this); the constructor's
     * invalidateAll replaces it with 0x800 before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.top1_2url
        flag 1 (0x2L): viewModel.top2_2url
        flag 2 (0x4L): viewModel.topImageUrl
        flag 3 (0x8L): viewModel.top1_1url
        flag 4 (0x10L): viewModel.top2_1url
        flag 5 (0x20L): viewModel.mLocationShopList
        flag 6 (0x40L): viewModel.imageLoader
        flag 7 (0x80L): viewModel.top2Title
        flag 8 (0x100L): viewModel.top1Title
        flag 9 (0x200L): viewModel.isHasMore
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
