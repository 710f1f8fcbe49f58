/*
 * Gives the question screen typed access to the four views of activity_advisory. The constructor
 * stores each view once in a final field. The static inflate and bind methods build an instance
 * either from a LayoutInflater or from a view already inflated from that layout. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() on to the deprecated overload
 * that takes one, and that overload hands R.layout.activity_advisory to ViewDataBinding.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_advisory: the question form (type list, text, submit).
 */
public abstract class ActivityAdvisoryBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivityAdvisory;
    @NonNull
    public final EditText editActivityAdvisory;
    @NonNull
    public final RecyclerView rcActivityAdvisory;
    /**
     * Typed as a plain View, so any toolbar-specific call needs a cast or a lookup inside it.
     */
    @NonNull
    public final View toolbarActivityAdvisory;

    /**
     * _localFieldCount is the number of observed fields; the concrete class passes 0 because this
     * layout binds nothing.
     */
    protected ActivityAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivityAdvisory, EditText editActivityAdvisory, RecyclerView rcActivityAdvisory,
            View toolbarActivityAdvisory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityAdvisory = btnActivityAdvisory;
        this.editActivityAdvisory = editActivityAdvisory;
        this.rcActivityAdvisory = rcActivityAdvisory;
        this.toolbarActivityAdvisory = toolbarActivityAdvisory;
    }

    @NonNull
    public static ActivityAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdvisoryBinding>inflateInternal(inflater, R.layout.activity_advisory, root, attachToRoot, component);
    }

    /**
     * With no parent, inflateInternal gets a null root and attachToRoot false, so the result is
     * detached and the caller must attach it, for example through
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdvisoryBinding>inflateInternal(inflater, R.layout.activity_advisory, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_advisory instead of inflating a new one.
     */
    public static ActivityAdvisoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdvisoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAdvisoryBinding)bind(component, view, R.layout.activity_advisory);
    }
}
