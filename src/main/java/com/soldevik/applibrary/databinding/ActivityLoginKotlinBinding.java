/*
 * Holds direct references to the views of the activity_login_kotlin layout, looked up once by id,
 * so callers use fields instead of repeated findViewById calls. A caller gets an instance in one
 * of two ways: by inflating the layout with an inflate overload, or by wrapping an already
 * inflated root with bind. Both paths end in the private constructor, which resolves every field
 * from that root.
 */
package com.soldevik.applibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldevik.applibrary.R;

/**
 * View binding for activity_login_kotlin: one final field per view with an id.
 */
public final class ActivityLoginKotlinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText accountEdit;

  @NonNull
  public final TextInputLayout accountLayout;

  @NonNull
  public final CheckBox checkboxProtocol;

  @NonNull
  public final TextView findKeyTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView loginQq;

  @NonNull
  public final TextView loginWeixin;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView registeredTv;

  @NonNull
  public final CheckBox rememberPasswordCheckbox;

  @NonNull
  public final TextView tvLoginUsername;

  /**
   * Each lookup searches only the subtree under rootView and runs once. The fields are final and
   * are not refreshed if views are added later.
   */
  private ActivityLoginKotlinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.accountEdit = rootView.findViewById(R.id.account_edit);
    this.accountLayout = rootView.findViewById(R.id.account_layout);
    this.checkboxProtocol = rootView.findViewById(R.id.checkbox_protocol);
    this.findKeyTv = rootView.findViewById(R.id.find_key_tv);
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.loginBtn = rootView.findViewById(R.id.login_btn);
    this.loginQq = rootView.findViewById(R.id.login_qq);
    this.loginWeixin = rootView.findViewById(R.id.login_weixin);
    this.passwordEdit = rootView.findViewById(R.id.password_edit);
    this.passwordLayout = rootView.findViewById(R.id.password_layout);
    this.registeredTv = rootView.findViewById(R.id.registered_tv);
    this.rememberPasswordCheckbox = rootView.findViewById(R.id.remember_password_checkbox);
    this.tvLoginUsername = rootView.findViewById(R.id.tv_login_username);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's top view, the one to pass to setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityLoginKotlinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginKotlinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root receives layout params generated by it. Attaching
    // is left false here and done below, so the returned root is the layout's own view rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_login_kotlin, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginKotlinBinding bind(@NonNull View rootView) {
    // The cast requires rootView to be the layout's top LinearLayout. Any other view throws
    // ClassCastException before any field is looked up.
    return new ActivityLoginKotlinBinding((LinearLayout) rootView);
  }
}
