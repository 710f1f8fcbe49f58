/*
 * Declares the typed fields of the settings screen and the static ways to get a binding for it
 * through the data-binding library. Each public inflate or bind overload forwards to a deprecated
 * twin that takes an explicit binding component, passing DataBindingUtil's default one. The twins
 * give ViewDataBinding the layout id. The library then builds the concrete subclass and hands the
 * fifteen views to the protected constructor, in parameter order.
 */
package com.soldevik.applibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.applibrary.R;

/**
 * Typed view holder for R.layout.activity_setting: one row per settings entry and the logout text.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout aboutUsLl;
    @NonNull
    public final LinearLayout areaLl;
    @NonNull
    public final LinearLayout cleanCacheLl;
    @NonNull
    public final LinearLayout distributionLl;
    @NonNull
    public final TextView exitTv;
    @NonNull
    public final LinearLayout feedbackLl;
    @NonNull
    public final LinearLayout llAccount;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llCertification;
    @NonNull
    public final LinearLayout llComplaint;
    @NonNull
    public final LinearLayout llReport;
    @NonNull
    public final LinearLayout privacyListLayout;
    @NonNull
    public final LinearLayout specialLl;
    @NonNull
    public final LinearLayout userAgreementLl;
    @NonNull
    public final LinearLayout userPrivacyLayout;

    /**
     * The views arrive already cast and ordered alphabetically by field name, not by their
     * position in the layout. The fields stay unchanged after construction.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout aboutUsLl, LinearLayout areaLl, LinearLayout cleanCacheLl, LinearLayout distributionLl, TextView exitTv, LinearLayout feedbackLl, LinearLayout llAccount, LinearLayout llAddress, LinearLayout llCertification, LinearLayout llComplaint, LinearLayout llReport, LinearLayout privacyListLayout, LinearLayout specialLl, LinearLayout userAgreementLl, LinearLayout userPrivacyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutUsLl = aboutUsLl;
        this.areaLl = areaLl;
        this.cleanCacheLl = cleanCacheLl;
        this.distributionLl = distributionLl;
        this.exitTv = exitTv;
        this.feedbackLl = feedbackLl;
        this.llAccount = llAccount;
        this.llAddress = llAddress;
        this.llCertification = llCertification;
        this.llComplaint = llComplaint;
        this.llReport = llReport;
        this.privacyListLayout = privacyListLayout;
        this.specialLl = specialLl;
        this.userAgreementLl = userAgreementLl;
        this.userPrivacyLayout = userPrivacyLayout;
    }

    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout, attaches it to root only when attachToRoot is true, and
        // then builds the binding for this layout id with the given component.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated two-argument overload, which inflates with no parent and
        // does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the layout's root gets no parent layout params and stays
        // detached.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        // Uses the default component, the same way the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves to ViewDataBinding's protected static bind with this layout id. The cast
        // narrows its ViewDataBinding result.
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
