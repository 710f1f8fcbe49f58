/*
 * Shows a store list that can be sorted, paged and searched, and fills it from location-aware
 * requests to the Model. Each time the fragment starts, it asks for fine-location permission. If
 * granted, a location lookup stores "lat,lon" and reloads page 1; if denied, a toast is shown and
 * the list reloads with whatever coordinates are already held. All loading goes through
 * getLoctionDatas, which moves the page counter and sends the sort category, order flag, location,
 * keyword and page. Its callback replaces or extends the list the adapter shares, then settles the
 * refresh layout. The sort tabs, pull-to-refresh, load-more and the EventBus keyword search each
 * change the shared sortCate, aseSort and keyword before calling it.
 */
package com.soldevik.activity.li.fragment.type;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldevik.activity.li.modle.BusMsgStrEvent;
import com.soldevik.mall.R;
import com.soldevik.mall.adapter.ShopRecyAdapter;
import com.soldevik.mall.bean.ShopBean;
import com.soldevik.mall.launcher.MyApplication;
import com.soldevik.mall.mvp.Model;
import com.soldevik.mall.store.StoreHomeActivity;
import com.soldevik.mall.utils.LocationTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AmClassShopFragment extends Fragment implements View.OnClickListener {
    private static final int REQUEST_READ_PHONE_STATE = 17;

    private Context mContext;
    private MyApplication mApplication;

    RecyclerView shop_type_recy;
    SmartRefreshLayout smartRefreshLayout;

    //默认显示
    LinearLayout all_ll;
    TextView all_tv;

    //升序、降序
    LinearLayout buy_ll;
    TextView buy_tv;
    ImageView buy_top_img;

    //远近
    LinearLayout away_ll;
    TextView away_tv;
    ImageView away_top_img;
    private ShopRecyAdapter shopRecyAdapter;
    private List<ShopBean.DatasBean.StoreListBean> mDatasList = new ArrayList<>();
    private boolean buytop = false, awaytop = false;//降序
    /**
     * The 1-based page to request next. A refresh resets it to 1, load-more increments it, and a
     * failed load-more rolls it back so the next attempt asks for the same page.
     */
    private int pages = 1;
    private boolean isChange = false;  //是否切换了选中状态
    private boolean isCanHasMore = true; //判断是否可以加载更多
    private boolean isAway = false;//是否远距离
    private int type = 1;
    private int toplow = 1;
    /**
     * Keeps its initial value until a location callback fires, so requests made earlier, or after
     * permission is denied, pass that initial value.
     */
    public String loctionstring = "";//经纬度，"纬度,经度"

    private Model mModel;

    /**
     * Casts the host activity's Application to MyApplication; the cast throws ClassCastException
     * if the app uses a different Application class.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mApplication = (MyApplication) activity.getApplication();
    }

    /**
     * mContext is the context later handed to the Model and used to build intents in
     * startActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The current search keyword; it persists across tab changes and pulls until a new search
     * event replaces it.
     */
    private String keyword = "";

    /**
     * The permission request runs on every start, so returning to this fragment always triggers a
     * fresh page-1 load through one of the permission result branches.
     */
    @Override
    public void onStart() {
        super.onStart();
        applyLocationPermission();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_type, container, false);
        all_ll = view.findViewById(R.id.all_ll);
        all_ll.setOnClickListener(this::onClick);

        buy_ll = view.findViewById(R.id.buy_ll);
        buy_ll.setOnClickListener(this::onClick);

        away_ll = view.findViewById(R.id.away_ll);
        away_ll.setOnClickListener(this::onClick);
        buy_top_img = view.findViewById(R.id.buy_top_img);
        away_top_img = view.findViewById(R.id.away_top_img);

        shop_type_recy = view.findViewById(R.id.shop_type_recy);
        smartRefreshLayout = view.findViewById(R.id.smartlayout);

        all_tv = view.findViewById(R.id.all_tv);
        buy_tv = view.findViewById(R.id.buy_tv);
        away_tv = view.findViewById(R.id.away_tv);

        return view;
    }

    /**
     * mModel is created here, and getLoctionDatas dereferences it. So no load may happen before
     * this point; the first load comes from onStart, which follows view creation in the fragment
     * lifecycle.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        mModel = new Model(mContext);//业务层，提供数据
    }

    protected void initModel() {
    }

    private int sortCate = 1;  //1 开放 2购买数 3离我最近
    private boolean aseSort = true;  //true正为升序

    /**
     * The single path to the Model. isRefresh true restarts at page 1, and false fetches the page
     * after the last one. The callbacks below decide whether the shared list is replaced or
     * extended.
     */
    private void getLoctionDatas(Boolean isRefresh) {
        if (isRefresh) {
            pages = 1;
        } else {
            pages++;
        }

        Model.ModelInteface.AmClassShopFragmentInterface amClassShopFragmentInterface = new Model.ModelInteface.AmClassShopFragmentInterface() {
            @Override
            public void amClassShopFragmentInterfaceModelSuccess(Context mContext, List<?> lists, boolean isSuccess) {


            }

            // On failure only the page counter is restored; the list keeps its old contents, and
            // both refresh spinners are stopped so the layout does not hang.
            @Override
            public void amClassShopFragmentInterfaceeModelFail(String error) {
                if (!isRefresh) {
                    pages--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            // Whether the list is replaced or appended depends on the page the server reports, not
            // on isRefresh. Any response for page 1 clears mDatasList first, so a refresh replaces
            // stale rows instead of duplicating them.
            @Override
            public void amClassShopFragmentInterfaceModelBackResponse(Context mContext, List<?> lists, ShopBean datas) {
                int curpageNum = datas.getDatas().getCurpage();
                if (1 == curpageNum) {
                    mDatasList.clear();
                }

                mDatasList.addAll(datas.getDatas().getStore_list());
                shopRecyAdapter.notifyDataSetChanged();

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // With page_total 3, a response for page 3 disables further load-more, while pages
                // 1 and 2 re-enable it, which also undoes an earlier no-more-data state after a
                // refresh.
                if (datas.getDatas().getPage_total() == curpageNum) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.resetNoMoreData();
                }
            }
        };


        // The order flag is 2 when aseSort is true and 0 otherwise; sortCate is sent as its
        // decimal string, for example "3" for the distance tab.
        mModel.amAroundActivity(String.valueOf(sortCate), aseSort ? 2 : 0, loctionstring, keyword, pages, amClassShopFragmentInterface);
    }

    /**
     * 获取定位，并按位置刷新店铺列表
     */
    public void initLocationOption() {

        LocationTool.getLocation(new LocationTool.LocationToolBlock() {
            @Override
            public void onGetLocationChange(String p, String c, String d, double lon, double lat) {
                // The latitude comes first: lat 31.2 and lon 121.5 give "31.2,121.5", matching the
                // field's documented format.
                loctionstring = lat + "," + lon;
                getLoctionDatas(true);
            }
        });
    }

    protected void initViews() {
        // Registration is guarded because initViews runs again whenever the view is recreated,
        // while the same fragment instance stays subscribed; the matching unregister is in
        // onDestroy.
        initEventBus();

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));//设置下拉刷新头
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> //下拉刷新
        {
            getLoctionDatas(true);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getLoctionDatas(false));

        shop_type_recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is given mDatasList itself, so the callback changes it in place and only has
        // to call notifyDataSetChanged.
        shopRecyAdapter = new ShopRecyAdapter(getActivity(), mDatasList);
        shop_type_recy.setAdapter(shopRecyAdapter);
        // The row position indexes mDatasList, and its store_id is passed to StoreHomeActivity
        // under the key "store_id".
        shopRecyAdapter.setOnClickInterface(pos ->
                startActivity(StoreHomeActivity.class, "store_id", mDatasList.get(pos).getStore_id()));


        setTabSelection(0);
        initListener();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //动态申请定位权限
    private void applyLocationPermission() {
        // Both result branches end in a page-1 load. The granted branch waits for the location
        // callback, while the denied branch loads at once.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "获取周边门店需要获取您的定位信息，用来获取离你最近的店铺", "确定", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            initLocationOption();
                        } else {
                            ToastUtils.show("定位权限被拒绝，准确获取周边店铺");
                            getLoctionDatas(true);

                        }
                    }
                });
    }


    private void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initListener() {
        all_ll.setOnClickListener(this);
        buy_ll.setOnClickListener(this);
        away_ll.setOnClickListener(this);
        buy_top_img.setOnClickListener(this);
        away_top_img.setOnClickListener(this);
    }


    //提供给店铺搜索接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusMsgStrEvent event) {
        // Only the "searchStoreByKeyword" event is handled; its message becomes the keyword and
        // the list reloads from page 1 with the current sort.
        if (event.getEvent().equals("searchStoreByKeyword")) {
            keyword = event.getMsg();
            pages = 1;
            isChange = true;
            getLoctionDatas(true);
        }
    }


    private void clearAdapterData() {
        shopRecyAdapter.removeAllData();
        shopRecyAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps one string extra into an explicit intent built from mContext.
     */
    public void startActivity(Class<?> activity, String key, String content) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra(key, content);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Each tab first updates the sort state, then highlights itself and reloads page 1. The
        // arrow icon is set after the request is sent and shows the new aseSort value.
        switch (view.getId()) {
            case R.id.all_ll:  //全部
                sortCate = 1;  //默认是开放
                aseSort = true;  //正序
                setTabSelection(0);
                getLoctionDatas(true);
                break;
            case R.id.buy_ll: //购买数，切换升降序
                sortCate = 2;
                // aseSort is shared by the purchase-count and distance tabs, so each tap flips the
                // last value whichever tab set it. Starting from true, tapping buy gives false
                // (order 0, low icon), and then tapping away gives true again (order 2, top icon).
                aseSort = !aseSort;
                setTabSelection(1);
                getLoctionDatas(true);
                buy_top_img.setImageDrawable(aseSort ? getResources().getDrawable(R.drawable.top_yellow) : getResources().getDrawable(R.drawable.low_yellow));
                break;
            case R.id.away_ll://距离，切换升降序
                // Asking for permission here causes a second page-1 load when the result arrives,
                // in addition to the immediate load below, which uses the coordinates already
                // held.
                applyLocationPermission();
                sortCate = 3;
                aseSort = !aseSort;
                setTabSelection(2);
                getLoctionDatas(true);
                away_top_img.setImageDrawable(aseSort ? getResources().getDrawable(R.drawable.top_yellow) : getResources().getDrawable(R.drawable.low_yellow));
                break;
        }
    }

    // 点击tab，做出相应变化
    private void setTabSelection(int index) {
        // All three labels are greyed first, so exactly one is orange for indexes 0 to 2 and none
        // for any other index.
        clearSelection();
        switch (index) {
            case 0:
                all_tv.setTextColor(getResources().getColor(R.color.orangeff6c00));
                break;
            case 1:
                buy_tv.setTextColor(getResources().getColor(R.color.orangeff6c00));
                break;
            case 2:
                away_tv.setTextColor(getResources().getColor(R.color.orangeff6c00));
                break;

        }
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        all_tv.setTextColor(getResources().getColor(R.color.gray));
        buy_tv.setTextColor(getResources().getColor(R.color.gray));
        away_tv.setTextColor(getResources().getColor(R.color.gray));
    }


    /**
     * A two-method callback, one for the purchase-count option and one for the distance option,
     * each taking a position.
     */
    public interface ChocieInterface {
        void buy(int pos);

        void away(int pos);
    }

    @Override
    public void onDestroy() {
        // Pairs with initEventBus, so no keyword events reach this fragment after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
