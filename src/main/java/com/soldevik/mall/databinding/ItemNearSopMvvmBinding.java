/*
 * Holds the icon and four text views of item_near_sop_mvvm, plus the LocationShopListItemViewModel
 * they show. The view fields are final and set by the subclass constructor. mViewModel is
 * protected so the subclass's setViewModel can store it, and getViewModel returns it. @Bindable on
 * the field lets changes to it be announced through notifyPropertyChanged. The inflate and bind
 * factories create or wrap the views by layout id through the ViewDataBinding base class.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.activity.li.fragment.locationFragment.LocationShopListItemViewModel;
import com.soldevik.mall.R;

/**
 * Binding for the layout item_near_sop_mvvm, one row of the nearby shops list. The subclass
 * supplies setViewModel.
 */
public abstract class ItemNearSopMvvmBinding extends ViewDataBinding {
  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final TextView shopAway;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final TextView shopMsg;

  @NonNull
  public final TextView shopName;

  /**
   * Null until setViewModel runs; the subclass reads every value as null while it is null.
   */
  @Bindable
  protected LocationShopListItemViewModel mViewModel;

  /**
   * The subclass passes 5 here, one observable slot per string field it watches.
   */
  protected ItemNearSopMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shopAddress, TextView shopAway, ImageView shopIcon, TextView shopMsg,
      TextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopAddress = shopAddress;
    this.shopAway = shopAway;
    this.shopIcon = shopIcon;
    this.shopMsg = shopMsg;
    this.shopName = shopName;
  }

  /**
   * The subclass implementation stores the model, marks it dirty and schedules a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable LocationShopListItemViewModel viewModel);

  @Nullable
  public LocationShopListItemViewModel getViewModel() {
    // Returns whatever setViewModel stored last, or null.
    return mViewModel;
  }

  @NonNull
  public static ItemNearSopMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, so a list adapter can add the row
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearSopMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNearSopMvvmBinding>inflateInternal(inflater, R.layout.item_near_sop_mvvm, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNearSopMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so parent-based layout params of the XML root are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearSopMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNearSopMvvmBinding>inflateInternal(inflater, R.layout.item_near_sop_mvvm, null, false, component);
  }

  public static ItemNearSopMvvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNearSopMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, so view must come from item_near_sop_mvvm for the cast to
    // hold.
    return (ItemNearSopMvvmBinding)bind(component, view, R.layout.item_near_sop_mvvm);
  }
}
