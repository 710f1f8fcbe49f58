/*
 * Binds the fragment_personal_main layout to concrete views and keeps a dirty-flag state. The
 * static table maps each view id to a slot index. The public constructor has
 * ViewDataBinding.mapBindings fill a 52-slot array from the view tree, and the private constructor
 * casts each slot to the type the base class expects. mDirtyFlags is guarded by the instance lock:
 * invalidateAll sets it, executeBindings clears it, hasPendingBindings reads it. executeBindings
 * writes nothing to any view, and setVariable routes only one id to setViewModel.
 */
package com.soldevik.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

public class FragmentPersonalMainBindingImpl extends FragmentPersonalMainBinding {
    /**
     * Null means mapBindings tracks no included layout bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are slots in the bindings array; slot 0 is the root, so ids use
     * 1 to 51. For example, R.id.user_avatar maps to 4, so bindings[4] becomes userAvatar.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number is used once. A new view id needs a new slot, a larger count than 52 in
        // the mapBindings call, and a matching cast in the private constructor.
        sViewsWithIds.put(R.id.background_img, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.scroll_view_head, 3);
        sViewsWithIds.put(R.id.user_avatar, 4);
        sViewsWithIds.put(R.id.user_name, 5);
        sViewsWithIds.put(R.id.ll_fragment_personal_wallet, 6);
        sViewsWithIds.put(R.id.tv_fragment_personal_wallet, 7);
        sViewsWithIds.put(R.id.num1_label, 8);
        sViewsWithIds.put(R.id.ll_fragment_personal_currency, 9);
        sViewsWithIds.put(R.id.tv_fragment_personal_currency, 10);
        sViewsWithIds.put(R.id.num2_label, 11);
        sViewsWithIds.put(R.id.ll_fragment_personal_coupon, 12);
        sViewsWithIds.put(R.id.tv_fragment_personal_coupon, 13);
        sViewsWithIds.put(R.id.num3_label, 14);
        sViewsWithIds.put(R.id.ll_fragment_personal_point, 15);
        sViewsWithIds.put(R.id.tv_fragment_personal_point, 16);
        sViewsWithIds.put(R.id.num4_label, 17);
        sViewsWithIds.put(R.id.ll_goods_1, 18);
        sViewsWithIds.put(R.id.ll_goods_1_tip, 19);
        sViewsWithIds.put(R.id.ll_goods_2, 20);
        sViewsWithIds.put(R.id.ll_goods_2_tip, 21);
        sViewsWithIds.put(R.id.ll_goods_3, 22);
        sViewsWithIds.put(R.id.ll_goods_3_tip, 23);
        sViewsWithIds.put(R.id.ll_goods_4, 24);
        sViewsWithIds.put(R.id.ll_goods_4_tip, 25);
        sViewsWithIds.put(R.id.ll_goods_5, 26);
        sViewsWithIds.put(R.id.ll_goods_5_tip, 27);
        sViewsWithIds.put(R.id.iv_goods, 28);
        sViewsWithIds.put(R.id.ll_service_1, 29);
        sViewsWithIds.put(R.id.ll_service_2, 30);
        sViewsWithIds.put(R.id.ll_service_3, 31);
        sViewsWithIds.put(R.id.ll_service_4, 32);
        sViewsWithIds.put(R.id.tv_fragment_personal_customer_service, 33);
        sViewsWithIds.put(R.id.tv_fragment_personal_donation, 34);
        sViewsWithIds.put(R.id.guideline2, 35);
        sViewsWithIds.put(R.id.cl_fragment_personal_distrbution, 36);
        sViewsWithIds.put(R.id.tv_fragment_personal_label_distribution, 37);
        sViewsWithIds.put(R.id.v_fragment_personal_label_distribution, 38);
        sViewsWithIds.put(R.id.tv_fragment_personal_distrbution, 39);
        sViewsWithIds.put(R.id.tv_fragment_personal_merch, 40);
        sViewsWithIds.put(R.id.tv_fragment_personal_join_matrix, 41);
        sViewsWithIds.put(R.id.tv_fragment_personal_matrix, 42);
        sViewsWithIds.put(R.id.tv_fragment_personal_join, 43);
        sViewsWithIds.put(R.id.tv_fragment_personal_order, 44);
        sViewsWithIds.put(R.id.tv_fragment_personal_store, 45);
        sViewsWithIds.put(R.id.tv_fragment_personal_team, 46);
        sViewsWithIds.put(R.id.guideline_fragment_personal_store, 47);
        sViewsWithIds.put(R.id.rl_top_bg, 48);
        sViewsWithIds.put(R.id.rl_head, 49);
        sViewsWithIds.put(R.id.tv_title, 50);
        sViewsWithIds.put(R.id.iv_setting, 51);
    }

    /**
     * The layout's root view, kept apart from the named fields because it is taken from slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentPersonalMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is the slot count, 0 through 51; mapBindings walks the root's tree and stores each
        // view found in the table at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which matches
        // onFieldChange always returning false. Casts follow the base constructor's parameter
        // order, not slot order: bindings[36] comes second because clFragmentPersonalDistrbution
        // is the second parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[48]
            , (com.soldevik.view.PullScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[50]
            , (com.garvenia.baselibrary.weight.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[38]
            );
        // Slot 0 is cast to RelativeLayout; a root of another type would throw ClassCastException
        // here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the view carried while being mapped, before setRootTag stores this
        // binding on the root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flags go from all ones to the invalidateAll
        // value and a first binding pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags can be touched from setters and the rebind pass on different threads, so reads
        // and writes hold this object's lock.
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules a binding pass that ends in executeBindings; called outside the lock so it
        // does not hold it while scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the first pass this is true; for example, right after construction the flags
            // hold 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only when the id matches; any other id returns false, so callers can tell the
        // variable is not held by this binding.
        boolean variableSet = true;
        // 9 is the generated id of the viewModel variable
        if (9 == variableId) {
            setViewModel((com.soldevik.activity.li.fragment.personal.PersonalViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.soldevik.activity.li.fragment.personal.PersonalViewHolder ViewModel) {
        // Only stores the reference: no dirty bit is set and no property change is sent, so no
        // rebind follows from this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that nothing needs rebinding after an observed
        // field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; no view is updated in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
