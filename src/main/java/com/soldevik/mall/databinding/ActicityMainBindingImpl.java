/*
 * Concrete binding for acticity_main: the public constructor maps the inflated tree into a
 * three-slot array, and the private one casts and stores the views, then marks the binding dirty
 * and schedules a rebind. No layout expression is bound, so executeBindings only clears the dirty
 * flags under the instance lock.
 */
package com.soldevik.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldevik.mall.R;
import com.soldevik.mall.main.MainerViewHolder;

public class ActicityMainBindingImpl extends ActicityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each id-bearing view to its slot in the bindings array: frameLayout to 1 and
    // bottom_navigation_tab to 2. Slot 0 is the root, and there are no included layouts, so
    // sIncludes stays null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frameLayout, 1);
    sViewsWithIds.put(R.id.bottom_navigation_tab, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActicityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the size of the array that mapBindings fills, matching slots 0 to 2 read by the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActicityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (BottomNavigationView) bindings[2]
      , (FrameLayout) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 9 is the generated id of the viewModel variable
    if (9 == variableId) {
      setViewModel((MainerViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainerViewHolder ViewModel) {
    // Only stores the view model: no dirty flag is set and no rebind is requested, since no view
    // expression reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
