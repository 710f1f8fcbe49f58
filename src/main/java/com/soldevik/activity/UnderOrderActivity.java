/*
 * Shows a paged list of orders from a remote API, filtered by a status type, an order-number
 * search box and a start date. initViews wires the refresh layout, adapter, status popup and date
 * picker, and initDatas loads the first page. getList builds its request from the shared fields
 * mType, mNextPage and startTime and from the search text, parses the response and posts the
 * result to the handler. The handler appends the parsed orders to mOrderList, shows result toasts,
 * toggles the progress dialog and calls refresh after a cancel or receipt result.
 */
package com.soldevik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.dialog.BasePopupWindows;
import com.garvenia.baselibrary.dialog.XDialog;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.SystemUtil;
import com.garvenia.baselibrary.view.CustomDatePicker;
import com.soldevik.activity.li.BaseConstant;
import com.soldevik.applibrary.api.RetrofitBuilder;
import com.soldevik.mainlibrary.basekotlin.BaseActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.adapter.OrderGroupListAdapter;
import com.soldevik.mall.constant.ShopCartConstant;
import com.soldevik.mall.fargment.PickupCodeDialogFragment;
import com.soldevik.mall.launcher.MyApplication;
import com.soldevik.mall.model.OrderGroupList;
import com.soldevik.parse.JsonParse;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class UnderOrderActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView listView;
    private SmartRefreshLayout mPullToRefreshView;
    /**
     * This is the same list instance the adapter is built with, so pages the handler appends here
     * become visible after notifyDataSetChanged.
     */
    private List<OrderGroupList> mOrderList = new ArrayList<OrderGroupList>();
    private OrderGroupListAdapter orderAdapter;
    private TextView tips_tv,order_state_tv,search_tv;
    private EditText order_no1_tv;
    private LinearLayout end_date, all_ll;
    private TextView time2;
    private CustomDatePicker customDatePicker;
    /**
     * This is the 1-based page index sent as curpage. Load-more increments it before fetching,
     * refresh resets it to 1, and the error consumer can step it back by one.
     */
    private int mNextPage = 1;
    /**
     * This is the status filter kept as a string. "0" leaves the type parameter out of the
     * request, and the popup also sets "1", "2" or "4". It is parsed to an int wherever the
     * adapter needs it.
     */
    private String mType = "0";
    private ProgressDialog mdialog;
    /**
     * This holds "yyyy-MM-dd HH:mm", but only the date part before the space goes into the
     * request. It is also the value the picker opens at.
     */
    private String startTime = "2020-01-01 00:00";

    @Override
    public void initViews() {
        initToolBar("线下订单");
        mdialog = new ProgressDialog(getMContext());
        mdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        listView = findViewById(R.id.order_list_lv);
        mPullToRefreshView = findViewById(R.id.order_list_refreshView);
        mPullToRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After the one-second delay the page is bumped and fetched. finishLoadMore runs
                // as soon as the request is started, not when its data arrives.
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextPage++;
                        getList();
                        mPullToRefreshView.finishLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                        mPullToRefreshView.finishRefresh();
                    }
                }, 1000);
            }
        });
        // 订单
        orderAdapter = new OrderGroupListAdapter(this,Integer.parseInt(mType), handler,mOrderList);
        // When the adapter reports a pickup code, it is shown in a dialog fragment under the tag
        // "PickupCode".
        orderAdapter.setOnQrCodeReturnInterface(value ->

                PickupCodeDialogFragment.newInstance(value)
                        .show(getSupportFragmentManager(),"PickupCode")
        );
        listView.setAdapter(orderAdapter);

        tips_tv = findViewById(R.id.tips_tv);
        order_state_tv = findViewById(R.id.order_state_tv);
        search_tv = findViewById(R.id.search_tv);
        order_no1_tv = findViewById(R.id.order_no1_tv);
        end_date = findViewById(R.id.end_date_ll);
        all_ll = findViewById(R.id.all_ll);
        time2 = findViewById(R.id.time2);
        end_date.setOnClickListener(this);
        all_ll.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        // This must run after time2 has been looked up, because DatePicker writes the current
        // month and day into it.
        DatePicker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_under;
    }


    /**
     * A Handler built without a Looper binds to the thread that creates it, here the activity's
     * thread. Messages posted from the Rx map step are therefore handled on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // getList posts this code with the parsed page. A null result only shows a toast
                // and leaves mNextPage as it is. An empty list changes nothing, and a non-empty
                // one is appended and the adapter is refreshed.
                case 1045:// 订单列表数据
                    Object obj = msg.obj;
                    if (obj == null) {
                        ToastUtils.show(MyApplication.getContext()
                                .getString(R.string.no_more_data));
                    } else if (((List<?>) obj).size() > 0) {
                        mOrderList.addAll((List<OrderGroupList>) obj);
                        orderAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1047: // 获取取消订单的信息
                    // obj is compared with the string "1": a match shows the success toast and any
                    // other value shows the failure toast. Both paths reload from page 1 and
                    // dismiss the spinner.
                    if (msg.obj.equals("1")) {
                        ToastUtils.show(MyApplication.getContext()
                                .getString(R.string.cancel_successful).toString());
                    } else {
                        ToastUtils.show(MyApplication.getContext()
                                .getString(R.string.cancel_failure).toString());
                    }
                    refresh();
                    mdialog.dismiss();
                    break;
                case ShopCartConstant.order_receive_id: // 获取收货的信息
                    if (msg.obj.equals("1")){
                        ToastUtils.show(MyApplication.getContext()
                            .getString(R.string.confirmation_of_receipt).toString());
                    } else {
                        ToastUtils.show(MyApplication.getContext()
                                .getString(R.string.confirmation_of_receipt_fail).toString());
                    }
                    refresh();
                    mdialog.dismiss();
                    break;

                // Each error code shows the same network toast and dismisses the spinner; the list
                // is left as it is.
                case 2045:
                    ToastUtils.show(MyApplication.getContext()
                            .getString(R.string.act_net_error).toString());
                    mdialog.dismiss();
                    break;
                case 2047:
                    ToastUtils.show(MyApplication.getContext()
                            .getString(R.string.act_net_error).toString());
                    mdialog.dismiss();
                    break;
                case ShopCartConstant.order_receive_err:
                    ToastUtils.show(MyApplication.getContext()
                            .getString(R.string.act_net_error).toString());
                    mdialog.dismiss();
                    break;

                // These codes only show the spinner. The matching result or error case is what
                // dismisses it.
                case 3047:

                    mdialog.show();
                    break;
                case ShopCartConstant.order_receive_start:

                    mdialog.show();
                    break;

            }

        }

    };
    @Override
    public void initDatas() {
        refresh();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.all_ll:
                showDialog();
                break;
            case R.id.search_tv:
                // Popup choices other than the first only change mType, so the adapter gets the
                // new type only here, before reloading. For example, picking the second option
                // sets mType to "1", but the adapter keeps 0 until search is tapped.
                orderAdapter.setWhat(Integer.parseInt(mType));
                refresh();
                break;
            case R.id.end_date_ll:
                // The picker opens at the last chosen start time.
                customDatePicker.show(startTime);
                break;
        }
    }

    private void refresh(){
        // This must be set before getList, because getList reads mNextPage for curpage.
        mNextPage = 1;
        orderAdapter.clear();
        getList();
    }
    private void getList(){
        // The page is captured so the error consumer can tell whether mNextPage has moved since
        // this request. If page 3 fails while mNextPage is still 3, it drops to 2. If a refresh
        // has reset it to 1 in the meantime, nothing is rolled back.
        final int page = mNextPage;
        HashMap<String, Object> map = new HashMap<>();
        map.put("language_type", BaseConstant.CURRENTLANGUAGE);
        map.put("lang_type",  BaseConstant.CURRENTLANGUAGE);
        // "page" is the page size, fixed at 10; the page index goes in curpage.
        map.put("page", "10");
        if(!String.valueOf(mType).equals("0")){
            map.put("type", String.valueOf(mType));
        }
        map.put("curpage", mNextPage);
        map.put("key", AppDataUtil.getToken());
        map.put("picktype", "1");
        map.put("order_sn", order_no1_tv.getText().toString().trim());
        // Only the date is sent: "2020-01-01 00:00" split on the space gives "2020-01-01".
        map.put("start_date", startTime.split(" ")[0]);
        RetrofitBuilder.INSTANCE.build().ongetOrderlist(map)
                .map(new Function<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody apply(ResponseBody responseBody) throws Exception {
                        // Parsing happens inside the map step, and the result travels to the UI
                        // only through the handler. arg1 carries the type as an int. The parser
                        // receives mType and the value of mNextPage at parse time as a string, not
                        // the captured page.
                        handler.sendMessage(handler.obtainMessage(1045,
                                Integer.parseInt(mType), 0, JsonParse.getOrderList(responseBody.string(),
                                        mType , mNextPage + "")));
                        return responseBody;
                    }
                })
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    // This is left empty because delivery already happened in the map step through
                    // the handler.
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed page is asked for again on the next load-more.
                        if (page > 1 && mNextPage == page) {
                            mNextPage--;
                        }
                        // Any failure in the request or in parsing lands here and posts 2045,
                        // which shows the network toast.
                        handler.sendMessage(handler.obtainMessage(2045));
                        AppLogUtil.d("数据",throwable.getMessage());
                    }
                });
    }

    private void showDialog(){
        // The popup is 70 by 110 dp, anchored under the status row and dismissed by touching
        // outside.
        new XDialog.Builder(getMContext())
                .setContentView(R.layout.dialog_transfer_choice_type)                                                  //设置弹窗布局
                .setWidth(SystemUtil.dip2px(getMContext(), 70))//设置弹窗宽度
                .setHeight(SystemUtil.dip2px(getMContext(), 110))//设置弹窗高度
                .setFocusable(true)//设置弹窗是否可获取焦点
                .setOutsideTouchable(true)
                .asCustom(new UnderOrderDialog(getMContext()))
                .show(all_ll);
    }

    /**
     * This is a non-static inner class, so its click listeners write mType and order_state_tv of
     * the enclosing activity directly.
     */
    class UnderOrderDialog extends BasePopupWindows{

        public UnderOrderDialog(Context context) {
            super(context);
        }

        @Override
        public void initView(View view) {
            TextView paid_tv = view.findViewById(R.id.paid_tv);
            TextView paying_tv = view.findViewById(R.id.paying_tv);
            TextView canceled_tv = view.findViewById(R.id.canceled_tv);
            TextView cancel_tv = view.findViewById(R.id.cancel_tv);

            // The four options set mType to "0", "1", "2" and "4" in order. Only the first also
            // pushes the type to the adapter, and none of them reloads the list.
            paid_tv.setText("全部订单");
            paying_tv.setText("待付款");
            canceled_tv.setText("待发货");
            cancel_tv.setText("已完成");
            paid_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mType = "0";
                    orderAdapter.setWhat(Integer.parseInt(mType));
                    order_state_tv.setText(paid_tv.getText().toString());
                    UnderOrderDialog.this.dismiss();
                }
            });
            paying_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mType = "1";
                    order_state_tv.setText(paying_tv.getText().toString());
                    UnderOrderDialog.this.dismiss();
                }
            });
            canceled_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mType = "2";
                    order_state_tv.setText(canceled_tv.getText().toString());
                    UnderOrderDialog.this.dismiss();
                }
            });
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mType = "4";
                    order_state_tv.setText(cancel_tv.getText().toString());
                    UnderOrderDialog.this.dismiss();
                }
            });
        }
    }
    /**
     * This holds the current time in the picker's format and is used as the picker's upper bound.
     */
    String now ;
    private void DatePicker() {
        // sdf1 produces the short month-day label and sdf the full value the picker returns. sdf
        // is locked to Locale.CHINA, while sdf1 uses the default locale.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        time2.setText(sdf1.format(new Date()));
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Parsing checks the picked string. On success the full string becomes startTime
                // and time2 shows its month and day, so "2020-01-01 00:00" is shown as "01-01". On
                // a ParseException, startTime and the label stay unchanged.
                try {
                    Date date = sdf.parse(time);
                    startTime = time;
                    time2.setText(sdf1.format(date));
                    AppLogUtil.d("时间2",sdf1.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, startTime, now);
        customDatePicker.showSpecificTime(false);

        customDatePicker.setIsLoop(false);
    }
}
