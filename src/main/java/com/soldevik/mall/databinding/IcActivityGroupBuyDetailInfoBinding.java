/*
 * Exposes the cancel and share buttons, avatar image, count text and time text of
 * ic_activity_group_buy_detail_info as public fields, with static factories to inflate or bind
 * that layout. The three-argument and one-argument inflate forms fetch DataBindingUtil's default
 * component and delegate to their deprecated twins, which call inflateInternal with this layout's
 * resource id. Both bind forms end in the base class's bind and cast the result. The concrete
 * subclass resolves the five views and passes them to the protected constructor, which only keeps
 * them.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Binding for ic_activity_group_buy_detail_info, the own-group panel of the group-buy detail:
 * avatar, countdown, share and cancel.
 */
public abstract class IcActivityGroupBuyDetailInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityGroupBuyDetailCancel;
    @NonNull
    public final Button btnActivityGroupBuyDetailShare;
    @NonNull
    public final ImageView ivActivityGroupBuyDetail;
    @NonNull
    public final TextView tvActivityGroupBuyDetailCount;
    @NonNull
    public final TextView tvActivityGroupBuyDetailTime;

    /**
     * Views arrive in field-name order, and each final field is assigned once here, so a field is
     * never null after construction if the subclass passes non-null views.
     */
    protected IcActivityGroupBuyDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityGroupBuyDetailCancel,
            Button btnActivityGroupBuyDetailShare,
            ImageView ivActivityGroupBuyDetail,
            TextView tvActivityGroupBuyDetailCount,
            TextView tvActivityGroupBuyDetailTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityGroupBuyDetailCancel = btnActivityGroupBuyDetailCancel;
        this.btnActivityGroupBuyDetailShare = btnActivityGroupBuyDetailShare;
        this.ivActivityGroupBuyDetail = ivActivityGroupBuyDetail;
        this.tvActivityGroupBuyDetailCount = tvActivityGroupBuyDetailCount;
        this.tvActivityGroupBuyDetailTime = tvActivityGroupBuyDetailTime;
    }

    public static IcActivityGroupBuyDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcActivityGroupBuyDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout, and attachToRoot decides whether the new root
        // joins root or only borrows its layout parameters.
        return ViewDataBinding.<IcActivityGroupBuyDetailInfoBinding>inflateInternal(inflater, R.layout.ic_activity_group_buy_detail_info, root, attachToRoot, component);
    }

    public static IcActivityGroupBuyDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcActivityGroupBuyDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attach false, so the returned root view stands alone until the
        // caller adds it to a container.
        return ViewDataBinding.<IcActivityGroupBuyDetailInfoBinding>inflateInternal(inflater, R.layout.ic_activity_group_buy_detail_info, null, false, component);
    }

    public static IcActivityGroupBuyDetailInfoBinding bind(@NonNull View view) {
        // Uses the default component so that the deprecated overload below is the only place a
        // component is chosen.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcActivityGroupBuyDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of an inflated ic_activity_group_buy_detail_info; a binding of
        // any other class fails the cast with ClassCastException.
        return (IcActivityGroupBuyDetailInfoBinding)bind(component, view, R.layout.ic_activity_group_buy_detail_info);
    }
}
