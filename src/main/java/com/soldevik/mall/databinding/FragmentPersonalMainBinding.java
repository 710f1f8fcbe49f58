/*
 * Holds a typed, final reference to each view with an id in the fragment_personal_main layout,
 * plus one bindable view-model slot, and offers static factories that inflate or bind that layout.
 * The inflate and bind overloads without a component fetch DataBindingUtil's default component and
 * pass it to their deprecated counterparts. Those hand R.layout.fragment_personal_main to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The class is abstract with a protected
 * constructor, so callers get instances only from these factories. A subclass passes the views
 * into the constructor in field order and implements setViewModel.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvenia.baselibrary.weight.CircleImageView;
import com.soldevik.activity.li.fragment.personal.PersonalViewHolder;
import com.soldevik.mall.R;
import com.soldevik.view.PullScrollView;

public abstract class FragmentPersonalMainBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, and is final afterwards, so a
     * field's view cannot be swapped for the life of the binding.
     */
    public final ImageView backgroundImg;

    /**
     * A ConstraintLayout, not a TextView like its tv-prefixed counterpart
     * tvFragmentPersonalDistrbution; the misspelled name must be kept wherever it is referenced.
     */
    public final ConstraintLayout clFragmentPersonalDistrbution;

    /**
     * Guidelines only position other views in a ConstraintLayout and draw nothing, so this field
     * is mostly useful for reading or moving that guide position at runtime.
     */
    public final Guideline guideline2;

    public final Guideline guidelineFragmentPersonalStore;

    public final ImageView ivGoods;

    public final ImageView ivSetting;

    public final LinearLayout llFragmentPersonalCoupon;

    public final LinearLayout llFragmentPersonalCurrency;

    public final LinearLayout llFragmentPersonalPoint;

    public final LinearLayout llFragmentPersonalWallet;

    /**
     * Declared as a TextView although the name starts with ll, like the other llGoods and
     * llService fields; casting it to LinearLayout would throw ClassCastException.
     */
    public final TextView llGoods1;

    /**
     * Pairs with llGoods1; the five goods entries run llGoods1/llGoods1Tip through
     * llGoods5/llGoods5Tip, all TextViews.
     */
    public final TextView llGoods1Tip;

    public final TextView llGoods2;

    public final TextView llGoods2Tip;

    public final TextView llGoods3;

    public final TextView llGoods3Tip;

    public final TextView llGoods4;

    public final TextView llGoods4Tip;

    public final TextView llGoods5;

    public final TextView llGoods5Tip;

    /**
     * Four service entries, llService1 to llService4, all TextViews with no separate tip views.
     */
    public final TextView llService1;

    public final TextView llService2;

    public final TextView llService3;

    public final TextView llService4;

    /**
     * num1Label to num4Label are four plain TextViews.
     */
    public final TextView num1Label;

    public final TextView num2Label;

    public final TextView num3Label;

    public final TextView num4Label;

    public final RelativeLayout rlHead;

    public final RelativeLayout rlTopBg;

    /**
     * Uses the app's PullScrollView type, so code reading this field gets that class's API rather
     * than a stock ScrollView's.
     */
    public final PullScrollView scrollView;

    public final ConstraintLayout scrollViewHead;

    public final TextView tvFragmentPersonalCoupon;

    public final TextView tvFragmentPersonalCurrency;

    public final TextView tvFragmentPersonalCustomerService;

    public final TextView tvFragmentPersonalDistrbution;

    public final TextView tvFragmentPersonalDonation;

    public final TextView tvFragmentPersonalJoin;

    public final TextView tvFragmentPersonalJoinMatrix;

    public final TextView tvFragmentPersonalLabelDistribution;

    public final TextView tvFragmentPersonalMatrix;

    public final TextView tvFragmentPersonalMerch;

    public final TextView tvFragmentPersonalOrder;

    public final TextView tvFragmentPersonalPoint;

    public final TextView tvFragmentPersonalStore;

    public final TextView tvFragmentPersonalTeam;

    public final TextView tvFragmentPersonalWallet;

    public final TextView tvTitle;

    /**
     * Typed as the library's CircleImageView rather than ImageView, so avatar code can use that
     * subclass's own methods.
     */
    public final CircleImageView userAvatar;

    public final TextView userName;

    /**
     * A bare View with no text or image API; only generic View calls such as visibility changes
     * apply to it.
     */
    public final View vFragmentPersonalLabelDistribution;

    @Bindable
    protected PersonalViewHolder mViewModel;

    /**
     * The view arguments follow the field order, not the layout order. A caller that swaps two
     * arguments of the same type, such as the two Guidelines or any two TextViews, compiles but
     * binds the wrong views.
     */
    protected FragmentPersonalMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backgroundImg, ConstraintLayout clFragmentPersonalDistrbution, Guideline guideline2,
        Guideline guidelineFragmentPersonalStore, ImageView ivGoods, ImageView ivSetting,
        LinearLayout llFragmentPersonalCoupon, LinearLayout llFragmentPersonalCurrency,
        LinearLayout llFragmentPersonalPoint, LinearLayout llFragmentPersonalWallet, TextView llGoods1,
        TextView llGoods1Tip, TextView llGoods2, TextView llGoods2Tip, TextView llGoods3,
        TextView llGoods3Tip, TextView llGoods4, TextView llGoods4Tip, TextView llGoods5,
        TextView llGoods5Tip, TextView llService1, TextView llService2, TextView llService3,
        TextView llService4, TextView num1Label, TextView num2Label, TextView num3Label, TextView num4Label,
        RelativeLayout rlHead, RelativeLayout rlTopBg, PullScrollView scrollView, ConstraintLayout scrollViewHead,
        TextView tvFragmentPersonalCoupon, TextView tvFragmentPersonalCurrency,
        TextView tvFragmentPersonalCustomerService, TextView tvFragmentPersonalDistrbution,
        TextView tvFragmentPersonalDonation, TextView tvFragmentPersonalJoin,
        TextView tvFragmentPersonalJoinMatrix, TextView tvFragmentPersonalLabelDistribution,
        TextView tvFragmentPersonalMatrix, TextView tvFragmentPersonalMerch, TextView tvFragmentPersonalOrder,
        TextView tvFragmentPersonalPoint, TextView tvFragmentPersonalStore, TextView tvFragmentPersonalTeam,
        TextView tvFragmentPersonalWallet, TextView tvTitle, CircleImageView userAvatar, TextView userName,
        View vFragmentPersonalLabelDistribution) {
        // The base class keeps the component, the root view and the count of observable local
        // fields, which it uses for change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImg = backgroundImg;
        this.clFragmentPersonalDistrbution = clFragmentPersonalDistrbution;
        this.guideline2 = guideline2;
        this.guidelineFragmentPersonalStore = guidelineFragmentPersonalStore;
        this.ivGoods = ivGoods;
        this.ivSetting = ivSetting;
        this.llFragmentPersonalCoupon = llFragmentPersonalCoupon;
        this.llFragmentPersonalCurrency = llFragmentPersonalCurrency;
        this.llFragmentPersonalPoint = llFragmentPersonalPoint;
        this.llFragmentPersonalWallet = llFragmentPersonalWallet;
        this.llGoods1 = llGoods1;
        this.llGoods1Tip = llGoods1Tip;
        this.llGoods2 = llGoods2;
        this.llGoods2Tip = llGoods2Tip;
        this.llGoods3 = llGoods3;
        this.llGoods3Tip = llGoods3Tip;
        this.llGoods4 = llGoods4;
        this.llGoods4Tip = llGoods4Tip;
        this.llGoods5 = llGoods5;
        this.llGoods5Tip = llGoods5Tip;
        this.llService1 = llService1;
        this.llService2 = llService2;
        this.llService3 = llService3;
        this.llService4 = llService4;
        this.num1Label = num1Label;
        this.num2Label = num2Label;
        this.num3Label = num3Label;
        this.num4Label = num4Label;
        this.rlHead = rlHead;
        this.rlTopBg = rlTopBg;
        this.scrollView = scrollView;
        this.scrollViewHead = scrollViewHead;
        this.tvFragmentPersonalCoupon = tvFragmentPersonalCoupon;
        this.tvFragmentPersonalCurrency = tvFragmentPersonalCurrency;
        this.tvFragmentPersonalCustomerService = tvFragmentPersonalCustomerService;
        this.tvFragmentPersonalDistrbution = tvFragmentPersonalDistrbution;
        this.tvFragmentPersonalDonation = tvFragmentPersonalDonation;
        this.tvFragmentPersonalJoin = tvFragmentPersonalJoin;
        this.tvFragmentPersonalJoinMatrix = tvFragmentPersonalJoinMatrix;
        this.tvFragmentPersonalLabelDistribution = tvFragmentPersonalLabelDistribution;
        this.tvFragmentPersonalMatrix = tvFragmentPersonalMatrix;
        this.tvFragmentPersonalMerch = tvFragmentPersonalMerch;
        this.tvFragmentPersonalOrder = tvFragmentPersonalOrder;
        this.tvFragmentPersonalPoint = tvFragmentPersonalPoint;
        this.tvFragmentPersonalStore = tvFragmentPersonalStore;
        this.tvFragmentPersonalTeam = tvFragmentPersonalTeam;
        this.tvFragmentPersonalWallet = tvFragmentPersonalWallet;
        this.tvTitle = tvTitle;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.vFragmentPersonalLabelDistribution = vFragmentPersonalLabelDistribution;
    }

    /**
     * Abstract, so each subclass decides whether storing the view model also marks the binding
     * dirty and schedules a rebind.
     */
    public abstract void setViewModel(PersonalViewHolder viewModel);

    /**
     * Returns the last value passed to setViewModel, or null if none was set.
     */
    public PersonalViewHolder getViewModel() {
        return mViewModel;
    }

    /**
     * With a null root, LayoutInflater ignores attachToRoot and the inflated view gets no layout
     * params from a parent.
     */
    @NonNull
    public static FragmentPersonalMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPersonalMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding created for it,
        // cast to this type.
        return ViewDataBinding.<FragmentPersonalMainBinding>inflateInternal(inflater, R.layout.fragment_personal_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view is returned detached.
     */
    @NonNull
    public static FragmentPersonalMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPersonalMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the result is never attached to a parent.
        return ViewDataBinding.<FragmentPersonalMainBinding>inflateInternal(inflater, R.layout.fragment_personal_main, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; the view should be the root of fragment_personal_main
     * so the binding finds its tagged children.
     */
    public static FragmentPersonalMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPersonalMainBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type; the cast assumes the view belongs to this
        // layout.
        return (FragmentPersonalMainBinding)bind(component, view, R.layout.fragment_personal_main);
    }
}
