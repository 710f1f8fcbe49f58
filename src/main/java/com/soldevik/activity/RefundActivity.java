/*
 * Shows a paged list that holds either refund rows or return rows, chosen by two tabs. load sends
 * the request for the current tab and page. The main-thread handler takes the reply: it replaces
 * the rows on page 1, appends them on later pages, and advances page only when rows arrived.
 * returns, page and rows are shared by the tab switch, the pull gestures and the handler, so a
 * reply is used only if its code matches the tab now shown. The adapter reads rows directly, and a
 * tap passes the row, and for returns the last courier list, to the details screen.
 */
package com.soldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.soldevik.mall.R;
import com.soldevik.mall.model.RefundInfo;
import com.soldevik.mall.model.SalesReturnInfo;
import com.soldevik.parse.NetRun;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 退款/售后 (ARouter /awd/RefundActivity, from the Me tab): the member's refunds (NetRun.RefundApply) or returns
 * (NetRun.SalesReturn), ten a page. Tapping a row opens RefundDetailsActivity with "refund_bean", or "return_bean"
 * and the couriers "express_list" (a return the seller agreed to is shipped back from there).
 */
public class RefundActivity extends AppCompatActivity {
    /**
     * Rows asked per request; a reply shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Holds refund_list or return_list objects, one kind at a time, because each tab switch clears
     * it before loading.
     */
    private final List<Serializable> rows = new ArrayList<>();
    /**
     * Courier list from the latest return reply, kept as an ArrayList so it can go into the Intent
     * as one Serializable extra.
     */
    private ArrayList<SalesReturnInfo.datas.ExpressList> expressList;
    private boolean returns;
    /**
     * Next page to ask for, starting at 1; it only grows after a reply that carried rows.
     */
    private int page = 1;
    private NetRun netRun;
    private SmartRefreshLayout refreshLayout;
    private RowAdapter adapter;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Both indicators are stopped first, so neither keeps spinning whatever the reply
            // turns out to be.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            List<? extends Serializable> got = null;
            // The tab test drops a refunds reply that arrives after the user switched to returns,
            // and the reverse, so the list never mixes both kinds.
            if (msg.what == 1196 && !returns) {
                RefundInfo info = (RefundInfo) msg.obj;
                got = info == null || info.datas == null ? null : info.datas.refund_list;
            } else if (msg.what == 1042 && returns) {
                SalesReturnInfo info = (SalesReturnInfo) msg.obj;
                if (info != null && info.datas != null) {
                    got = info.datas.return_list;
                    // Replaced only when the reply carries a courier list, so an earlier list
                    // survives a reply without one.
                    if (info.datas.express_list != null) expressList = new ArrayList<>(info.datas.express_list);
                }
            } else if (msg.what == 1197 || msg.what == 2043) {
                ToastUtils.show(getString(R.string.act_net_error));
                return;
            } else {
                return;
            }
            // Cleared even when the reply is empty, so a refresh that finds nothing leaves an
            // empty list rather than stale rows.
            if (page == 1) rows.clear();
            if (got == null || got.isEmpty()) {
                ToastUtils.show(getString(R.string.no_more_data));
            } else {
                rows.addAll(got);
                page++;
            }
            // Example: page 1 returns 7 rows, so rows holds 7, page becomes 2 and load-more is
            // switched off because 7 < 10; exactly 10 rows leave it on, and the next empty page
            // turns it off.
            refreshLayout.setNoMoreData(got == null || got.size() < PAGE_SIZE);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ((TextView) findViewById(R.id.tv_base_toolbar_title)).setText("退款/售后");
        findViewById(R.id.iv_base_toolbar_back_icon).setOnClickListener(v -> finish());
        netRun = new NetRun(this, handler);
        refreshLayout = findViewById(R.id.refresh_refund);
        RecyclerView list = findViewById(R.id.rv_refund);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RowAdapter(rows);
        adapter.setOnItemClickListener((a, view, position) -> open(rows.get(position)));
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(true);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                load(false);
            }
        });
        findViewById(R.id.tv_refund_tab_refund).setOnClickListener(v -> showReturns(false));
        findViewById(R.id.tv_refund_tab_return).setOnClickListener(v -> showReturns(true));
        // Picks the refunds tab and makes the first request; the adapter must already exist
        // because showReturns notifies it.
        showReturns(false);
    }

    /** Back from a record (a return may have been shipped): the current tab is read again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts from page 1, replacing the rows of whichever tab is shown.
        load(true);
    }

    private void showReturns(boolean returns) {
        this.returns = returns;
        findViewById(R.id.tv_refund_tab_refund).setSelected(!returns);
        findViewById(R.id.tv_refund_tab_return).setSelected(returns);
        // Clearing before the request keeps the old tab's rows off screen while the new tab loads.
        rows.clear();
        adapter.notifyDataSetChanged();
        load(true);
    }

    private void load(boolean first) {
        // A pull-down resets to page 1; load-more keeps the page that the last reply with rows
        // advanced to.
        if (first) page = 1;
        if (returns) netRun.SalesReturn(String.valueOf(page), String.valueOf(PAGE_SIZE));
        else netRun.RefundApply(String.valueOf(PAGE_SIZE), String.valueOf(page));
    }

    private void open(Serializable row) {
        Intent intent = new Intent(this, RefundDetailsActivity.class);
        // The row's class picks the extra key; anything that is not a refund row is sent as a
        // return.
        if (row instanceof RefundInfo.datas.refund_list) {
            intent.putExtra("refund_bean", row);
        } else {
            intent.putExtra("return_bean", row);
            // Only present once a return reply has carried couriers.
            if (expressList != null) intent.putExtra("express_list", expressList);
        }
        startActivity(intent);
    }

    /** A refund or return row: store, seller's review state, goods, amount and number. */
    private static class RowAdapter extends BaseQuickAdapter<Serializable, BaseViewHolder> {
        RowAdapter(List<Serializable> data) {
            super(R.layout.item_refund, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Serializable row) {
            String store, seller, goods, amount, sn;
            if (row instanceof RefundInfo.datas.refund_list) {
                RefundInfo.datas.refund_list r = (RefundInfo.datas.refund_list) row;
                store = r.store_name; seller = r.seller_state; goods = r.goods_name; amount = r.refund_amount; sn = r.refund_sn;
            } else {
                SalesReturnInfo.datas.return_list r = (SalesReturnInfo.datas.return_list) row;
                // Returns also show the goods count after the name, e.g. "name ×2".
                store = r.store_name; seller = r.seller_state; goods = r.goods_name + " ×" + r.goods_num; amount = r.refund_amount; sn = r.refund_sn;
            }
            String[] states = getContext().getResources().getStringArray(R.array.merchant_refund_state);
            int state;
            try {
                // seller_state counts from 1, so "2" picks the second entry of
                // merchant_refund_state. A non-number falls back to the first entry. "0", or a
                // number past the end of the array, gives an empty state text.
                state = Integer.parseInt(seller) - 1;
            } catch (NumberFormatException e) {
                state = 0;
            }
            holder.setText(R.id.tv_item_refund_store, store)
                    .setText(R.id.tv_item_refund_state, state >= 0 && state < states.length ? states[state] : "")
                    .setText(R.id.tv_item_refund_goods, goods)
                    .setText(R.id.tv_item_refund_amount, getContext().getString(R.string.refund_item_amount, amount))
                    .setText(R.id.tv_item_refund_sn, sn);
        }
    }
}
