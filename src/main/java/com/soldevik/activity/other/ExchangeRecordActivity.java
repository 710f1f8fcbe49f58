/*
 * Lists the member's points orders and lets a row be cancelled, confirmed as received or opened
 * for its detail. Every request goes out through the one NetRun, and its reply comes back as a
 * message to MyHandler on the main thread, which hands it to showPage, showDetail or a toast. The
 * page field is shared by load, showPage and the failure branch: load sets it before the request,
 * showPage reads it to choose between replacing and appending, and a failed page request steps it
 * back. netRun has to exist before load is first called, so initView builds it before calling
 * load.
 */
package com.soldevik.activity.other;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvenia.baselibrary.dialogfragment.TalkDialogFragment;
import com.garvenia.baselibrary.utils.TimeStampsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.parse.NetRun;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录: the member's points orders, a page at a time (NetRun.MyExchangeRecord, 1224 with datas
 * {order_list[], paged{hasmore}}, 1225 failed). An order to be shipped can be cancelled
 * (CancelExchange, 1226 "1"), a shipped one confirmed as received (receiverExchange, 12261 "1"); 1227 is a
 * failed action. A tap shows the order's detail (IntegarlOrderInfo, 1228 / 1229).
 */
public class ExchangeRecordActivity extends BaseActivity {

    /**
     * Built together with the activity, so it already exists when initView hands it to NetRun.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private NetRun netRun;
    private SmartRefreshLayout refreshLayout;
    private TextView emptyTv;
    private RecordAdapter mAdapter;
    /**
     * Page of the latest request, counted from 1; it is the page asked for, which may not have
     * arrived yet.
     */
    private int page = 1;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_exchange_record);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_common_toolbar_title)).setText("兑换记录");
        emptyTv = findViewById(R.id.exchange_empty_tv);
        refreshLayout = findViewById(R.id.exchange_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.exchange_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecordAdapter();
        recyclerView.setAdapter(mAdapter);
        netRun = new NetRun(this, mHandler);
        load(1);
    }

    @Override
    protected void initListener() {
        ((ImageView) findViewById(R.id.iv_common_toolbar_back)).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Starting over at page 1 makes showPage replace the list instead of appending to
                // it.
                load(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Example: with page 2 shown this asks for page 3; if that fails the handler steps
                // page back to 2, so the next pull asks for 3 again.
                load(page + 1);
            }
        });
        // Only asks for the detail; the reply arrives as 1228 and showDetail builds the dialog
        // from it.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                netRun.IntegarlOrderInfo(mAdapter.getItem(position).getPoint_orderid()));
        // The adapter passes taps on these two buttons to the child-click listener below only once
        // their ids are registered here.
        mAdapter.addChildClickViewIds(R.id.exchange_cancel_tv, R.id.exchange_receive_tv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String id = mAdapter.getItem(position).getPoint_orderid();
            // Only the two registered ids reach this listener, so any tap that is not on cancel is
            // a receipt confirmation.
            boolean cancel = view.getId() == R.id.exchange_cancel_tv;
            TalkDialogFragment dialog = new TalkDialogFragment().newInstance(cancel ? "确定取消兑换吗？" : "确认已收到礼品吗？", "确定");
            // The order id and the action are captured now, but the request is sent only from the
            // dialog's listener, not on the tap itself.
            dialog.setMlistener(d -> {
                if (cancel) {
                    netRun.CancelExchange(id);
                } else {
                    netRun.receiverExchange(id);
                }
            });
            dialog.show(getSupportFragmentManager(), "exchangeActionDialog");
        });
    }

    private void load(int page) {
        // Stored before the request, so the reply is placed according to the page that was asked
        // for.
        this.page = page;
        netRun.MyExchangeRecord(String.valueOf(page));
    }

    private void showPage(JsonElement datas) {
        // A missing or non-object datas is read as an empty object, which gives no rows and no
        // further pages.
        JsonObject data = datas != null && datas.isJsonObject() ? datas.getAsJsonObject() : new JsonObject();
        List<ExchangeRecordBean> rows = data.has("order_list")
                ? new Gson().fromJson(data.get("order_list"), new TypeToken<List<ExchangeRecordBean>>() {
        }.getType()) : new ArrayList<>();
        // Without a paged object the list is treated as ended and load-more is shut off.
        boolean hasMore = data.has("paged") && data.getAsJsonObject("paged").get("hasmore").getAsBoolean();
        // Page 1 replaces every row, so the reload after a cancel or a receipt shows each order's
        // new state and buttons; later pages append.
        if (page == 1) {
            mAdapter.setList(rows);
            refreshLayout.finishRefresh();
        } else {
            mAdapter.addData(rows);
        }
        if (hasMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Judged on the whole adapter list, so an empty later page keeps the rows already shown
        // and the empty text hidden.
        emptyTv.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showDetail(JsonElement datas) {
        if (datas == null || !datas.isJsonObject()) {
            return;
        }
        // order_info and prodlist are read without checks; the address block and the shipping code
        // are optional.
        JsonObject order = datas.getAsJsonObject().getAsJsonObject("order_info");
        JsonObject address = datas.getAsJsonObject().getAsJsonObject("orderaddress_info");
        StringBuilder text = new StringBuilder()
                .append("兑换单号：").append(order.get("point_ordersn").getAsString())
                .append("\n状态：").append(order.get("point_orderstatetxt").getAsString())
                .append("\n消耗积分：").append(order.get("point_allpoint").getAsString());
        for (JsonElement prod : datas.getAsJsonObject().getAsJsonArray("prodlist")) {
            text.append("\n礼品：").append(prod.getAsJsonObject().get("point_goodsname").getAsString())
                    .append(" ×").append(prod.getAsJsonObject().get("point_goodsnum").getAsString());
        }
        if (address != null) {
            text.append("\n收货人：").append(address.get("point_truename").getAsString())
                    .append(" ").append(address.get("point_mobphone").getAsString())
                    .append("\n地址：").append(address.get("point_areainfo").getAsString())
                    .append(address.get("point_address").getAsString());
        }
        // The tracking line is added only when a shipping code is present and non-empty.
        String shipping = order.has("point_shippingcode") ? order.get("point_shippingcode").getAsString() : "";
        if (!shipping.isEmpty()) {
            text.append("\n物流单号：").append(shipping);
        }
        new AlertDialog.Builder(this).setTitle("兑换详情").setMessage(text).setPositiveButton("确定", null).show();
    }

    private static class RecordAdapter extends BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder> {
        RecordAdapter() {
            super(R.layout.item_exchange_record);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ExchangeRecordBean item) {
            // A row shows only the first gift; an order with no gifts gets a blank name and a null
            // image load.
            ExchangeRecordBean.Prod prod = item.getProdlist() == null || item.getProdlist().isEmpty() ? null : item.getProdlist().get(0);
            holder.setText(R.id.exchange_sn_tv, "兑换单号：" + item.getPoint_ordersn());
            holder.setText(R.id.exchange_state_tv, item.getPoint_orderstatetxt());
            holder.setText(R.id.exchange_name_tv, prod == null ? "" : prod.getPoint_goodsname() + " ×" + prod.getPoint_goodsnum());
            holder.setText(R.id.exchange_point_tv, item.getPoint_allpoint() + "积分");
            // The add time is handed to TimeStampsUtil with a pattern that stops at minutes.
            holder.setText(R.id.exchange_time_tv, TimeStampsUtil.Companion.dateFormatSecond("yyyy-MM-dd HH:mm", item.getPoint_addtime()));
            // Each button follows its own server flag, so a row shows cancel, receive, both or
            // neither.
            holder.setGone(R.id.exchange_cancel_tv, !item.isPoint_orderallowcancel());
            holder.setGone(R.id.exchange_receive_tv, !item.isPoint_orderallowreceiving());
            Glide.with(getContext()).load(prod == null ? null : prod.getPoint_goodsimage()).into((ImageView) holder.getView(R.id.exchange_iv));
        }
    }

    private static class MyHandler extends Handler {
        /**
         * Held weakly so a queued reply does not keep a closed activity alive; once the activity
         * is gone, replies are dropped.
         */
        private final WeakReference<ExchangeRecordActivity> weak;

        MyHandler(ExchangeRecordActivity act) {
            // The main looper lets every branch below touch views directly.
            super(Looper.getMainLooper());
            weak = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ExchangeRecordActivity act = weak.get();
            if (act == null) {
                return;
            }
            switch (msg.what) {
                case 1224:
                    act.showPage((JsonElement) msg.obj);
                    break;
                case 1225:
                    // Steps back the page a failed load-more asked for, so the next pull retries
                    // it; page 1 stays 1. Both animations are ended because the failure may answer
                    // either a refresh or a load-more.
                    if (act.page > 1) {
                        act.page--;
                    }
                    act.refreshLayout.finishRefresh();
                    act.refreshLayout.finishLoadMore();
                    ToastUtils.show("获取兑换记录失败");
                    break;
                case 1226:
                case 12261:
                    // "1" marks success for either action; the list then reloads from page 1 to
                    // pick up the new state.
                    if ("1".equals(msg.obj)) {
                        ToastUtils.show(msg.what == 1226 ? "已取消兑换" : "已确认收货");
                        act.load(1);
                    } else {
                        ToastUtils.show("操作失败");
                    }
                    break;
                case 1227:
                    ToastUtils.show("操作失败");
                    break;
                case 1228:
                    act.showDetail((JsonElement) msg.obj);
                    break;
                case 1229:
                    ToastUtils.show("获取兑换详情失败");
                    break;
                default:
                    break;
            }
        }
    }
}
