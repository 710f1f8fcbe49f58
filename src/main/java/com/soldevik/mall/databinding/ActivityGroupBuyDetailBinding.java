/*
 * Declares the binding for activity_group_buy_detail: three bindings for included sub-layouts, a
 * toolbar view, and three nullable Boolean properties that decide whether each included section is
 * shown. The setters are abstract; the concrete subclass stores the value, marks it dirty and
 * schedules a rebind. The getters here only return the last stored value. Inflation and binding go
 * through the static methods, which pass the layout id to the ViewDataBinding base.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

public abstract class ActivityGroupBuyDetailBinding extends ViewDataBinding {
    /**
     * Binding of an included sub-layout. Its own views are reached through it, and its getRoot()
     * is the view whose visibility mInfoVisibility controls.
     */
    @NonNull
    public final IcActivityGroupBuyDetailInfoBinding includeInfo;
    @NonNull
    public final IcActivityGroupBuyDetailInfo2Binding includeInfo2;
    @NonNull
    public final IcActivityGroupBuyDetailUserinfoBinding includeUser;
    @NonNull
    public final View toolbarActivityGroupBuyDetail;
    /**
     * Null until a setter runs. The binding pass treats a null value as false, which hides the
     * section.
     */
    @Bindable
    protected Boolean mUserVisibility;
    @Bindable
    protected Boolean mInfoVisibility;
    @Bindable
    protected Boolean mInfo2Visibility;

    protected ActivityGroupBuyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IcActivityGroupBuyDetailInfoBinding includeInfo, IcActivityGroupBuyDetailInfo2Binding includeInfo2,
            IcActivityGroupBuyDetailUserinfoBinding includeUser, View toolbarActivityGroupBuyDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeInfo = includeInfo;
        this.includeInfo2 = includeInfo2;
        this.includeUser = includeUser;
        this.toolbarActivityGroupBuyDetail = toolbarActivityGroupBuyDetail;
    }

    /**
     * The implementation stores the value and schedules a rebind. Views change only when the
     * binding pass runs, not during this call.
     */
    public abstract void setUserVisibility(@Nullable Boolean userVisibility);
    @Nullable
    public Boolean getUserVisibility() {
        // Returns the stored value exactly as it was given, so it may be null.
        return mUserVisibility;
    }

    public abstract void setInfoVisibility(@Nullable Boolean infoVisibility);
    @Nullable
    public Boolean getInfoVisibility() {
        return mInfoVisibility;
    }

    public abstract void setInfo2Visibility(@Nullable Boolean info2Visibility);
    @Nullable
    public Boolean getInfo2Visibility() {
        return mInfo2Visibility;
    }

    public static ActivityGroupBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_group_buy_detail and attaches it to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityGroupBuyDetailBinding>inflateInternal(inflater, R.layout.activity_group_buy_detail, root, attachToRoot, component);
    }

    public static ActivityGroupBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, so the caller must attach getRoot() itself.
        return ViewDataBinding.<ActivityGroupBuyDetailBinding>inflateInternal(inflater, R.layout.activity_group_buy_detail, null, false, component);
    }

    public static ActivityGroupBuyDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupBuyDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Expects a view that was already inflated from activity_group_buy_detail.
        return (ActivityGroupBuyDetailBinding)bind(component, view, R.layout.activity_group_buy_detail);
    }
}
