/*
 * Gives typed access to the six views of activity_shaidan, which are an ImageView, a RatingBar, a
 * RecyclerView and three TextViews, along with factory methods for the binding. The inflate and
 * bind overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads hand R.layout.activity_shaidan to the ViewDataBinding helpers. The
 * generated subclass fills the final fields through the protected constructor.
 */
package com.soldevik.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;

/**
 * Typed view holder for R.layout.activity_shaidan: the goods, its score and comment, and the photos to post.
 */
public abstract class ActivityShaidanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGimg;
    @NonNull
    public final RatingBar rbScore;
    @NonNull
    public final RecyclerView rcActivityShaidan;
    @NonNull
    public final TextView tvGname;
    @NonNull
    public final TextView tvPingjia;
    @NonNull
    public final TextView tvSubmit;

    /**
     * The view parameters are in alphabetical order of field name, so the subclass must pass each
     * array slot to the matching parameter rather than in layout order.
     */
    protected ActivityShaidanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivGimg, RatingBar rbScore, RecyclerView rcActivityShaidan, TextView tvGname,
            TextView tvPingjia, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGimg = ivGimg;
        this.rbScore = rbScore;
        this.rcActivityShaidan = rcActivityShaidan;
        this.tvGname = tvGname;
        this.tvPingjia = tvPingjia;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static ActivityShaidanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root, while false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShaidanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShaidanBinding>inflateInternal(inflater, R.layout.activity_shaidan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShaidanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShaidanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned tree has no parent yet.
        return ViewDataBinding.<ActivityShaidanBinding>inflateInternal(inflater, R.layout.activity_shaidan, null, false, component);
    }

    public static ActivityShaidanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShaidanBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding that the helper returns for this layout id.
        return (ActivityShaidanBinding)bind(component, view, R.layout.activity_shaidan);
    }
}
