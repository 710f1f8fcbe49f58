package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldevik.mall.R;
import com.soldevik.mall.main.MainerViewHolder;

/**
 * Abstract binding for the acticity_main layout. The Impl subclass supplies setViewModel and the
 * dirty-flag handling.
 */
public abstract class ActicityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationTab;

  @NonNull
  public final FrameLayout frameLayout;

  @Bindable
  protected MainerViewHolder mViewModel;

  protected ActicityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationTab, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationTab = bottomNavigationTab;
    this.frameLayout = frameLayout;
  }

  public abstract void setViewModel(@Nullable MainerViewHolder viewModel);

  @Nullable
  public MainerViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActicityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActicityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built. The result is cast to this type, so it
    // must stay acticity_main.
    return ViewDataBinding.<ActicityMainBinding>inflateInternal(inflater, R.layout.acticity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActicityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActicityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent. Its layout params
    // from the XML are only applied once it is added to a container.
    return ViewDataBinding.<ActicityMainBinding>inflateInternal(inflater, R.layout.acticity_main, null, false, component);
  }

  public static ActicityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  public static ActicityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from acticity_main, or the cast to this binding type fails.
    return (ActicityMainBinding)bind(component, view, R.layout.acticity_main);
  }
}
