/*
 * Typed view binding for the guess-like item layout. It exposes the card, image, name and price
 * views of R.layout.mvvm_item_guesslike_layout and holds the GuessLikeItemViewModel they display.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that same
 * layout id. The concrete subclass does the view wiring and schedules a rebind when setViewModel
 * is called.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;
import com.soldevik.mall.shop.cart.GuessLikeItemViewModel;

public abstract class MvvmItemGuesslikeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guseeLikeImg;

  @NonNull
  public final TextView guseeLikeName;

  @NonNull
  public final TextView guseeLikePrice;

  @NonNull
  public final CardView layout;

  /**
   * Bindable slot read by getViewModel and written only by the subclass's setViewModel. Null is
   * allowed; the next binding pass then pushes null text and a null click listener into the views.
   */
  @Bindable
  protected GuessLikeItemViewModel mViewModel;

  /**
   * Receives views the subclass has already located in the inflated tree. _localFieldCount is how
   * many observables this binding can listen to at once.
   */
  protected MvvmItemGuesslikeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView guseeLikeImg, TextView guseeLikeName, TextView guseeLikePrice,
      CardView layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guseeLikeImg = guseeLikeImg;
    this.guseeLikeName = guseeLikeName;
    this.guseeLikePrice = guseeLikePrice;
    this.layout = layout;
  }

  public abstract void setViewModel(@Nullable GuessLikeItemViewModel viewModel);

  @Nullable
  public GuessLikeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MvvmItemGuesslikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component so callers need not pass one; root and
    // attachToRoot keep their usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MvvmItemGuesslikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MvvmItemGuesslikeLayoutBinding>inflateInternal(inflater, R.layout.mvvm_item_guesslike_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MvvmItemGuesslikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container until the caller adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MvvmItemGuesslikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MvvmItemGuesslikeLayoutBinding>inflateInternal(inflater, R.layout.mvvm_item_guesslike_layout, null, false, component);
  }

  public static MvvmItemGuesslikeLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one; bind finds
    // the binding by the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MvvmItemGuesslikeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MvvmItemGuesslikeLayoutBinding)bind(component, view, R.layout.mvvm_item_guesslike_layout);
  }
}
