/*
 * Shows nearby shops with filters for city or district, category and distance, keeping the filter
 * values, paging and shop list in a view model scoped to the host activity. initData wires the ad
 * tiles, banner, search box and three filter popups, starts loading the province-city-district
 * tree, and asks for location permission. A location fix and the area tree meet in getDistrictId,
 * which turns place names into ids, so a location-driven reload waits until the tree has arrived.
 * Each popup pick and onCityChange clears the shop list, sets its view-model field, resets paging
 * and calls onGetShopListData. The area, child-area and category requests are held in mDisposables
 * and cancelled in onDestroy.
 */
package com.soldevik.activity.li.fragment.locationFragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.youth.banner.listener.OnBannerListener;
import com.soldevik.activity.li.fragment.locationFragment.modle.LocationFragmentModle;
import com.soldevik.applibrary.api.RetrofitBuilder;
import com.soldevik.applibrary.api.RetrofitShop;
import com.soldevik.applibrary.api.SelfOperatedShopsData;
import com.soldevik.applibrary.bean.AdvBean;
import com.soldevik.applibrary.bean.AreaBean;
import com.soldevik.applibrary.bean.SwiperBean;
import com.soldevik.applibrary.view.AreaSelect2Dialog;
import com.soldevik.mall.R;
import com.soldevik.mall.adapter.PopAdapter;
import com.soldevik.mall.adapter.PopAreaAdapter;
import com.soldevik.mall.adapter.PopTypeAdapter;
import com.soldevik.mall.databinding.FragmentLocationMainNBinding;
import com.soldevik.mall.launcher.MyApplication;
import com.soldevik.mall.main.MainSearchActivity;
import com.soldevik.mall.shop.ProductDetailsActivity;
import com.soldevik.mall.store.StoreHomeActivity;
import com.soldevik.mall.utils.LocationTool;
import com.soldevik.mall.utils.PatternUtil;
import com.soldevik.mall.utils.PopupWindowUtil;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnTvItemClickListener so views for self-operated shops can send taps here, where
 * onTvItemClick opens the matching store page.
 */
public class LocationFragment extends Fragment implements LocationFragmentModle.OnTvItemClickListener {

    //声明对象
    private FragmentLocationMainNBinding mBinding;
    /**
     * Carries the filter fields (area_id, city_id, class_id, sort_dis_type, sort_type, points),
     * the paging state in mPageInfo and mLocationShopList, which every reload in this class goes
     * through.
     */
    private LocationFragmentViewHolder mViewModel;

    private Context mContext;
    private MyApplication mApplication;
    /**
     * Created on the first selectCity call that finds the area tree loaded, then reused on later
     * taps.
     */
    private AreaSelect2Dialog areaSelDialog;
    /**
     * Read by view id in onTvItemClick, so its order must match the ids given to the clicked
     * views.
     */
    private List<SelfOperatedShopsData> selfOperatedShops = new ArrayList<>();
    /**
     * When requestCountyData fills it, index 0 is a whole-city entry, which is why the area popup
     * maps position 0 to mCityId.
     */
    private List<AreaBean> mAreaList = new ArrayList<>();//地址
    /**
     * The province, city and district ids come from name matching in getDistrictId, and mCityId
     * also from the child-area response; mAreaId and mAreaName are set only by the city dialog.
     */
    private String mCityId,mProvinceId,mDistrictId,mAreaId,mAreaName,mProvinceName,mDistrictName;
    /**
     * Default city name used by the tvCity child-area request until a location fix or a dialog
     * choice replaces it.
     */
    private String mCityName = "深圳市";//用户城市
    /**
     * Six labels whose positions double as sort_dis_type codes: position 0 clears the filter and
     * positions 1 to 5 are sent as strings.
     */
    private List<String> mDistanceList = new ArrayList<>();//距离集合
    /**
     * Category popup entries, rebuilt on each open with an all-categories entry at index 0.
     */
    private List<AroundTypeBean> mAroundTypeList = new ArrayList<>();//品类集合
    /**
     * Full area tree from requestProviceData; while it is empty, selectCity does nothing and a
     * location fix does not trigger a reload.
     */
    private List<AreaBean> mAreaBeanList = new ArrayList<>();//地址集合
    /**
     * Once disposed in onDestroy, a CompositeDisposable also disposes anything added later, so
     * requests started after that never deliver.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The casts need the host context to be an Activity whose Application is MyApplication;
        // any other host throws ClassCastException here.
        mApplication = (MyApplication)((Activity)context).getApplication();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so filters, paging and the loaded shop list outlive this
        // fragment's view and are shared with any other fragment of that activity asking for the
        // same class.
        mViewModel = new ViewModelProvider(requireActivity()).get(LocationFragmentViewHolder.class);
        //页面
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_location_main_n,container,false);
        mBinding.setViewModel(mViewModel);//ViewModel实例对象
        // Ties the binding to this fragment's lifecycle so lifecycle-aware values in the view
        // model update the layout only while the fragment is active.
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation; the size checks inside initData keep lists retained by the
        // fragment instance from being filled twice.
        initData();
    }

    public void initData() {
        // mDistanceList survives view recreation with the fragment, so the labels are added only
        // on the first pass.
        if (mDistanceList.size() == 0 ) {
            mDistanceList.add(getString(R.string.nearby));
            mDistanceList.add(getString(R.string.Within500m));
            mDistanceList.add("500m-1km");
            mDistanceList.add("1km-2km");
            mDistanceList.add("2km-5km");
            mDistanceList.add(getString(R.string.Over5km));
        }

        //定位权限
        RxPermissions permissions = new RxPermissions(this);
        // Shows a manual-location label while permission is missing; the automatic permission
        // request at the end of initData does not toast on refusal.
        if (!permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mBinding.locationTvName.setText("手动定位");
        }

        mBinding.locationTvName.setOnClickListener(v-> {
                // Permission is checked at tap time: without it the tap requests it again,
                // toasting if it was refused for good; with it the tap opens the city dialog.
                if (!permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
                    applyLocationPermission(true);
                else selectCity();
        });

        mBinding.topImg11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The four tiles read adv[0].list[0], adv[0].list[1], adv[1].list[0] and
                    // adv[1].list[1]; missing ad data, a short list or a null URL throws into the
                    // catch below, so the tap does nothing.
                    String url4 = mViewModel.ad.get().getAdv().get(0).getList().get(0).getAdv_pic_url();
                    // A goods_id= match is checked first, so a URL with both keys opens the
                    // product; a URL with neither is ignored.
                    if (url4.indexOf("goods_id=") != -1) {
                        String id = PatternUtil.getGoodsId(url4);
                        startGoodsDetail(id);
                    } else if (url4.indexOf("store_id=") != -1) {
                        String id = PatternUtil.getStoreId(url4);
                        startStoreDetail(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mBinding.topImg12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same handling as the first tile, reading the second entry of the first ad
                    // group.
                    String url4 = mViewModel.ad.get().getAdv().get(0).getList().get(1).getAdv_pic_url();
                    if (url4.indexOf("goods_id=") != -1) {
                        String id = PatternUtil.getGoodsId(url4);
                        startGoodsDetail(id);
                    } else if (url4.indexOf("store_id=") != -1) {
                        String id = PatternUtil.getStoreId(url4);
                        startStoreDetail(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mBinding.topImg21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same handling, reading the first entry of the second ad group.
                    String url4 = mViewModel.ad.get().getAdv().get(1).getList().get(0).getAdv_pic_url();
                    if (url4.indexOf("goods_id=") != -1) {
                        String id = PatternUtil.getGoodsId(url4);
                        startGoodsDetail(id);
                    } else if (url4.indexOf("store_id=") != -1) {
                        String id = PatternUtil.getStoreId(url4);
                        startStoreDetail(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mBinding.topImg22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same handling, reading the second entry of the second ad group.
                    String url4 = mViewModel.ad.get().getAdv().get(1).getList().get(1).getAdv_pic_url();
                    if (url4.indexOf("goods_id=") != -1) {
                        String id = PatternUtil.getGoodsId(url4);
                        startGoodsDetail(id);
                    } else if (url4.indexOf("store_id=") != -1) {
                        String id = PatternUtil.getStoreId(url4);
                        startStoreDetail(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mBinding.topImg.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The clicked banner position indexes the swiper list; only a null check on the ad
                // data and an empty-URL check guard it, then the same goods-before-store URL rule
                // as the tiles applies.
                if (mViewModel.ad.get() != null) {
                    if (!TextUtils.isEmpty(mViewModel.ad.get().getSwiper().get(position).getAdv_pic_url())) {
                        String url4 = mViewModel.ad.get().getSwiper().get(position).getAdv_pic_url();
                        if (url4.indexOf("goods_id=") != -1) {
                            String id = PatternUtil.getGoodsId(url4);
                            startGoodsDetail(id);
                        } else if (url4.indexOf("store_id=") != -1) {
                            String id = PatternUtil.getStoreId(url4);
                            startStoreDetail(id);
                        }
                    }
                }
            }
        });

        //搜索
        mBinding.searchEdit.setOnClickListener(v->startActivity(new Intent(getActivity(), MainSearchActivity.class)));

        //选择距离
        mBinding.tvDistance.setOnClickListener(v->showDistancePopupWindow());
        //选择城市
        mBinding.tvCity.setOnClickListener(v -> requestCountyData(false,mCityName));
        //选择品类
        mBinding.tvClassification.setOnClickListener(v -> requestTypeData());

        // Loads the area tree only while none is held; its success branch resolves ids and starts
        // a shop-list reload.
        if (mAreaBeanList.size() == 0) requestProviceData();
        // sort_type is set only here in this class, before the around-shop request and before any
        // location fix.
        mViewModel.sort_type.set("4");
        //附近的店铺
        mViewModel.onGetAroundShopData(AppDataUtil.getToken());
        //定位
        applyLocationPermission(false);
    }

    /**
     * Shared by the ad tiles and banner; the id extracted from the ad URL is passed under the
     * goods_id extra.
     */
    private void startGoodsDetail(String goodsId) {
        Intent intent = new Intent(getActivity(),ProductDetailsActivity.class);
        intent.putExtra("goods_id",goodsId);
        startActivity(intent);
    }

    /**
     * Shared by the ad tiles and banner; the id is passed under the store_id extra, the same key
     * onTvItemClick uses.
     */
    private void startStoreDetail(String storeId) {
        Intent intent = new Intent(getActivity(),StoreHomeActivity.class);
        intent.putExtra("store_id",storeId);
        startActivity(intent);
    }

    //获取定位
    public void initGoogleLocation() {
        // 开始定位
        LocationTool.getLocation(new LocationTool.LocationToolBlock() {
            @Override
            public void onGetLocationChange(String province, String city, String district, double longitude, double latitude) {
                // The province and district names must equal the area tree's names exactly for
                // getDistrictId to find ids.
                mCityName = city;
                mProvinceName = province;
                mDistrictName = district;
                // Saved as latitude first, then longitude: latitude 22.5 and longitude 114.1
                // become "22.5,114.1", the string every later onGetShopListData call passes.
                mViewModel.points.set(latitude + "," + longitude);
                // 位置名
                mBinding.locationTvName.setText(city);
                // Without the tree no ids can be resolved, so the reload here is skipped;
                // requestProviceData's success branch later reads the names saved above.
                if (mAreaBeanList.size() > 0) {
                    getDistrictId();

                    // If the city name matched nothing, mCityId keeps its earlier value and that
                    // is what area_id receives.
                    mViewModel.area_id.set(mCityId);
                    // Paging goes back to the start before the list is cleared and refetched, so
                    // the new results are loaded from the first page.
                    mViewModel.mPageInfo.reset();
                    if (!mViewModel.mLocationShopList.isEmpty()) mViewModel.mLocationShopList.clear();
                    mViewModel.onGetShopListData(AppDataUtil.getToken(), mViewModel.points.get());
                }
            }
        });
    }

    //定位权限判断
    private void applyLocationPermission(boolean isToast) {
        // 定位
        new RxPermissions(this).requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(
                new io.reactivex.rxjava3.functions.Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // Only a grant starts location; both refusal branches leave the label and
                        // the shop list unchanged.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            AppLogUtil.d("ACCESS_COARSE_LOCATION"+"权限同意");
                            initGoogleLocation();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            AppLogUtil.e("ACCESS_COARSE_LOCATION"+"权限被拒绝");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            AppLogUtil.e("ACCESS_COARSE_LOCATION"+"权限被拒绝");
                            // isToast is true only for the label tap, so the automatic request
                            // from initData never shows this toast.
                            if (isToast) ToastUtils.show("需要手动开启定位权限");

                        }
                    }
                }, e -> Log.e("TAG", e.toString()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the pending requests in mDisposables so their callbacks do not reach the
        // binding, which is cleared next.
        mDisposables.dispose();

        mBinding = null;
    }

    @Override
    public void onTvItemClick(View view) {
        // The clicked view's id is used as a list index, so views must carry ids 0 to n-1 in the
        // order of selfOperatedShops; any other id throws IndexOutOfBoundsException.
        int id = view.getId();
        SelfOperatedShopsData data = selfOperatedShops.get(id);
        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
        intent.putExtra("store_id",data.getStore_id());
        startActivity(intent);
    }

    /**
     * Walks the tree in three levels, searching cities only under a matching province and
     * districts only under a matching city, with names compared exactly and empty names never
     * matching. Each match stores its id in mProvinceId, mCityId or mDistrictId; unmatched levels
     * keep earlier values. Example: names P, C and D nested in that order set all three ids, but a
     * misspelt D leaves mDistrictId as it was. The return value is ignored by the callers here,
     * which read the fields.
     */
    private String getDistrictId(){
        if (mAreaBeanList.size() == 0) return "";
        for (AreaBean area:mAreaBeanList
             ) {
            if (!TextUtils.isEmpty(mProvinceName) && mProvinceName.equals(area.getArea_name())) {//省名称
                mProvinceId = area.getArea_id();
                for (AreaBean city:area.getChildList()
                     ) {
                    if (!TextUtils.isEmpty(mCityName) && mCityName.equals(city.getArea_name())) {//城市名称
                        mCityId = city.getArea_id();
                        for (AreaBean district:city.getChildList()
                             ) {
                            if (!TextUtils.isEmpty(mDistrictName) && mDistrictName.equals(district.getArea_name())) {
                                mDistrictId = district.getArea_id();//区县Id
                                break;
                            }
                        }
                    }
                }
            }
        }
        return mDistrictId;
    }

    //选择城市弹窗
    private void selectCity() {
        // The dialog is built from the loaded tree, so a tap before the tree arrives does nothing.
        if (mAreaBeanList.size() == 0) return;
        if (areaSelDialog == null) {
            areaSelDialog = new AreaSelect2Dialog(getContext(),mAreaBeanList, false);
            areaSelDialog.setOnAreaSelectListener(new AreaSelect2Dialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelect(AreaBean province, AreaBean city, AreaBean area) {
                    // Only names and the district id are taken from the pick; the city id comes
                    // back from requestCountyData, which also writes mAreaId to area_id.
                    mCityName = city.getArea_name();//切换城市
                    mAreaId = area.getArea_id();//区县id
                    mAreaName = area.getArea_name();//区县名称
                    //位置名
                    if (!TextUtils.isEmpty(mCityName)) {
                        mBinding.locationTvName.setText(mCityName);
                    }
                    //城市切换更新数据
                    requestCountyData(true, mCityName);
                    areaSelDialog.dismissDialog();
                }

                @Override
                public void onAreaSelect(String provinceCode, String cityCode, String areaCode, String streetCode) {

                }
            });
            areaSelDialog.showDialog();
        } else {
            areaSelDialog.showDialog();
        }
    }

    //切换城市筛选归零
    private void onCityChange() {
        // A city change drops the category and distance filters but keeps the area_id that
        // requestCountyData set just before calling this.
        mViewModel.class_id.set("");
        mViewModel.sort_dis_type.set("");
        // Labels the district picked in the dialog, or whole city when that pick had no name.
        if (!TextUtils.isEmpty(mAreaName)) {
            mBinding.nearbyDistrinctTv.setText(mAreaName);
        } else {
            mBinding.nearbyDistrinctTv.setText(getString(R.string.wholecity));
        }
        mBinding.nearbyCategoryTv.setText(getString(R.string.AllCategories));
        mBinding.nearbyDistanceTv.setText(getString(R.string.distance));
        mViewModel.mPageInfo.reset();//页码
        if (!mViewModel.mLocationShopList.isEmpty()) mViewModel.mLocationShopList.clear();
        mViewModel.onGetShopListData(AppDataUtil.getToken(), mViewModel.points.get());
    }

    //获取地址选择的省市区集合
    private void requestProviceData() {
        // The body is read and parsed on an io thread because responseBody.string() blocks; only
        // the result handling moves to the main thread, where views and the view model are
        // touched.
        mDisposables.add(RetrofitBuilder.INSTANCE.build()
                .onGetAreaListAllData(AppDataUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(responseBody -> {
                    CommonBean<String> commonBean = new CommonBean<String>(responseBody.string());
                    JsonObject jobj = JsonParser.parseString(commonBean.getData()).getAsJsonObject();
                    // Areas are parsed only from a JSON array under list.
                    if(jobj.get("list").isJsonArray())
                        return AppJsonUtil.parseStringToList(jobj.get("list").toString(),AreaBean.class);
                    return null;
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> {
                            // A missing or empty result leaves the tree already held in
                            // mAreaBeanList untouched.
                            if (it != null && it.size() > 0) {
                                mAreaBeanList.clear();
                                mAreaBeanList.addAll(it);
                                // Uses whatever location names are stored; before any location fix
                                // they are null, nothing matches, and area_id gets the current
                                // mCityId.
                                getDistrictId();
                                mViewModel.area_id.set(mCityId);
                                if (!mViewModel.mLocationShopList.isEmpty()) mViewModel.mLocationShopList.clear();
                                mViewModel.onGetShopListData(AppDataUtil.getToken(), mViewModel.points.get());
                            }
                        },
                        throwable -> {
                            AppLogUtil.d("地址数据",throwable.getMessage());
                        }));
    }

    //层级关系接口
    private void requestCountyData(boolean isTap,String name) {
        // Fetches the child areas of the named city. With isTap true (city dialog) the result is
        // applied to the filters through onCityChange; with isTap false (tvCity tap) it only
        // refreshes mAreaList and opens the district popup.
        mDisposables.add(RetrofitClient.getInstance()
                .getRetrofit()
                .create(RetrofitShop.class)
                .getChildrenArea(AppDataUtil.getToken(), name)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        CommonBean<String> commonBean = new CommonBean<String>(responseBody.string());
                        // Throwing inside the consumer makes RxJava end this subscription and pass
                        // the exception to the error consumer below, which toasts the server
                        // message.
                        if (commonBean.getCode() != 0) {
                            throw new Exception(commonBean.getMsg());
                        }
                        JsonObject jobj = JsonParser.parseString(commonBean.getData()).getAsJsonObject();
                        // Replaced on both paths, so position 0 of the next area popup filters by
                        // this city.
                        mCityId = jobj.get("city_id").getAsString();
                        mViewModel.city_id.set(mCityId);
                        // mAreaId is set only by a dialog selection, so it is applied only on
                        // that path.
                        if (isTap) mViewModel.area_id.set(mAreaId);
                        // If areaList is not an array, mAreaList keeps the districts it already
                        // held.
                        if(jobj.get("areaList").isJsonArray()) {
                            mAreaList.clear();
                            // This entry carries only a name; showAreaPopupWindow maps position 0
                            // to mCityId instead of reading its id.
                            mAreaList.add(new AreaBean(getString(R.string.wholecity)));
                            //地址
                            mAreaList.addAll(AppJsonUtil.parseStringToList(jobj.get("areaList").toString(), AreaBean.class));
                        }
                        if (isTap) onCityChange();
                        else showAreaPopupWindow();

                    }
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                    AppLogUtil.e(throwable.getMessage());
                }));
    }

    //获取全部分类
    private void requestTypeData() {
        // Fetched again on every category tap; the popup opens only after a successful response.
        mDisposables.add(RetrofitClient.getInstance()
                .getRetrofit()
                .create(RetrofitShop.class)
                .getAroundType(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        CommonBean<String> commonBean = new CommonBean<String>(responseBody.string());
                        // Same code check as requestCountyData: a non-zero code ends in the toast
                        // below and no popup opens.
                        if (commonBean.getCode() != 0) {
                            throw new Exception(commonBean.getMsg());
                        }
                        // Cleared before rebuilding so the all-categories entry stays at index 0
                        // and repeated taps do not pile up duplicates.
                        mAroundTypeList.clear();
                        JsonObject jobj = JsonParser.parseString(commonBean.getData()).getAsJsonObject();
                        JsonElement je = jobj.get("cate_list");
                        mAroundTypeList.add(new AroundTypeBean(getString(R.string.AllCategories)));
                        // If cate_list is not an array, the popup shows only the all-categories
                        // entry.
                        if(je.isJsonArray())
                            mAroundTypeList.addAll(AppJsonUtil.parseStringToList(je.getAsJsonArray().toString(),AroundTypeBean.class));
                        showTypePopupWindow();
                    }
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                    AppLogUtil.e(throwable.getMessage());
                }));
    }

    //选择地址弹窗
    private void showAreaPopupWindow() {
        // All three filter popups anchor on tvDistance through one PopupWindowUtil instance, and
        // each pick dismisses it after starting the reload.
        PopupWindowUtil.getmInstance().setNearbottomPop(mContext, mBinding.tvDistance, mAreaList, new PopAreaAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                if (!mViewModel.mLocationShopList.isEmpty()) mViewModel.mLocationShopList.clear();

                // Whole city filters by the city id from the last child-area response rather than
                // by a district id.
                if (position ==0) mViewModel.area_id.set(mCityId);
                else mViewModel.area_id.set(mAreaList.get(position).getArea_id());

                mViewModel.mPageInfo.reset();
                mBinding.nearbyDistrinctTv.setText(position ==0 ?getString(R.string.wholecity) : mAreaList.get(position).getArea_name());//全城item
                //点击刷新接口
                mViewModel.onGetShopListData(AppDataUtil.getToken(), mViewModel.points.get());
                PopupWindowUtil.getmInstance().dismissPopWindow();
            }
        });
    }
    //选择品类弹窗
    private void showTypePopupWindow() {
        PopupWindowUtil.getmInstance().setNearbottomPop(mContext, mBinding.tvDistance, mAroundTypeList, new PopTypeAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                if (!mViewModel.mLocationShopList.isEmpty()) mViewModel.mLocationShopList.clear();

                // An empty class_id means no category filter.
                if (position ==0) mViewModel.class_id.set("");//初始id
                else mViewModel.class_id.set(mAroundTypeList.get(position).getGc_id());

                mViewModel.mPageInfo.reset();
                //下拉栏更新
                mBinding.nearbyCategoryTv.setText(position ==0 ?getString(R.string.AllCategories) : mAroundTypeList.get(position).getGc_name());//全部品类item
                //刷新接口
                mViewModel.onGetShopListData(AppDataUtil.getToken(), mViewModel.points.get());
                PopupWindowUtil.getmInstance().dismissPopWindow();
            }
        });
    }
    //选择距离弹窗
    private void showDistancePopupWindow() {
        PopupWindowUtil.getmInstance().setNearbottomPop(mContext, mBinding.tvDistance, mDistanceList, new PopAdapter.OnclickInterface() {
            @Override
            public void getPostion(int position) {
                if (!mViewModel.mLocationShopList.isEmpty()) mViewModel.mLocationShopList.clear();

                // The position is sent as the distance code: tapping 1km-2km at index 3 sends "3",
                // while index 0 sends an empty string to drop the filter.
                if (position ==0) mViewModel.sort_dis_type.set("");//初始id
                else mViewModel.sort_dis_type.set(String.valueOf(position));//具体距离
                mViewModel.mPageInfo.reset();
                //下拉栏更新
                mBinding.nearbyDistanceTv.setText(position ==0?getString(R.string.distance) : mDistanceList.get(position));
                //点击刷新接口
                mViewModel.onGetShopListData(AppDataUtil.getToken(), mViewModel.points.get());
                PopupWindowUtil.getmInstance().dismissPopWindow();
            }
        });
    }
}
