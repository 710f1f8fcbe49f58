/*
 * Wraps one StoreGoodsTabRefreshFragment in its container. The store id from the "store_id"
 * argument and an empty category id are handed to it in its own argument bundle.
 */
package com.soldevik.mall.store;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soldevik.mall.R;

/**
 * Store tab 2, all goods: every goods of the store (no category) in the store's goods grid.
 */
public class StoreGoodsFragment extends Fragment {

    public StoreGoodsFragment() {
        super(R.layout.fragment_store_goods);
    }

    public StoreGoodsFragment newInstance(String storeId) {
        StoreGoodsFragment fragment = new StoreGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore, the child fragment manager has already re-created the child, so adding
        // it again would stack a second one.
        if (savedInstanceState != null) return;
        Bundle bundle = new Bundle();
        bundle.putString(StoreGoodsTabRefreshFragment.KEY_TYPE_ID, "");
        // A missing store id becomes an empty string.
        bundle.putString(StoreGoodsTabRefreshFragment.KEY_STORE_ID, requireArguments().getString("store_id", ""));
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_store_goods, StoreGoodsTabRefreshFragment.Companion.newInstance(R.layout.fragment_refresh_common, bundle))
                .commit();
    }
}
