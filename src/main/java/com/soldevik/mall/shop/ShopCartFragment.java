/*
 * Shows the logged-in user's shopping cart in a refreshable list, lets the user select items, and
 * switches between a checkout mode and a delete mode. Each time the fragment becomes visible
 * (onResume while not hidden, or onHiddenChanged to shown), initData checks the stored token. With
 * no token it shows a dialog that restarts the task at LoginActivity; otherwise it wires the click
 * listeners once and reloads. Reloading refreshes the activity-scoped view model and fetches the
 * cart through Retrofit, and initcart parses the result and creates or refreshes ShopCartAdapter.
 * Both the adapter and NetRun are given the same Handler, which updates totals, forwards quantity
 * changes to NetRun and reloads after a deletion.
 */
package com.soldevik.mall.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvenia.baselibrary.adpter.BaseItemDecoration;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.garvenia.baselibrary.utils.SmartRefreshLayoutUtil;
import com.garvenia.baselibrary.utils.SystemUtil;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.applibrary.bean.ShoppingCardBean;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.constant.ShopCartConstant;
import com.soldevik.mall.databinding.FragmentShopCartBinding;
import com.soldevik.mall.launcher.MyApplication;
import com.soldevik.mall.shop.cart.ShoppingCartViewHolder;
import com.soldevik.mall.shop.order.OrderSureActivity;
import com.soldevik.mall.utils.PopupWindowUtil;
import com.soldevik.parse.NetRun;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class ShopCartFragment extends Fragment implements OnRefreshListener {
    private FragmentShopCartBinding mBinding;
    /**
     * Recreated on every initNet with the shared handler, so the delete click and the
     * SETCART_NUMBER path always use the most recent instance.
     */
    private NetRun netRun;
    private MyApplication mApplication;
    /**
     * Obtained with ViewModelProvider(requireActivity()), so it is scoped to the host activity
     * rather than to this fragment.
     */
    private ShoppingCartViewHolder mViewModel;
    private Context mContext;
    /**
     * Stays null until the first load returns a non-empty cart list; after that it is reused and
     * only refreshed.
     */
    private ShopCartAdapter mAdapter;
    /**
     * Mirrors the adapter's all-selected state: the select-all click flips it and every
     * TOTAL_PRICE message overwrites it, so the next click inverts whatever was last reported.
     */
    private boolean ispickall = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Casting assumes the host is an Activity whose Application is MyApplication; any other
        // host throws ClassCastException here.
        mApplication = (MyApplication) ((Activity) context).getApplication();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(requireActivity()).get(ShoppingCartViewHolder.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_cart, container, false);
        // Binds the shared view model to the layout; its tvTitleString, llNullVisibility and
        // tvManagementVisibility fields drive the header and the empty state.
        mBinding.setViewModel(mViewModel);
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.smartlayout.setOnRefreshListener(this);
        // The whole cart arrives in one request with no paging, so only pull-to-refresh is
        // enabled.
        mBinding.smartlayout.setEnableLoadMore(false);
        mViewModel.tvTitleString.set(getString(R.string.my_shopping_cart));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the displayed total before reloading; the real value is written later by a
        // TOTAL_PRICE message.
        mBinding.tvPrice.setText("￥0.0");
        // A hidden fragment does not reload here; onHiddenChanged handles the moment it is shown
        // again.
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
                initData();
        }
    }

    /**
     * Runs each time the cart becomes visible. Without a token it shows a dialog whose button
     * opens LoginActivity. With a token it installs the listeners on the first call only, then
     * reloads the cart.
     */
    public void initData() {
        if (TextUtils.isEmpty(AppDataUtil.getToken())) {
            PopupWindowUtil.getmInstance().showSureDialogPopupWindow(getActivity(), null, "您还没有登录 请登录！", null, new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every existing activity in the
                    // task, so Back cannot return to the cart after logging in.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        } else {
            // isfirst makes sure the listeners and the item decoration are added only once;
            // calling addItemDecoration again on every reload would stack the spacing.
            if(isfirst){
                isfirst=false;
            initView();
             }
            initNet();
        }
    }

    private boolean isfirst=true;
    private void initView() {
        // Asks the adapter to set every item to the opposite of the last known all-selected state.
        // The click does nothing until an adapter exists.
        mBinding.llPickall.setOnClickListener(v -> {
            if (mAdapter != null) {
                mAdapter.selectAllGoodsPick(!ispickall);
                ispickall=!ispickall;
            }
        });
        // The management button's text serves as the mode flag. When it reads find_reminder334,
        // the click enters delete mode: the price is hidden and settlement becomes delete.
        // Otherwise the click returns to checkout mode, resets the count label to zero and has the
        // adapter recompute the total.
        mBinding.tvManagement.setOnClickListener(v -> {
            if (mBinding.tvManagement.getText().toString().equals(getString(R.string.find_reminder334))) {
                mBinding.tvManagement.setText(getString(R.string.complete));
                mBinding.tvGl.setVisibility(View.GONE);
                mBinding.tvPrice.setVisibility(View.GONE);
                mBinding.tvSettlement.setText(getString(R.string.delete));
            } else {
                mBinding.tvManagement.setText("" +getString(R.string.find_reminder334));
                mBinding.tvGl.setVisibility(View.VISIBLE);
                mBinding.tvPrice.setVisibility(View.VISIBLE);
                mBinding.tvSettlement.setText(getString(R.string.balance)+"（0）");
                mAdapter.getTotalPrice();
            }
        });

        // Reads the mode from tvManagement. In delete mode it sends the ids from
        // getSelectGoodsId(false) to NetRun. In checkout mode it passes the ids from
        // getSelectGoodsId(true) to OrderSureActivity as cart_id, with ifcart set to "1". A null
        // id means nothing is selected and only shows a toast.
        mBinding.tvSettlement.setOnClickListener(v -> {
            if (mBinding.tvManagement.getText().toString().equals(getString(R.string.complete))) { // 管理时候
                String id = mAdapter.getSelectGoodsId(false);
                if (id == null) {
                    ToastUtils.show(getString(R.string.find_reminder337));
                    return;
                }
                netRun.delCartGoods(id);
            } else {
                if (mAdapter == null) {
                    ToastUtils.show("请先添加商品到购物车");
                    return;
                }
                String id = mAdapter.getSelectGoodsId(true);
                if (id == null) {
                    ToastUtils.show(getString(R.string.find_reminder337));
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("cart_id", id);
                mBundle.putString("ifcart", "1");
                Intent it = new Intent(requireActivity(), OrderSureActivity.class);
                it.putExtras(mBundle);
                startActivity(it);
            }
        });

        // Adds 8dp spacing around the list items, converted to pixels with dip2px so it scales
        // with screen density.
        mBinding.recyclerView.addItemDecoration(new BaseItemDecoration(0, SystemUtil.dip2px(mContext, 8), SystemUtil.dip2px(mContext, 8), SystemUtil.dip2px(mContext, 8), SystemUtil.dip2px(mContext, 8), SystemUtil.dip2px(mContext, 8), mContext));
    }


    /**
     * Called on each visible reload and on pull-to-refresh. It refreshes the view model's header
     * data, replaces NetRun with one bound to handler, then requests the cart list.
     */
    private void initNet() {
        mViewModel.getHouseUI(AppDataUtil.getToken());
        netRun = new NetRun(mContext, handler);
        getShoppingCard(AppDataUtil.getToken());
    }


    /**
     * Success goes to initcart and errors are toasted and logged. The filter lets every emission
     * through.
     */
    public void getShoppingCard(String access_token) {
        RetrofitClient.getInstance()
                .getRetrofit()
                .create(RetrofitInterface.class)
                .onGetShoppingCardList2(access_token)
                .compose(RxScheduler.Flo_io_main())
                .filter(responseBody -> true)
                .subscribe(this::initcart, error -> {
                    ToastUtils.show(error.getMessage());
                    AppLogUtil.e(error.getMessage());
                });
    }

    /**
     * Parses the body by hand. Only a JSON object with an object-valued datas field is mapped to
     * ShoppingCardBean; anything else leaves the freshly constructed bean. A null or empty
     * cart_list clears the adapter and shows the empty state. A non-empty list shows the
     * management button and ends by asking the adapter for the total.
     */
    private void initcart(ResponseBody responseBody) throws IOException, JSONException {
        ShoppingCardBean shoppingCardBean = new ShoppingCardBean();
        JsonElement json;
        try {
            json = JsonParser.parseReader(responseBody.charStream());
        } finally {
            // Closes the body in finally, so the response is released even when parsing throws.
            responseBody.close();
        }
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject.has("datas")) {
                JsonElement shoppingCard = jsonObject.get("datas");
                if (shoppingCard.isJsonObject()) {
                    JsonObject datas = shoppingCard.getAsJsonObject();
                    Gson gson = new Gson();
                    shoppingCardBean = gson.fromJson(datas, ShoppingCardBean.class);
                }
            }
        }
        if (shoppingCardBean.getCart_list() != null) {
            if (shoppingCardBean.getCart_list().size() == 0) {
                if (mAdapter != null) {
                    mAdapter.refreshData(new ArrayList<>());
                }
                mViewModel.llNullVisibility.set(View.VISIBLE);
                mViewModel.tvManagementVisibility.set(View.GONE);
                mViewModel.tvTitleString.set(getString(R.string.my_shopping_cart));
            } else {
                mViewModel.llNullVisibility.set(View.GONE);
                mViewModel.tvManagementVisibility.set(View.VISIBLE);
                if (mAdapter == null) {
                    // The adapter receives handler so that it can post selection and quantity
                    // messages back to this fragment.
                    mAdapter = new ShopCartAdapter(mContext, shoppingCardBean.getCart_list(), handler);
                    mBinding.lvList.setAdapter(mAdapter);
                } else {
                    mAdapter.refreshData(shoppingCardBean.getCart_list());
                }
                mViewModel.tvTitleString.set(getString(R.string.my_shopping_cart));
                mAdapter.getTotalPrice();
            }
        } else {
            if (mAdapter != null) {
                mAdapter.refreshData(new ArrayList<>());
            }
            mViewModel.llNullVisibility.set(View.VISIBLE);
            mViewModel.tvManagementVisibility.set(View.GONE);
            mViewModel.tvTitleString.set(getString(R.string.my_shopping_cart));
        }
    }

    /**
     * Handler created without a Looper argument, so it is bound to the Looper of the thread that
     * constructs the fragment. It dispatches on msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map;
            switch (msg.what) {
                // Expects a map with price (float), num (int) and isall (boolean). The count on
                // the settlement button is rewritten only outside delete mode, so the delete label
                // is kept. Example: price 12.5 and num 2 show ￥12.5 and the balance label with
                // （2）. Any cast failure is caught and logged.
                case ShopCartConstant.TOTAL_PRICE:
                    try {
                        if (msg.obj != null) {
                            map = (Map<String, Object>) msg.obj;
                            float price = (float) map.get("price");
                            int num = (int) map.get("num");
                            boolean isall = (boolean) map.get("isall");
                            if (!mBinding.tvManagement.getText().toString().equals(getString(R.string.complete)))
                                mBinding.tvSettlement.setText(String.format("%s（%d）", getString(R.string.balance), num));
                            mBinding.tvPrice.setText(String.format("￥%s", price));
                            mBinding.ivAll.setImageResource(isall ? R.drawable.check_red_2 : R.drawable.check_red_1);
                            ispickall=isall;
                        }
                    } catch (Exception e) {
                        AppLogUtil.e(e);
                    }
                    break;
                // Forwards the cart_id and the new quantity string from the map to NetRun.
                case ShopCartConstant.SETCART_NUMBER:
                    if (msg.obj != null) {
                        map = (Map<String, Object>) msg.obj;
                        String id = (String) map.get("cart_id");
                        String number = (String) map.get("num");
                        netRun.upCartGoodsNum(id, number);
                    }
                    break;
                // Expects a map. With no error key, the same object is passed to the adapter's
                // setNumber; otherwise a busy toast is shown.
                case 1021:
                    if (msg.obj != null) {
                        map = (Map<String, Object>) msg.obj;
                        String error = (String) map.get("error");
                        if (error == null) {
                            mAdapter.setNumber((Map<String, String>) msg.obj);
                        } else {
                            ToastUtils.show(getString(R.string.systembusy));
                        }
                    }
                    break;
                case 1022:
                    // An obj equal to "1" reloads the cart and toasts success; any other value
                    // toasts failure.
                    if (msg.obj.equals("1")) {
                        getShoppingCard(AppDataUtil.getToken());
                        ToastUtils.show(getString(R.string.act_del_success));
                    } else {
                        ToastUtils.show(getString(R.string.act_del_fail));
                    }
                    break;
                // Cases 2021, 2022 and 2074 each show only the busy toast.
                case 2021:
                    ToastUtils.show(getString(R.string.systembusy));
                    break;
                case 2022:
                    ToastUtils.show(getString(R.string.systembusy));
                    break;
                case 2074:
                    ToastUtils.show(getString(R.string.systembusy));
                    break;
            }
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The indicator is stopped both by finishRefresh after 1500 ms and by the helper. The
        // reload then goes through initNet without checking the token again.
        mBinding.smartlayout.finishRefresh(1500);
        SmartRefreshLayoutUtil.INSTANCE.stopSmrefresh(mBinding.smartlayout);
        initNet();
    }


}
