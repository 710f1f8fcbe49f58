/*
 * Gives the question-detail screen typed access to the five views of activity_advisory_detail,
 * held in final fields that the constructor sets once. The static inflate and bind methods create
 * an instance either by inflating R.layout.activity_advisory_detail or by wrapping a view that
 * already came from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_advisory_detail: one question with its type and reply.
 */
public abstract class ActivityAdvisoryDetailBinding extends ViewDataBinding {
    /**
     * Named btnActivityAdvisory like the form's submit button because both layouts use the id
     * btn_activity_advisory; the two fields still belong to different layouts and different
     * binding classes.
     */
    @NonNull
    public final Button btnActivityAdvisory;
    @NonNull
    public final View toolbarActivityAdvisoryDetail;
    /**
     * Holds the text views named content, label content and service; the constructor takes them in
     * that same order.
     */
    @NonNull
    public final TextView tvActivityAdvisoryDetailContent;
    @NonNull
    public final TextView tvActivityAdvisoryDetailLabelContent;
    @NonNull
    public final TextView tvActivityAdvisoryDetailService;

    /**
     * Arguments follow the fields' name order, not the views' slot order: the toolbar is slot 1
     * yet comes second here, after the button in slot 5.
     */
    protected ActivityAdvisoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityAdvisory, View toolbarActivityAdvisoryDetail,
            TextView tvActivityAdvisoryDetailContent, TextView tvActivityAdvisoryDetailLabelContent,
            TextView tvActivityAdvisoryDetailService) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityAdvisory = btnActivityAdvisory;
        this.toolbarActivityAdvisoryDetail = toolbarActivityAdvisoryDetail;
        this.tvActivityAdvisoryDetailContent = tvActivityAdvisoryDetailContent;
        this.tvActivityAdvisoryDetailLabelContent = tvActivityAdvisoryDetailLabelContent;
        this.tvActivityAdvisoryDetailService = tvActivityAdvisoryDetailService;
    }

    @NonNull
    public static ActivityAdvisoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdvisoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdvisoryDetailBinding>inflateInternal(inflater, R.layout.activity_advisory_detail, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root is detached and the caller attaches it, for example
     * with setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityAdvisoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdvisoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdvisoryDetailBinding>inflateInternal(inflater, R.layout.activity_advisory_detail, null, false, component);
    }

    public static ActivityAdvisoryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdvisoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAdvisoryDetailBinding)bind(component, view, R.layout.activity_advisory_detail);
    }
}
