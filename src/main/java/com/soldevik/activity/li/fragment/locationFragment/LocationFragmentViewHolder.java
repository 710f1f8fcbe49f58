package com.soldevik.activity.li.fragment.locationFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.applibrary.api.RetrofitOther;
import com.soldevik.applibrary.api.SelfOperatedShopsData;
import com.soldevik.applibrary.bean.AdvBean;
import com.soldevik.applibrary.bean.SwiperBean;
import com.soldevik.mall.BR;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.PageInfo;
import com.soldevik.mall.shop.group.BannerImageLoader;
import com.soldevik.mall.store.StoreHomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * State of the nearby tab (layout fragment_location_main_n): the adverts (banner and a 2x2 picture
 * grid with a title per row, from index/nearby_adv) and the paged list of nearby shops (from
 * store/list_app, filtered by the fields below). The filter fields are set by LocationFragment;
 * an empty or null one is left out of the request.
 */
public class LocationFragmentViewHolder extends ViewModel {
    public final ObservableField<AdvBean> ad = new ObservableField<>();
    public final ObservableArrayList<SwiperBean> topImageUrl = new ObservableArrayList<>();
    public final ObservableField<BannerImageLoader> imageLoader =
            new ObservableField<>(new BannerImageLoader(new ArrayList<>()));
    public final ObservableField<String> top1Title = new ObservableField<>();
    public final ObservableField<String> top2Title = new ObservableField<>();
    public final ObservableField<String> top1_1url = new ObservableField<>();
    public final ObservableField<String> top1_2url = new ObservableField<>();
    public final ObservableField<String> top2_1url = new ObservableField<>();
    public final ObservableField<String> top2_2url = new ObservableField<>();

    public final ObservableField<String> sort_type = new ObservableField<>();
    public final ObservableField<String> area_id = new ObservableField<>();
    public final ObservableField<String> city_id = new ObservableField<>();
    public final ObservableField<String> class_id = new ObservableField<>();
    public final ObservableField<String> sort_dis_type = new ObservableField<>();
    /** "lat,lon" of the user, or null while unknown. */
    public final ObservableField<String> points = new ObservableField<>();

    public final PageInfo mPageInfo = new PageInfo();
    /** Counts shop-list requests; only the newest one's answer is shown, so an older filter's late answer is dropped. */
    private int mShopRequests;
    public final ObservableList<LocationShopListItemViewModel> mLocationShopList = new ObservableArrayList<>();
    public final ItemBinding<LocationShopListItemViewModel> itemBinding =
            ItemBinding.of(BR.viewModel, R.layout.item_near_sop_mvvm);
    /** False once the last page is in; the refresh layout then shows its no-more-data footer. */
    public final ObservableBoolean isHasMore = new ObservableBoolean(true);

    /** Pull to refresh: adverts and the first page again. */
    public final OnRefreshListener onRefreshListener = refreshLayout -> {
        mPageInfo.reset();
        loadAdverts(AppDataUtil.getToken());
        loadShops(AppDataUtil.getToken(), points.get(), refreshLayout::finishRefresh);
    };

    /** Scroll to the end: the next page, while the server reports more. */
    public final OnLoadMoreListener onLoadMoreListener = refreshLayout -> {
        if (!isHasMore.get() || !mPageInfo.getLoadMore()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        loadShops(AppDataUtil.getToken(), points.get(), refreshLayout::finishLoadMore, true);
    };

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /** Loads the adverts and the current page of nearby shops. */
    public void onGetAroundShopData(String key) {
        loadAdverts(key);
        onGetShopListData(key, points.get());
    }

    /** Loads the current page of shops near points; the first page replaces the list, later pages add to it. */
    public void onGetShopListData(String key, String points) {
        loadShops(key, points, null);
    }

    private void loadAdverts(String key) {
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class)
                .getNearbyAdv(key)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(body -> {
                    CommonBean<String> bean = new CommonBean<>(body.string());
                    if (bean.getCode() != 0 || bean.getData() == null) {
                        AppLogUtil.e(bean.getMsg());
                        return;
                    }
                    AdvBean adv = AppJsonUtil.parseStringToBean(bean.getData(), AdvBean.class);
                    ad.set(adv);
                    topImageUrl.clear();
                    topImageUrl.addAll(adv.getSwiper());
                    JSONArray rows = new JSONObject(bean.getData()).optJSONArray("adv");
                    top1Title.set(rows == null ? null : rows.optJSONObject(0) == null ? null : rows.optJSONObject(0).optString("title"));
                    top2Title.set(rows == null ? null : rows.optJSONObject(1) == null ? null : rows.optJSONObject(1).optString("title"));
                    top1_1url.set(picture(adv, 0, 0));
                    top1_2url.set(picture(adv, 0, 1));
                    top2_1url.set(picture(adv, 1, 0));
                    top2_2url.set(picture(adv, 1, 1));
                }, throwable -> AppLogUtil.e(throwable.getMessage())));
    }

    private static String picture(AdvBean adv, int row, int column) {
        if (adv.getAdv().size() <= row || adv.getAdv().get(row).getList().size() <= column) {
            return null;
        }
        return adv.getAdv().get(row).getList().get(column).getAdv_pic_url();
    }

    private void loadShops(String key, String points, Runnable done) {
        loadShops(key, points, done, false);
    }

    /** more asks for the page after the current one; the counter only moves on once that page is in. */
    private void loadShops(String key, String points, Runnable done, boolean more) {
        int page = mPageInfo.getPage() + (more ? 1 : 0), request = ++mShopRequests;
        Map<String, String> params = new HashMap<>();
        putIfSet(params, "key", key);
        putIfSet(params, "points", points);
        putIfSet(params, "sort_type", sort_type.get());
        putIfSet(params, "area_id", area_id.get());
        putIfSet(params, "city_id", city_id.get());
        putIfSet(params, "class_id", class_id.get());
        putIfSet(params, "sort_dis_type", sort_dis_type.get());
        params.put("curpage", String.valueOf(page));
        params.put("pagesize", String.valueOf(mPageInfo.getSize()));
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class)
                .list_app(params)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(body -> {
                    CommonBean<String> bean = new CommonBean<>(body.string());
                    if (bean.getCode() != 0 || bean.getData() == null) {
                        AppLogUtil.e(bean.getMsg());
                    } else {
                        JSONObject datas = new JSONObject(bean.getData());
                        List<SelfOperatedShopsData> shops = AppJsonUtil.parseStringToList(
                                datas.optString("store_list", "[]"), SelfOperatedShopsData.class);
                        // A late answer for a page other than the current one, or to an older request, is dropped.
                        if (page == mPageInfo.getPage() + (more ? 1 : 0) && request == mShopRequests) {
                            if (more) {
                                mPageInfo.nextPage();
                            }
                            if (mPageInfo.isFirstPage()) {
                                mLocationShopList.clear();
                            }
                            for (SelfOperatedShopsData shop : shops) {
                                mLocationShopList.add(item(shop));
                            }
                            // Paging sits in datas or in datas.paged.
                            JSONObject paged = datas.optJSONObject("paged") != null ? datas.optJSONObject("paged") : datas;
                            if (paged.has("page_total")) {
                                mPageInfo.setMaxPage(paged.optInt("page_total"));
                            }
                            isHasMore.set(paged.optBoolean("hasmore", page < mPageInfo.getMaxPage()));
                        }
                    }
                    if (done != null) done.run();
                }, throwable -> {
                    AppLogUtil.e(throwable.getMessage());
                    if (done != null) done.run();
                }));
    }

    private static void putIfSet(Map<String, String> params, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(name, value);
        }
    }

    /** A row of the list; a tap opens the shop's home page. */
    private static LocationShopListItemViewModel item(SelfOperatedShopsData shop) {
        return new LocationShopListItemViewModel(shop.getStore_label(), shop.getStore_name(), shop.getStore_zy(),
                shop.getStore_address(), distance(shop.getDistance()),
                v -> v.getContext().startActivity(new Intent(v.getContext(), StoreHomeActivity.class)
                        .putExtra("store_id", shop.getStore_id())));
    }

    /** Metres as "850m" or "1.2km"; text that is not a number is shown as it is. */
    private static String distance(String metres) {
        if (TextUtils.isEmpty(metres)) {
            return "";
        }
        try {
            double value = Double.parseDouble(metres);
            return value < 1000 ? Math.round(value) + "m" : String.format(java.util.Locale.US, "%.1fkm", value / 1000);
        } catch (NumberFormatException e) {
            return metres;
        }
    }

    @Override
    protected void onCleared() {
        mDisposables.clear();
    }

    /**
     * Binding adapter of the home tab's advert column: replaces the layout's children with one
     * picture per bitmap, full width and in list order. context, margins and scaleType may be null
     * (the layout's context, no margins, FIT_XY); a null list leaves the layout as it is.
     */
    @BindingAdapter(value = {"imageContext", "imageMargins", "imageScaleType", "imageBitmaps"}, requireAll = false)
    public static void addImage(LinearLayout layout, Context context, ViewGroup.MarginLayoutParams margins,
            ImageView.ScaleType scaleType, ArrayList<Bitmap> bitmaps) {
        if (bitmaps == null) {
            return;
        }
        layout.removeAllViews();
        for (Bitmap bitmap : bitmaps) {
            ImageView image = new ImageView(context != null ? context : layout.getContext());
            image.setAdjustViewBounds(true);
            image.setScaleType(scaleType != null ? scaleType : ImageView.ScaleType.FIT_XY);
            image.setImageBitmap(bitmap);
            LinearLayout.LayoutParams params = margins != null ? new LinearLayout.LayoutParams(margins)
                    : new LinearLayout.LayoutParams(0, 0);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.addView(image, params);
        }
    }
}
