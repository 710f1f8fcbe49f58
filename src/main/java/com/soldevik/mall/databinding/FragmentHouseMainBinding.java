/*
 * Holds typed references to the views of the fragment_house_main layout, plus five bindable
 * values: four BindingRecyclerViewAdapter slots and one MainHouseFragentViewHolder view model. The
 * static inflate and bind methods create an instance for that layout or attach one to it. A
 * concrete subclass passes the views to the protected constructor and implements the setters,
 * which decide how each value reaches the views. Each getter returns whatever the matching setter
 * last stored, or null if nothing was set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.activity.li.fragment.houseFragment.MainHouseFragentViewHolder;
import com.soldevik.mall.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Callers work with this abstract type; the concrete class decides which setters actually update
 * views.
 */
public abstract class FragmentHouseMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contactIv;

  @NonNull
  public final LinearLayout fatherAdvLl;

  @NonNull
  public final FloatingActionButton goTopFab;

  @NonNull
  public final LinearLayout notifiLayout;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ConstraintLayout searchCl;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final SmartRefreshLayout smartlayout;

  @NonNull
  public final TextView tvFragmentMainMsgCount;

  /**
   * The five fields below are written by the subclass setters and returned as is by the getters,
   * so any of them may be null.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected BindingRecyclerViewAdapter mAdvertisementItemBindingAdapter;

  @Bindable
  protected BindingRecyclerViewAdapter mGoodsListItemBindingAdapter;

  @Bindable
  protected BindingRecyclerViewAdapter mMainHouse3RecyViewHolder;

  @Bindable
  protected MainHouseFragentViewHolder mViewModel;

  /**
   * Views arrive in alphabetical order by field name and are stored unchanged. A subclass must
   * keep exactly this order: three parameters are LinearLayouts, two are ImageViews and two are
   * TextViews, so swapping two of the same type still compiles but binds the wrong view.
   */
  protected FragmentHouseMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contactIv, LinearLayout fatherAdvLl, FloatingActionButton goTopFab,
      LinearLayout notifiLayout, ImageView qrCodeIv, LinearLayout scanLayout,
      NestedScrollView scroll, ConstraintLayout searchCl, TextView searchTv,
      SmartRefreshLayout smartlayout, TextView tvFragmentMainMsgCount) {
    // The third argument is the number of observable fields the binding watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactIv = contactIv;
    this.fatherAdvLl = fatherAdvLl;
    this.goTopFab = goTopFab;
    this.notifiLayout = notifiLayout;
    this.qrCodeIv = qrCodeIv;
    this.scanLayout = scanLayout;
    this.scroll = scroll;
    this.searchCl = searchCl;
    this.searchTv = searchTv;
    this.smartlayout = smartlayout;
    this.tvFragmentMainMsgCount = tvFragmentMainMsgCount;
  }

  /**
   * Abstract so the subclass can choose whether storing an adapter also schedules a rebind.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdvertisementItemBindingAdapter(
      @Nullable BindingRecyclerViewAdapter AdvertisementItemBindingAdapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdvertisementItemBindingAdapter() {
    return mAdvertisementItemBindingAdapter;
  }

  public abstract void setGoodsListItemBindingAdapter(
      @Nullable BindingRecyclerViewAdapter goodsListItemBindingAdapter);

  @Nullable
  public BindingRecyclerViewAdapter getGoodsListItemBindingAdapter() {
    return mGoodsListItemBindingAdapter;
  }

  public abstract void setMainHouse3RecyViewHolder(
      @Nullable BindingRecyclerViewAdapter MainHouse3RecyViewHolder);

  @Nullable
  public BindingRecyclerViewAdapter getMainHouse3RecyViewHolder() {
    return mMainHouse3RecyViewHolder;
  }

  public abstract void setViewModel(@Nullable MainHouseFragentViewHolder viewModel);

  @Nullable
  public MainHouseFragentViewHolder getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the shared default binding component taken from DataBindingUtil, which may be null
   * when none was set.
   */
  @NonNull
  public static FragmentHouseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout params and the inflated
   * view stays detached, as with LayoutInflater.
   */
  @NonNull
  @Deprecated
  public static FragmentHouseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHouseMainBinding>inflateInternal(inflater, R.layout.fragment_house_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHouseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the new view is never attached and gets no parent-derived
   * layout params.
   */
  @NonNull
  @Deprecated
  public static FragmentHouseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHouseMainBinding>inflateInternal(inflater, R.layout.fragment_house_main, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_house_main.
   */
  public static FragmentHouseMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHouseMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the fragment_house_main layout id, and the result is cast down to
    // this type.
    return (FragmentHouseMainBinding)bind(component, view, R.layout.fragment_house_main);
  }
}
