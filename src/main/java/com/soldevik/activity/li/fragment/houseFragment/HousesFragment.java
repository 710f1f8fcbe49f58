/*
 * Builds the home screen from several independent requests that loadAll starts together: three
 * advert groups, the category menu and the first goods page. Each reply fills one of the fields
 * that the RecyclerView adapters were given. Because these fields are ObservableArrayLists, the
 * lists redraw when they change, without notify calls. The banner keeps its adverts in mBanners so
 * a tap position can be mapped back to a link. Paging state lives in mPageInfo and mHasMore, which
 * loadGoods updates and finishLoading reads to settle the refresh layout. Every request is held in
 * mDisposables and dropped when the view goes.
 */
package com.soldevik.activity.li.fragment.houseFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldevik.activity.other.GoodsListActivity;
import com.soldevik.applibrary.api.RetrofitOther;
import com.soldevik.applibrary.api.RetrofitShop;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.PageInfo;
import com.soldevik.mall.databinding.FragmentHouseMainBinding;
import com.soldevik.mall.databinding.ItemMainfragmentGoodsListBinding;
import com.soldevik.mall.databinding.ItemMainfragmentHome3IconBinding;
import com.soldevik.mall.databinding.ItemMainfragmentTopIconBinding;
import com.soldevik.mall.databinding.ItemMainfragmentTwoIconBinding;
import com.soldevik.mall.main.MainSearchActivity;
import com.soldevik.mall.me.MsgCenterActivity;
import com.soldevik.mall.shop.ProductDetailsActivity;
import com.soldevik.mall.shop.discount.DiscountGoodsActivity;
import com.soldevik.mall.shop.flagship.FlagShipStoreActivity;
import com.soldevik.mall.shop.group.BannerImageLoader;
import com.soldevik.mall.shop.group.GroupBuyTabActivity;
import com.soldevik.mall.shop.limited.LimitedTimeTabActivity;
import com.soldevik.mall.shop.snapup.SnapupGoodsActivity;
import com.soldevik.mall.store.StoreHomeActivity;
import com.soldevik.mall.utils.PatternUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Home tab (layout fragment_house_main): search, scan and message entries, the advert banner, the
 * icon menu (the promotions, then the goods categories of goods_class), rows of two and of three
 * advert pictures (app_adv by ap_id) and the best-selling goods, a page per pull-up. An advert whose
 * link carries goods_id=, store_id= or special_id= opens that goods, store or special page.
 */
public class HousesFragment extends Fragment {
    /** app_adv ap_id of the banner, the two-picture rows and the three-picture rows. */
    public static final String AP_BANNER = "260", AP_TWO = "261", AP_THREE = "262";
    /** Promotion entries of the icon menu: title and screen. */
    private static final Object[][] PROMOTIONS = {
            {"拼团购", GroupBuyTabActivity.class},
            {"限时抢购", SnapupGoodsActivity.class},
            {"秒杀", LimitedTimeTabActivity.class},
            {"限时折扣", DiscountGoodsActivity.class},
            {"旗舰店", FlagShipStoreActivity.class}};
    /**
     * Goods asked per page.
     */
    private static final int PAGE_SIZE = 6;

    private FragmentHouseMainBinding mBinding;
    /**
     * Holds every pending request; it is cleared rather than disposed in onDestroyView, so the
     * same set can take the requests of a new view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Same order as the banner's pictures, so the banner's tap position indexes it.
     */
    private final List<JsonObject> mBanners = new ArrayList<>();
    /**
     * Each menu entry is the ready Intent it opens, with its label in the "title" extra.
     */
    private final ObservableArrayList<Intent> mMenus = new ObservableArrayList<>();
    /**
     * Adverts cut into rows of two; the last row may be shorter.
     */
    private final ObservableArrayList<List<JsonObject>> mTwoRows = new ObservableArrayList<>();
    private final ObservableArrayList<List<JsonObject>> mThreeRows = new ObservableArrayList<>();
    private final ObservableArrayList<JsonObject> mGoods = new ObservableArrayList<>();
    private final PageInfo mPageInfo = new PageInfo();
    /**
     * Copied from the server's paged.hasmore on the last successful goods reply; when false it
     * stops load-more from asking for further pages.
     */
    private boolean mHasMore = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MainHouseFragentViewHolder viewModel = new ViewModelProvider(this).get(MainHouseFragentViewHolder.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_house_main, container, false);
        mBinding.setViewModel(viewModel);
        mBinding.setLifecycleOwner(this);
        // Each adapter pairs one item layout with its list and a binder that fills the views; the
        // binding only stores them, and onViewCreated puts them on the RecyclerViews.
        mBinding.setAdapter(new ItemAdapter<Intent>(R.layout.item_mainfragment_top_icon, mMenus, (b, menu) -> {
            ItemMainfragmentTopIconBinding item = (ItemMainfragmentTopIconBinding) b;
            item.itemTopIconTv.setText(menu.getStringExtra("title"));
            item.itemTopIconIv.setImageResource(R.drawable.home_ic_menu);
            // A tap starts the stored Intent, so promotions and categories open the same way.
            item.getRoot().setOnClickListener(v -> startActivity(menu));
        }));
        mBinding.setAdvertisementItemBindingAdapter(new ItemAdapter<List<JsonObject>>(R.layout.item_mainfragment_two_icon, mTwoRows, (b, row) -> {
            ItemMainfragmentTwoIconBinding item = (ItemMainfragmentTwoIconBinding) b;
            showAdvert(item.itemTwoIconLeftIv, row, 0);
            showAdvert(item.itemTwoIconRightIv, row, 1);
        }));
        mBinding.setMainHouse3RecyViewHolder(new ItemAdapter<List<JsonObject>>(R.layout.item_mainfragment_home3_icon, mThreeRows, (b, row) -> {
            ItemMainfragmentHome3IconBinding item = (ItemMainfragmentHome3IconBinding) b;
            showAdvert(item.itemHome3IconLeftIv, row, 0);
            showAdvert(item.itemHome3IconCenterIv, row, 1);
            showAdvert(item.itemHome3IconRightIv, row, 2);
        }));
        mBinding.setGoodsListItemBindingAdapter(new ItemAdapter<JsonObject>(R.layout.item_mainfragment_goods_list, mGoods, (b, goods) -> {
            ItemMainfragmentGoodsListBinding item = (ItemMainfragmentGoodsListBinding) b;
            item.itemGoodsListNameTv.setText(text(goods, "goods_name"));
            item.itemGoodsListPriceTv.setText("¥" + text(goods, "goods_price"));
            Glide.with(item.itemGoodsListIv).load(text(goods, "goods_image_url")).into(item.itemGoodsListIv);
            item.getRoot().setOnClickListener(v -> startActivity(new Intent(getActivity(), ProductDetailsActivity.class)
                    .putExtra("goods_id", text(goods, "goods_id"))));
        }));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters are read back from the binding, so each RecyclerView gets the one built for
        // it in onCreateView.
        this.<RecyclerView>find(R.id.home_menu_rv).setAdapter(mBinding.getAdapter());
        this.<RecyclerView>find(R.id.home_two_rv).setAdapter(mBinding.getAdvertisementItemBindingAdapter());
        this.<RecyclerView>find(R.id.home_three_rv).setAdapter(mBinding.getMainHouse3RecyViewHolder());
        this.<RecyclerView>find(R.id.home_goods_rv).setAdapter(mBinding.getGoodsListItemBindingAdapter());
        // The position indexes mBanners, which is filled in the same order as the banner's
        // pictures.
        this.<Banner>find(R.id.home_banner).setOnBannerListener((data, position) -> openLink(mBanners.get(position)));

        mBinding.searchTv.setOnClickListener(v -> startActivity(new Intent(getActivity(), MainSearchActivity.class)));
        mBinding.scanLayout.setOnClickListener(v -> ARouter.getInstance().build("/awd/QrCodeActivity").navigation(getActivity()));
        mBinding.notifiLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(),
                AppDataUtil.getLoginStatus() ? MsgCenterActivity.class : LoginActivity.class)));
        mBinding.goTopFab.setOnClickListener(v -> mBinding.scroll.smoothScrollTo(0, 0));
        // The back-to-top button appears once the scroll offset passes one view height, e.g. past
        // 1600 px in a view 1600 px high.
        mBinding.scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) ->
                mBinding.goTopFab.setVisibility(y > v.getHeight() ? View.VISIBLE : View.GONE));
        mBinding.smartlayout.setOnRefreshListener(layout -> loadAll());
        mBinding.smartlayout.setOnLoadMoreListener(layout -> {
            // With no more goods, the footer is settled at once and no request is made.
            if (!mHasMore) {
                layout.finishLoadMoreWithNoMoreData();
                return;
            }
            // The page is advanced before the request, so loadGoods asks for the next page.
            mPageInfo.nextPage();
            loadGoods();
        });
        loadAll();
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(int id) {
        return (V) mBinding.getRoot().findViewById(id);
    }

    /** Adverts, menu and the first goods page again. */
    private void loadAll() {
        loadAdverts(AP_BANNER, adverts -> {
            mBanners.clear();
            mBanners.addAll(adverts);
            List<Object> pictures = new ArrayList<>();
            // The banner's pictures are the adverts' adv_pic values in the same order, which keeps
            // positions aligned with mBanners.
            for (JsonObject advert : adverts) pictures.add(text(advert, "adv_pic"));
            // A new banner adapter is set on each load, replacing the old pictures.
            this.<Banner>find(R.id.home_banner).setAdapter(new BannerImageLoader(pictures));
        });
        loadAdverts(AP_TWO, adverts -> setRows(mTwoRows, adverts, 2));
        loadAdverts(AP_THREE, adverts -> setRows(mThreeRows, adverts, 3));
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class)
                .getCategorOne(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(body -> {
                    CommonBean<String> bean = new CommonBean<>(body.string());
                    List<Intent> menus = new ArrayList<>();
                    // The five promotions always lead the menu; categories are added after them
                    // only when the reply's code is 0.
                    for (Object[] promotion : PROMOTIONS) {
                        menus.add(new Intent(getActivity(), (Class<?>) promotion[1]).putExtra("title", (String) promotion[0]));
                    }
                    if (bean.getCode() == 0) {
                        // Each category opens the goods list with its gc_id and gc_name, and its
                        // name becomes the menu label.
                        for (JsonElement e : JsonParser.parseString(bean.getData()).getAsJsonObject().getAsJsonArray("class_list")) {
                            JsonObject category = e.getAsJsonObject();
                            menus.add(new Intent(getActivity(), GoodsListActivity.class).putExtra("title", text(category, "gc_name"))
                                    .putExtra("gc_id", text(category, "gc_id")).putExtra("gc_name", text(category, "gc_name")));
                        }
                    }
                    // Only reached on a successful request; a failed one only logs, so the old
                    // menu stays.
                    mMenus.clear();
                    mMenus.addAll(menus);
                }, throwable -> AppLogUtil.e(throwable.getMessage())));
        // Paging is reset before asking, so this request is for the first page and replaces the
        // goods instead of adding to them.
        mPageInfo.reset();
        loadGoods();
    }

    /** The adverts of ap_id, each {adv_pic, adv_pic_url}; failures are only logged. */
    private void loadAdverts(String apId, Consumer<List<JsonObject>> done) {
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitShop.class)
                .getBanner(AppDataUtil.getToken(), apId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(body -> {
                    CommonBean<String> bean = new CommonBean<>(body.string());
                    // A non-zero code logs and skips done, so that group keeps the rows from its
                    // last good reply.
                    if (bean.getCode() != 0) {
                        AppLogUtil.e(bean.getMsg());
                        return;
                    }
                    List<JsonObject> adverts = new ArrayList<>();
                    JsonElement data = JsonParser.parseString(bean.getData());
                    if (data.isJsonArray()) {
                        // Each entry's img_list object is the advert. A reply whose data is not an
                        // array gives an empty list, which clears that group.
                        for (JsonElement e : data.getAsJsonArray()) adverts.add(e.getAsJsonObject().getAsJsonObject("img_list"));
                    }
                    done.accept(adverts);
                }, throwable -> AppLogUtil.e(throwable.getMessage())));
    }

    /** The current goods page (best sellers first); the first page replaces the list. */
    private void loadGoods() {
        // The page is captured before the request, so the reply is handled by the page it asked
        // for even if mPageInfo moves in the meantime.
        int page = mPageInfo.getPage();
        Map<String, String> params = new HashMap<>();
        params.put("key", AppDataUtil.getToken());
        params.put("order", "1");
        params.put("curpage", String.valueOf(page));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitShop.class)
                .getGoodsListFilter(params)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(body -> {
                    CommonBean<String> bean = new CommonBean<>(body.string());
                    if (bean.getCode() == 0) {
                        JsonObject datas = JsonParser.parseString(bean.getData()).getAsJsonObject();
                        if (page == 1) mGoods.clear();
                        for (JsonElement e : datas.getAsJsonArray("goods_list")) mGoods.add(e.getAsJsonObject());
                        // Only updated on a code 0 reply; an error reply leaves the previous
                        // value.
                        mHasMore = datas.getAsJsonObject("paged").get("hasmore").getAsBoolean();
                    } else {
                        AppLogUtil.e(bean.getMsg());
                    }
                    finishLoading();
                }, throwable -> {
                    AppLogUtil.e(throwable.getMessage());
                    // A failed request still settles the layout, so the spinner stops.
                    finishLoading();
                }));
    }

    private void finishLoading() {
        // A reply can land after the view is gone; then there is nothing to settle.
        if (mBinding == null) return;
        mBinding.smartlayout.finishRefresh();
        // Without more goods the footer shows its no-more state, and later pulls stop at the check
        // in the load-more listener.
        if (mHasMore) mBinding.smartlayout.finishLoadMore();
        else mBinding.smartlayout.finishLoadMoreWithNoMoreData();
    }

    private static void setRows(List<List<JsonObject>> rows, List<JsonObject> adverts, int perRow) {
        rows.clear();
        // Example: 5 adverts with perRow 2 give rows [0,1], [2,3] and [4]; each row is copied, so
        // it does not depend on the adverts list.
        for (int i = 0; i < adverts.size(); i += perRow) {
            rows.add(new ArrayList<>(adverts.subList(i, Math.min(adverts.size(), i + perRow))));
        }
    }

    private void showAdvert(ImageView image, List<JsonObject> row, int index) {
        JsonObject advert = index < row.size() ? row.get(index) : null;
        // INVISIBLE rather than GONE keeps the empty slot's space in the row.
        image.setVisibility(advert == null ? View.INVISIBLE : View.VISIBLE);
        if (advert == null) return;
        Glide.with(image).load(text(advert, "adv_pic")).into(image);
        image.setOnClickListener(v -> openLink(advert));
    }

    /** Opens the goods, store or special page an advert links to (goods_id= wins); other links do nothing. */
    private void openLink(JsonObject advert) {
        String url = text(advert, "adv_pic_url");
        if (url.contains("goods_id=")) {
            startActivity(new Intent(getActivity(), ProductDetailsActivity.class).putExtra("goods_id", PatternUtil.getGoodsId(url)));
        } else if (url.contains("store_id=")) {
            startActivity(new Intent(getActivity(), StoreHomeActivity.class).putExtra("store_id", PatternUtil.getStoreId(url)));
        } else if (url.contains("special_id=")) {
            startActivity(new Intent(getActivity(), com.soldevik.mall.UrlToStoresActivity.class)
                    .putExtra("special_id", PatternUtil.getBannerEvent("(?<=special_id=)[^&]+", url)));
        }
    }

    private static String text(JsonObject o, String key) {
        // Missing keys and JSON nulls give "", so the result can go straight into texts and
        // Intents.
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still in flight are dropped before the binding is cleared.
        mDisposables.clear();
        mBinding = null;
    }

    /** A list of one item layout whose views are filled by a binder (the item layouts have no variables). */
    private static final class ItemAdapter<T> extends BindingRecyclerViewAdapter<T> {
        interface Binder<T> {
            void bind(ViewDataBinding binding, T item);
        }

        private final Binder<T> mBinder;

        ItemAdapter(int layout, List<T> items, Binder<T> binder) {
            // VAR_NONE binds no layout variable; the binder fills the views instead.
            super(ItemBinding.<T>of(ItemBinding.VAR_NONE, layout));
            mBinder = binder;
            setItems(items);
        }

        @Override
        public void onBindBinding(@NonNull ViewDataBinding binding, int variableId, int layoutRes, int position, T item) {
            super.onBindBinding(binding, variableId, layoutRes, position, item);
            // Runs after the library's own binding for every position bound, so recycled views get
            // this row's data.
            mBinder.bind(binding, item);
        }
    }
}
