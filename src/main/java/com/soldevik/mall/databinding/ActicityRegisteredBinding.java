/*
 * Abstract binding for acticity_registered: it exposes each view of the registration screen as a
 * final field, holds two bindable variables (an activity and a view model) and offers static
 * inflate and bind entry points. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.acticity_registered, and every bind overload ends in ViewDataBinding.bind. A
 * concrete subclass must fill the fields through the protected constructor and implement the two
 * setters.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;
import com.soldevik.mall.registered.RegisteredActivity;
import com.soldevik.mall.registered.RegisteredViewModel;

public abstract class ActicityRegisteredBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned exactly once, from the constructor argument of the
   * same name; nothing else in this class writes them.
   */
  @NonNull
  public final TextView areaCodeTv;

  @NonNull
  public final ImageView areaIconIv;

  @NonNull
  public final TextView areaNameTv;

  /**
   * awayLine and the other View-typed fields are held as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View awayLine;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final View confirmPasswordLine;

  @NonNull
  public final TextView confirmPasswordTitleTv;

  @NonNull
  public final LinearLayout emailGetLl;

  @NonNull
  public final TextView getProofCodeTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView mailboxRegisterTv;

  @NonNull
  public final View nameLine;

  @NonNull
  public final TextView nameTitleTv;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final TextView passwordTitleTv;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final LinearLayout phoneGetLl;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final TextView phoneRegisterTv;

  @NonNull
  public final TextView phoneTitleTv;

  @NonNull
  public final EditText proofCodeEdit;

  @NonNull
  public final View proofCodeLine;

  @NonNull
  public final TextView proofCodeTitleTv;

  @NonNull
  public final Button registeredBtn;

  @NonNull
  public final RelativeLayout titleLl;

  @NonNull
  public final View toolbarLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText userNameEdit;

  /**
   * Both bindable variables are null until something assigns them; the getters below return the
   * field as it stands.
   */
  @Bindable
  protected RegisteredActivity mActivity;

  @Bindable
  protected RegisteredViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order. Because
   * many share a type (several TextView, View and EditText), a caller that swaps two of the same
   * type still compiles but wires the wrong views.
   */
  protected ActicityRegisteredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaCodeTv, ImageView areaIconIv, TextView areaNameTv, View awayLine,
      EditText confirmPasswordEdit, View confirmPasswordLine, TextView confirmPasswordTitleTv,
      LinearLayout emailGetLl, TextView getProofCodeTv, ImageView ivBack,
      TextView mailboxRegisterTv, View nameLine, TextView nameTitleTv, EditText passwordEdit,
      View passwordLine, TextView passwordTitleTv, EditText phoneEdit, LinearLayout phoneGetLl,
      View phoneLine, TextView phoneRegisterTv, TextView phoneTitleTv, EditText proofCodeEdit,
      View proofCodeLine, TextView proofCodeTitleTv, Button registeredBtn, RelativeLayout titleLl,
      View toolbarLine, TextView tvTitle, EditText userNameEdit) {
    // _localFieldCount goes to ViewDataBinding as the number of observable local fields to track.
    // The views are stored only after super returns because Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaCodeTv = areaCodeTv;
    this.areaIconIv = areaIconIv;
    this.areaNameTv = areaNameTv;
    this.awayLine = awayLine;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.confirmPasswordLine = confirmPasswordLine;
    this.confirmPasswordTitleTv = confirmPasswordTitleTv;
    this.emailGetLl = emailGetLl;
    this.getProofCodeTv = getProofCodeTv;
    this.ivBack = ivBack;
    this.mailboxRegisterTv = mailboxRegisterTv;
    this.nameLine = nameLine;
    this.nameTitleTv = nameTitleTv;
    this.passwordEdit = passwordEdit;
    this.passwordLine = passwordLine;
    this.passwordTitleTv = passwordTitleTv;
    this.phoneEdit = phoneEdit;
    this.phoneGetLl = phoneGetLl;
    this.phoneLine = phoneLine;
    this.phoneRegisterTv = phoneRegisterTv;
    this.phoneTitleTv = phoneTitleTv;
    this.proofCodeEdit = proofCodeEdit;
    this.proofCodeLine = proofCodeLine;
    this.proofCodeTitleTv = proofCodeTitleTv;
    this.registeredBtn = registeredBtn;
    this.titleLl = titleLl;
    this.toolbarLine = toolbarLine;
    this.tvTitle = tvTitle;
    this.userNameEdit = userNameEdit;
  }

  /**
   * Implemented by the concrete subclass; getActivity reads mActivity, so an implementation must
   * store the argument there for the getter to see it.
   */
  public abstract void setActivity(@Nullable RegisteredActivity activity);

  @Nullable
  public RegisteredActivity getActivity() {
    return mActivity;
  }

  /**
   * Same rule as setActivity: getViewModel reads mViewModel, so an implementation must store the
   * argument there.
   */
  public abstract void setViewModel(@Nullable RegisteredViewModel viewModel);

  @Nullable
  public RegisteredViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortcut that passes DataBindingUtil.getDefaultComponent(), which is null unless the app has
   * installed a default component.
   */
  @NonNull
  public static ActicityRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static ActicityRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActicityRegisteredBinding>inflateInternal(inflater, R.layout.acticity_registered, root, attachToRoot, component);
  }

  @NonNull
  public static ActicityRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which passes a null root and false, so the root view
    // gets no layout parameters from a parent.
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
  public static ActicityRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActicityRegisteredBinding>inflateInternal(inflater, R.layout.acticity_registered, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one, again using the default
   * component.
   */
  public static ActicityRegisteredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  public static ActicityRegisteredBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here ties the binding to acticity_registered, and the cast narrows the
    // returned ViewDataBinding to this type.
    return (ActicityRegisteredBinding)bind(component, view, R.layout.acticity_registered);
  }
}
