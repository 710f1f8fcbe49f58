/*
 * Template for bottom-sheet-style dialogs: a subclass supplies a layout id through setView and
 * fills in initView and initListener. onCreateView first styles the dialog window and then
 * inflates the layout, keeping it in mView. onViewCreated then runs initView followed by
 * initListener, so views looked up in initView exist before listeners are attached. The protected
 * findViewById searches only that inflated view.
 */
package com.soldevik.mall.donation;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
  private View mView;

  //布局资源id
  public  abstract  int setView();
  //初始化view
  public  abstract  void initView();
  //初始化Listener
  public  abstract void  initListener();
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // The window setup comes before inflation because requestWindowFeature must be called before
    // any content is added to the window.
    initWindow();
    mView = inflater.inflate(setView(), container);
    return mView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
    initListener();
  }
  /**
   * 初始化window基本属性
   */
  protected void initWindow() {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去标题
    // A transparent window background and a decor color of 0 leave only the inflated layout
    // visible over the 0.7 dim.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    getDialog().getWindow().getDecorView().setBackgroundColor(0);
    getDialog().getWindow().setDimAmount(0.7f); // 背景变暗程度
    WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
    //宽高
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // With a MATCH_PARENT width, WRAP_CONTENT height and this gravity, the dialog spans the screen
    // width and sits at the bottom edge.
    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    getDialog().getWindow().setAttributes(lp);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  protected  <T extends View> T findViewById(int id){
    // This returns null when called before onCreateView has inflated the layout, so subclasses
    // should look up views only from initView or later.
    if (mView==null){
      return null;
    }
    return mView.findViewById(id);
  }


}
