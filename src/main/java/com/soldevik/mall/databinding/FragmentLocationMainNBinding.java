/*
 * Holds typed references to the twenty views of the fragment_location_main_n layout and one
 * bindable LocationFragmentViewHolder view model. The static inflate and bind methods create an
 * instance for that layout or attach one to it. A concrete subclass passes the views to the
 * protected constructor and implements setViewModel, and getViewModel returns the value last
 * stored, or null.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.soldevik.activity.li.fragment.locationFragment.LocationFragmentViewHolder;
import com.soldevik.mall.R;

public abstract class FragmentLocationMainNBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDistance;

  @NonNull
  public final LinearLayout llClassify;

  @NonNull
  public final TextView locationTvName;

  @NonNull
  public final TextView nearbyCategoryTv;

  @NonNull
  public final TextView nearbyDistanceTv;

  @NonNull
  public final TextView nearbyDistrinctTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView searchEdit;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final SmartRefreshLayout smartlayout;

  /**
   * Unlike topImg11 through topImg22, this is a Banner widget, not an ImageView.
   */
  @NonNull
  public final Banner topImg;

  @NonNull
  public final ImageView topImg11;

  @NonNull
  public final ImageView topImg12;

  @NonNull
  public final ImageView topImg21;

  @NonNull
  public final ImageView topImg22;

  @NonNull
  public final TextView topTv1;

  @NonNull
  public final TextView topTv2;

  @NonNull
  public final LinearLayout tvCity;

  @NonNull
  public final LinearLayout tvClassification;

  @NonNull
  public final LinearLayout tvDistance;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until set.
   */
  @Bindable
  protected LocationFragmentViewHolder mViewModel;

  /**
   * Views arrive in alphabetical order by field name and are stored unchanged. There are seven
   * TextViews, six ImageViews and four LinearLayouts among them, so passing two same-typed views
   * in swapped positions compiles but binds the wrong field.
   */
  protected FragmentLocationMainNBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDistance, LinearLayout llClassify, TextView locationTvName,
      TextView nearbyCategoryTv, TextView nearbyDistanceTv, TextView nearbyDistrinctTv,
      RecyclerView recyclerView, TextView searchEdit, ImageView searchImg,
      SmartRefreshLayout smartlayout, Banner topImg, ImageView topImg11, ImageView topImg12,
      ImageView topImg21, ImageView topImg22, TextView topTv1, TextView topTv2,
      LinearLayout tvCity, LinearLayout tvClassification, LinearLayout tvDistance) {
    // The third argument is the number of observable fields the subclass asks the binding to
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDistance = imgDistance;
    this.llClassify = llClassify;
    this.locationTvName = locationTvName;
    this.nearbyCategoryTv = nearbyCategoryTv;
    this.nearbyDistanceTv = nearbyDistanceTv;
    this.nearbyDistrinctTv = nearbyDistrinctTv;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.searchImg = searchImg;
    this.smartlayout = smartlayout;
    this.topImg = topImg;
    this.topImg11 = topImg11;
    this.topImg12 = topImg12;
    this.topImg21 = topImg21;
    this.topImg22 = topImg22;
    this.topTv1 = topTv1;
    this.topTv2 = topTv2;
    this.tvCity = tvCity;
    this.tvClassification = tvClassification;
    this.tvDistance = tvDistance;
  }

  /**
   * Abstract so the subclass decides how a new model is pushed into the views.
   */
  public abstract void setViewModel(@Nullable LocationFragmentViewHolder viewModel);

  @Nullable
  public LocationFragmentViewHolder getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the shared default binding component from DataBindingUtil, which may be null.
   */
  @NonNull
  public static FragmentLocationMainNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationMainNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params and the new view stays
    // detached.
    return ViewDataBinding.<FragmentLocationMainNBinding>inflateInternal(inflater, R.layout.fragment_location_main_n, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationMainNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationMainNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated view is not attached and gets no parent-derived layout
    // params.
    return ViewDataBinding.<FragmentLocationMainNBinding>inflateInternal(inflater, R.layout.fragment_location_main_n, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_location_main_n.
   */
  public static FragmentLocationMainNBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationMainNBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the fragment_location_main_n layout id, and the result is cast down
    // to this type.
    return (FragmentLocationMainNBinding)bind(component, view, R.layout.fragment_location_main_n);
  }
}
