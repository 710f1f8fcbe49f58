/*
 * Gives typed access to the views of ic_flag_ship_store_menu through final fields that the
 * subclass constructor sets once. Callers get an instance from inflate, which builds the views
 * from the layout id, or from bind, which wraps views already in place. The overloads without a
 * component pass DataBindingUtil's default one; both paths end in the ViewDataBinding base class,
 * keyed by R.layout.ic_flag_ship_store_menu.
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
 * Binding for the merge layout ic_flag_ship_store_menu, the flagship store's filter drawer: price
 * range, categories and the confirm button.
 */
public abstract class IcFlagShipStoreMenuBinding extends ViewDataBinding {
    @NonNull
    public final Button btnGoods;
    @NonNull
    public final EditText editPriceMax;
    @NonNull
    public final EditText editPriceMin;
    @NonNull
    public final RecyclerView rcTypeFilterType;

    /**
     * Only a subclass calls this, handing in the views it found by id; _localFieldCount is how
     * many observable slots it watches, and the subclass shown passes 0.
     */
    protected IcFlagShipStoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnGoods,
            EditText editPriceMax,
            EditText editPriceMin,
            RecyclerView rcTypeFilterType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoods = btnGoods;
        this.editPriceMax = editPriceMax;
        this.editPriceMin = editPriceMin;
        this.rcTypeFilterType = rcTypeFilterType;
    }

    public static IcFlagShipStoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcFlagShipStoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id into root and returns the binding created for
        // it; attachToRoot decides whether the views join root now.
        return ViewDataBinding.<IcFlagShipStoreMenuBinding>inflateInternal(inflater, R.layout.ic_flag_ship_store_menu, root, attachToRoot, component);
    }

    public static IcFlagShipStoreMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcFlagShipStoreMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The base lookup is keyed by this layout id, so view must come from this layout for the
        // cast to hold.
        return (IcFlagShipStoreMenuBinding)bind(component, view, R.layout.ic_flag_ship_store_menu);
    }
}
