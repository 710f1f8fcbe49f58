/*
 * Shows a store's main tab as a TabLayout bound to a ViewPager, with one page for each category
 * the server returns. onAttach keeps the context, onCreateView inflates the layout and finds the
 * pager views, and onViewCreated reads the store id from the arguments and starts the category
 * request. On success, the callback refills shopHomeBean3List and calls initViewPager, which
 * builds one refresh fragment per category. onDestroyView disposes the request so a late reply
 * does not build pages into a view that is gone.
 */
package com.soldevik.mall.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.old.ShopHomeBean3;
import com.soldevik.mall.distribution.MyPagerAdapter;
import com.soldevik.mall.utils.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.ResponseBody;

public class StoreMainFragment extends Fragment{

    private Context mContext;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private  List<ShopHomeBean3>shopHomeBean3List=new ArrayList<>();
    private List<Fragment> mFragmentList;
    private StoreMainFragment shopMainFragment;
    private String mStore_id = "";
    private Disposable mDisposable;

    /**
     * The created fragment is cached in a field, so repeated calls on the same instance return one
     * fragment carrying the first storeId. The argument key "store_id" is what onViewCreated
     * reads.
     */
    public StoreMainFragment newInstance(String storeId) {
        if (shopMainFragment == null) {
            shopMainFragment = new StoreMainFragment();
            Bundle bundle = new Bundle();
            bundle.putString("store_id", storeId);
            shopMainFragment.setArguments(bundle);
        }
        return shopMainFragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_store_main,container,false);
        mTabLayout=view.findViewById(R.id.type_tabLayout);
        mViewPager=view.findViewById(R.id.viewpager_fragment_store);
        // The page list is created fresh with each view, so pages from an earlier view are not
        // carried over.
        mFragmentList=new ArrayList<>();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, or with arguments lacking "store_id", the request is still sent with
        // the empty id. Only the missing-key case also shows a popup.
        if (getArguments()!=null){
            Bundle bundle=getArguments();
            if (bundle.get("store_id")!=null){
                mStore_id=bundle.getString("store_id");
            }else {
                PopupWindowUtil.getmInstance().showSureDialogPopupWindow(getActivity(), null, "链接服务器超时 请稍后再试", null, v -> PopupWindowUtil.getmInstance().dismissPopWindow());
            }
        }
        getShopInformation3(mStore_id,"zh_cn");
    }

    private void initViewPager(){
        // Each category becomes one page whose bundle carries its gc_id as "TypeId" plus the store
        // id; three categories give three pages.
        for (int i=0;i<shopHomeBean3List.size();i++){
            Bundle bundle = new Bundle();
            bundle.putString("TypeId", shopHomeBean3List.get(i).getGc_id());
            bundle.putString("StoreId", mStore_id);
            mFragmentList.add(StoreGoodsTabRefreshFragment.Companion.newInstance(R.layout.fragment_refresh_common, bundle));
        }

        // The limit equals the category count, so every page stays alive. ViewPager raises any
        // value below 1 to 1, so an empty category list still works.
        mViewPager.setOffscreenPageLimit(shopHomeBean3List.size());
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragmentList));
        // setupWithViewPager creates one tab per adapter page, and the loop below then titles them
        // with gc_name. The indexes line up because pages were added in list order.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < shopHomeBean3List.size(); i++) {
            mTabLayout.getTabAt(i).setText(shopHomeBean3List.get(i).getGc_name());
        }
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Selects the first page without a scroll animation.
        mViewPager.setCurrentItem(0,false);
    }

    private void getShopInformation3(String storeId,String language){
        // Called once per created view; onDestroyView disposes this handle.
        mDisposable = RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class)
                .getShopInformation3Data(storeId,language)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        CommonBean commonBean=new CommonBean(responseBody.string());
                        if (commonBean.getCode()!= 0){
                            ToastUtils.show(commonBean.getMsg());
                            AppLogUtil.e(commonBean.getMsg());
                            return;
                        }
                        List<ShopHomeBean3>shopHomeBean3s= AppJsonUtil.parseStringToList(commonBean.getData(),ShopHomeBean3.class);
                        // Old categories are cleared before the new ones are added, so a repeated
                        // reply does not duplicate tabs.
                        if (!shopHomeBean3List.isEmpty()) {
                            shopHomeBean3List.clear();
                        }
                        shopHomeBean3List.addAll(shopHomeBean3s);
                        initViewPager();
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogUtil.e(throwable.getMessage());
                    }
                });

    }
}
