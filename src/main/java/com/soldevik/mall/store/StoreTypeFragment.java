/*
 * Loads the store's categories once the view exists and lists their names in a single-choice
 * ListView. A StoreGoodsTabRefreshFragment for the chosen category is swapped into the right-hand
 * container. types holds the categories in list order, so a list position indexes it directly in
 * showType. The request is held in mDisposable and disposed in onDestroyView.
 */
package com.soldevik.mall.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.old.ShopHomeBean3;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Store tab 3, categories: the store's goods categories on the left; tapping one shows that
 * category's goods grid on the right (the first one is shown at start).
 */
public class StoreTypeFragment extends Fragment {
    /**
     * The categories in the order shown; cleared and refilled on each successful reply.
     */
    private final List<ShopHomeBean3> types = new ArrayList<>();
    private String mStore_id = "";
    private Disposable mDisposable;

    public StoreTypeFragment() {
        super(R.layout.fragment_store_type);
    }

    public StoreTypeFragment newInstance(String storeId) {
        StoreTypeFragment fragment = new StoreTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStore_id = requireArguments().getString("store_id", "");
        ListView listView = view.findViewById(R.id.lv_fragment_store_type);
        listView.setOnItemClickListener((parent, v, position, id) -> showType(position));
        // The language is fixed to "zh_cn", and the reply's data is parsed as a list of
        // categories.
        mDisposable = RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class)
                .getShopInformation3Data(mStore_id, "zh_cn")
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    CommonBean commonBean = new CommonBean(responseBody.string());
                    // A non-zero code shows the server message and leaves the list empty, with no
                    // goods shown.
                    if (commonBean.getCode() != 0) {
                        ToastUtils.show(commonBean.getMsg());
                        return;
                    }
                    types.clear();
                    types.addAll(AppJsonUtil.parseStringToList(commonBean.getData(), ShopHomeBean3.class));
                    List<String> names = new ArrayList<>();
                    for (ShopHomeBean3 type : types) names.add(type.getGc_name());
                    listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_activated_1, names));
                    // Single choice with the activated row layout keeps the chosen category
                    // highlighted. The first category is checked and shown here because no tap has
                    // happened yet.
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    if (!types.isEmpty()) {
                        listView.setItemChecked(0, true);
                        showType(0);
                    }
                }, throwable -> AppLogUtil.e(throwable.getMessage()));
    }

    @Override
    public void onDestroyView() {
        // Disposing drops a pending request, so its callback cannot touch listView or call
        // requireContext() after the view is gone.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * The grid is replaced rather than added, so only the chosen category's grid stays in the
     * container. Example: tapping row 2 sends the gc_id of types.get(2) together with the saved
     * store id.
     */
    private void showType(int position) {
        Bundle bundle = new Bundle();
        bundle.putString(StoreGoodsTabRefreshFragment.KEY_TYPE_ID, types.get(position).getGc_id());
        bundle.putString(StoreGoodsTabRefreshFragment.KEY_STORE_ID, mStore_id);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_store_type, StoreGoodsTabRefreshFragment.Companion.newInstance(R.layout.fragment_refresh_common, bundle))
                .commit();
    }
}
