/*
 * Shows a paged, pull-to-refresh list of orders of one type, where the type comes from the "type"
 * argument. onCreate sets up the page state and the shared list, and onCreateView builds the
 * spinner dialog, the NetRun helper bound to the handler, the adapter and the listeners, then
 * requests the first page. Each response is parsed and appended to the list that the adapter also
 * holds; a first-page response clears the list and reads the page total first. Order actions from
 * NetRun or the adapter post messages to the handler, which shows the spinner, toasts the outcome
 * and, after a cancel or a receipt confirmation, refreshes the list.
 */
package com.soldevik.mall.fargment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitBuilder;
import com.soldevik.mall.R;
import com.soldevik.mall.adapter.OrderGroupListAdapter;
import com.soldevik.mall.bean.PageInfo;
import com.soldevik.mall.constant.ShopCartConstant;
import com.soldevik.mall.launcher.MyApplication;
import com.soldevik.mall.model.OrderGroupList;
import com.soldevik.parse.NetRun;
import com.soldevik.parse.payment.OrderListParse;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class OrderFargment extends Fragment {


    private View    view;
    /**
     * Sent with every list request and parsed with Integer.parseInt for the adapter, so it must
     * hold an integer string or initView throws NumberFormatException.
     */
    private String  mType;
    // Handles results of order actions posted by NetRun and the adapter
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The result text is compared with "1" only to choose the success or failure
                // toast; the list reloads in both cases so it matches the server.
                case 1047:
                    if (msg.obj.equals("1")) {
                        ToastUtils.show(MyApplication.getContext().getString(R.string.cancel_successful).toString());
                    } else {
                        ToastUtils.show(MyApplication.getContext().getString(R.string.cancel_failure).toString());
                    }
                    mRefreshLayout.autoRefresh();
                    mdialog.dismiss();
                    break;
                case ShopCartConstant.order_receive_id:
                    if (msg.obj.equals("1")) {
                        ToastUtils.show(MyApplication.getContext().getString(R.string.confirmation_of_receipt).toString());
                    } else {
                        ToastUtils.show(MyApplication.getContext().getString(R.string.confirmation_of_receipt_fail).toString());
                    }
                    mRefreshLayout.autoRefresh();
                    mdialog.dismiss();
                    break;
                // Shows the posted object's text unchanged as the toast.
                case 2005:
                    ToastUtils.show(String.valueOf(msg.obj));
                    mdialog.dismiss();
                    break;
                case 2047:
                    ToastUtils.show(MyApplication.getContext().getString(R.string.act_net_error).toString());
                    mdialog.dismiss();
                    break;
                case ShopCartConstant.order_receive_err:
                    ToastUtils.show(MyApplication.getContext().getString(R.string.act_net_error).toString());
                    mdialog.dismiss();
                    break;
                // Both start messages only show the spinner; the matching result or error case
                // dismisses it.
                case 3047:
                    mdialog.show();
                    break;
                case ShopCartConstant.order_receive_start:
                    mdialog.show();
                    break;
                default:
                    break;
            }
        }
    };
    private ProgressDialog  mdialog;
    /**
     * The adapter holds this same list, so addAll and clear followed by notifyDataSetChanged are
     * how the display changes.
     */
    private List<OrderGroupList>  mList;
    private OrderGroupListAdapter mAdapter;
    private RecyclerView       listView;
    private NetRun             netRun;
    private SmartRefreshLayout mRefreshLayout;
    private PageInfo pageInfo;
    /**
     * Holds the list-request subscriptions; clearing it in onDestroyView stops callbacks from
     * touching the refresh layout after the view is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The args must carry "type", because onCreate reads it from the arguments with no fallback.
     */
    public static OrderFargment newInstance(Bundle args) {
        OrderFargment fargment = new OrderFargment();
        fargment.setArguments(args);
        return fargment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        mType = arguments.getString("type");
        pageInfo = new PageInfo();
        // Ten orders per request; this size is sent under the "page" key.
        pageInfo.setSize(10);
        mList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_list_all, container, false);
        mdialog = new ProgressDialog(getActivity());
        mdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        netRun = new NetRun(getActivity(), handler);
        listView = view.findViewById(R.id.order_list_lv);
        mRefreshLayout = view.findViewById(R.id.order_list_refreshView);
        initView();
        initListener();
        initRequest();
        return view;
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    private void initView() {
        // The adapter gets the handler, so the actions it starts report back through
        // handleMessage.
        mAdapter = new OrderGroupListAdapter(getActivity(), Integer.parseInt(mType), handler, mList);
        mAdapter.setOnQrCodeReturnInterface(content ->
                PickupCodeDialogFragment.newInstance(content).show(getChildFragmentManager(), "PickupCode"));
        mAdapter.setOnOrderDeleteListener(new OrderGroupListAdapter.OnOrderDeleteListener() {
            @Override
            public void onOrderDelete(String object) {
                // The delete runs through NetRun, whose result arrives as a handler message.
                netRun.deteleOrder(object);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(mAdapter);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more requests the page that onPageChange already advanced to after the
                // previous response.
                initRequest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to the first page makes onPageChange clear the list and read the page
                // total again.
                pageInfo.reset();
                initRequest();
            }
        });
    }

    private void initRequest() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The "page" key carries the page size, while "curpage" carries the page number.
        hashMap.put("page", pageInfo.getSize());
        hashMap.put("type", mType);
        hashMap.put("curpage", pageInfo.getPage());
        hashMap.put("key", AppDataUtil.getToken());
        hashMap.put("picktype", "0");
        mDisposables.add(RetrofitBuilder.INSTANCE.build().ongetOrderlist(hashMap)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Both indicators are stopped because the same request serves refresh and
                        // load more.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                        CommonBean commonBean = new CommonBean<>(responseBody.string());
                        // A non-zero code returns before onPageChange, so the page does not
                        // advance and the old list stays.
                        if (commonBean.getCode() != 0) {
                            ToastUtils.show(commonBean.getMsg());
                            return;
                        } else {
                            onPageChange(commonBean);
                        }
                        List<OrderGroupList> parse = OrderListParse.parse(commonBean.getData());
                        // An empty or null page shows a toast and redraws the list, which a first page has cleared.
                        if (parse == null || parse.size() == 0) {
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.show("没有更多数据");
                        } else {
                            mList.addAll(parse);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogUtil.d("数据", throwable.getMessage());
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                }));

    }

    /**
     * On the first page, clears the list, resets the no-more-data state and stores
     * paged.page_total as the maximum page when present; on every successful page it then advances
     * the page and turns load more off when PageInfo reports no further page. For example, with
     * page_total "3", the first response sets the maximum to 3 and moves on to the next page.
     */
    private void onPageChange(CommonBean commonBean) {
        if (pageInfo.isFirstPage()) {
            mRefreshLayout.resetNoMoreData();
            mList.clear();
            JsonObject jsonObject = JsonParser.parseString(commonBean.getData()).getAsJsonObject();
            if (jsonObject.has("paged")) {
                // page_total is read as a string and parsed, so a non-numeric value throws inside
                // the success consumer.
                pageInfo.setMaxPage(Integer.parseInt(jsonObject.get("paged").getAsJsonObject().get("page_total").getAsString()));
            }
        }
        pageInfo.nextPage();
        // Runs after nextPage, so the flag reflects whether the page about to be requested is
        // still loadable.
        mRefreshLayout.setNoMoreData(!pageInfo.getLoadMore());
    }
}
