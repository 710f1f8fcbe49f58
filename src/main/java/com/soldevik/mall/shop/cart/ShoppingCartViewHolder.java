/*
 * Holds the cart tab's bindable state as observable fields that the layout watches. getHouseUI
 * fetches the top sellers from the goods list and rebuilds mGuessLikeList; each card opens its
 * goods' details through ARouter. Every request joins mDisposables, and onCleared disposes them
 * once the ViewModel is gone.
 */
package com.soldevik.mall.shop.cart;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitShop;
import com.soldevik.mall.BR;
import com.soldevik.mall.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * State of the cart tab (layout fragment_shop_cart): the title, whether the empty-cart block and
 * the manage button show (View.VISIBLE / GONE), and the "guess you like" goods under the cart,
 * the best sellers from goods/goods_list.
 */
public class ShoppingCartViewHolder extends ViewModel {
    /** Goods shown under "guess you like". */
    private static final String GUESS_LIKE_COUNT = "10";

    public final ObservableField<String> tvTitleString = new ObservableField<>();
    /** Until the cart is loaded: the empty-cart block, no manage button. */
    public final ObservableField<Integer> llNullVisibility = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> tvManagementVisibility = new ObservableField<>(View.GONE);
    /**
     * Bound through itemBinding: each card inflates mvvm_item_guesslike_layout with the item as
     * the viewModel variable.
     */
    public final ObservableList<GuessLikeItemViewModel> mGuessLikeList = new ObservableArrayList<>();
    public final ItemBinding<GuessLikeItemViewModel> itemBinding =
            ItemBinding.of(BR.viewModel, R.layout.mvvm_item_guesslike_layout);

    /**
     * Collects the requests so onCleared can stop them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /** Reloads the "guess you like" goods; a tap on one opens its details. */
    public void getHouseUI(String token) {
        Map<String, String> params = new HashMap<>();
        // key is sent only with a token; with null, the request goes without it.
        if (token != null) {
            params.put("key", token);
        }
        params.put("order", "1"); // by sales
        params.put("curpage", "1");
        // page is the page size, so curpage 1 fetches the first GUESS_LIKE_COUNT goods.
        params.put("page", GUESS_LIKE_COUNT);
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitShop.class)
                .getGoodsListFilter(params)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(body -> {
                    CommonBean<String> bean = new CommonBean<>(body.string());
                    // On failure the error is logged and the list already shown is kept.
                    if (bean.getCode() != 0 || bean.getData() == null) {
                        AppLogUtil.e(bean.getMsg());
                        return;
                    }
                    JSONArray goods = new JSONObject(bean.getData()).optJSONArray("goods_list");
                    // Cleared only after a good reply, then refilled in the reply's order.
                    mGuessLikeList.clear();
                    for (int i = 0; goods != null && i < goods.length(); i++) {
                        JSONObject item = goods.getJSONObject(i);
                        // Read once per item so each card's listener keeps its own id.
                        String goodsId = item.optString("goods_id");
                        mGuessLikeList.add(new GuessLikeItemViewModel(item.optString("goods_name"),
                                "￥" + item.optString("goods_price"), item.optString("goods_image_url"),
                                v -> ARouter.getInstance().build("/awd/ProductDetailsActivity")
                                        .withString("goods_id", goodsId).navigation(v.getContext())));
                    }
                }, throwable -> AppLogUtil.e(throwable.getMessage())));
    }

    @Override
    protected void onCleared() {
        // Disposes the pending requests, so a late reply does not refill the list after the
        // ViewModel is cleared.
        mDisposables.clear();
    }
}
