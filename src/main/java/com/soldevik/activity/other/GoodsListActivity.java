/*
 * Shows the goods that match the intent's filters together with the chosen sort and price range,
 * one page at a time. Any change of sort or price, and any pull to refresh, calls load(1); a
 * load-more calls load(page + 1). load records the requested page in loadingPage and sends all the
 * current filters. Only a successful reply, handled on the main thread by MyHandler, copies
 * loadingPage into page, so a failed request leaves page at the last one shown. The filter and
 * sort fields keep their values between calls, so a load-more keeps the query of the page before
 * it.
 */
package com.soldevik.activity.other;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.shop.FlagShipGoodsBean;
import com.soldevik.mall.shop.ProductDetailsActivity;
import com.soldevik.parse.NetRun;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表: search and category results (NetRun.GoodsList, 1005 with the page's goods, 2005 on failure),
 * ten a page. Extras, all optional: keyword (MainSearchActivity, StoreHomeActivity), store_id
 * (StoreHomeActivity: the search stays in that store), b_id with gc_name (LikeGoodsAdapter: a brand),
 * gc_id (a category). An empty keyword is not sent, so the list shows all goods of the other filters.
 * Sort tabs: 综合 (none), 销量 (order 1), 人气 (order 2), 价格 (order 3, highest first); a price range
 * (price_from/price_to) applies on 确定. A tap opens ProductDetailsActivity with goods_id.
 */
public class GoodsListActivity extends BaseActivity {

    /**
     * Rows asked for per request; a reply with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;

    private final MyHandler mHandler = new MyHandler(this);
    private NetRun netRun;
    private SmartRefreshLayout refreshLayout;
    private TextView emptyTv;
    private EditText priceFromEt;
    private EditText priceToEt;
    private TextView[] sortTvs;
    private GoodsAdapter mAdapter;
    /**
     * Read once from the intent; a missing extra stays null in every request.
     */
    private String keyword, storeId, bId, gcId;
    /**
     * Current sort and price bounds, sent with every load, including refresh and load-more.
     */
    private String order = "", priceFrom = "", priceTo = "";
    /**
     * Last page actually shown; only showPage changes it.
     */
    private int page = 1;
    /**
     * Page asked for by the latest request.
     */
    private int loadingPage = 1;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        storeId = intent.getStringExtra("store_id");
        bId = intent.getStringExtra("b_id");
        gcId = intent.getStringExtra("gc_id");
        String title = intent.getStringExtra("gc_name");
        ((TextView) findViewById(R.id.tv_common_toolbar_title)).setText(
                !TextUtils.isEmpty(title) ? title : !TextUtils.isEmpty(keyword) ? keyword : "商品列表");
        emptyTv = findViewById(R.id.gl_empty_tv);
        priceFromEt = findViewById(R.id.gl_price_from_et);
        priceToEt = findViewById(R.id.gl_price_to_et);
        refreshLayout = findViewById(R.id.gl_refresh_layout);
        sortTvs = new TextView[]{findViewById(R.id.gl_sort_default_tv), findViewById(R.id.gl_sort_sales_tv),
                findViewById(R.id.gl_sort_views_tv), findViewById(R.id.gl_sort_price_tv)};
        // Marks 综合 as selected, matching the initial empty order.
        sortTvs[0].setSelected(true);
        RecyclerView recyclerView = findViewById(R.id.gl_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsAdapter();
        recyclerView.setAdapter(mAdapter);
        netRun = new NetRun(this, mHandler);
        load(1);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_common_toolbar_back).setOnClickListener(v -> finish());
        for (int i = 0; i < sortTvs.length; i++) {
            // Tab i sends order i ("" for 综合).
            final String tabOrder = i == 0 ? "" : String.valueOf(i);
            // tabOrder is fixed per tab before the lambda is made; the lambda could not use i,
            // which keeps changing.
            sortTvs[i].setOnClickListener(v -> {
                // Leaves exactly one tab selected, the one tapped.
                for (TextView tv : sortTvs) {
                    tv.setSelected(tv == v);
                }
                order = tabOrder;
                load(1);
            });
        }
        findViewById(R.id.gl_price_ok_tv).setOnClickListener(v -> {
            // The bounds are read only on 确定, so editing the fields without it leaves the query
            // unchanged.
            priceFrom = priceFromEt.getText().toString().trim();
            priceTo = priceToEt.getText().toString().trim();
            load(1);
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                load(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Example: with page 2 shown this asks for 3; if that fails page stays 2, so the
                // next pull asks for 3 again.
                load(page + 1);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getGoods_id());
            startActivity(intent);
        });
    }

    private void load(int page) {
        this.loadingPage = page;
        // The arguments are positional: the blank strings fill parameters this screen doesn't use,
        // and the page size and page number go as strings.
        netRun.GoodsList("", AppDataUtil.getToken(), order, String.valueOf(PAGE_SIZE), String.valueOf(page), gcId,
                storeId, keyword, bId, "", "", "", "", "", "", priceFrom, priceTo);
    }

    private void showPage(List<FlagShipGoodsBean> list) {
        // Only a successful reply moves page forward.
        page = loadingPage;
        List<FlagShipGoodsBean> rows = list == null ? new ArrayList<>() : list;
        if (page == 1) {
            mAdapter.setList(rows);
            refreshLayout.finishRefresh();
            // Turns load-more back on after an earlier short page ended it, so a new sort or price
            // range can be paged again.
            refreshLayout.resetNoMoreData();
        } else {
            mAdapter.addData(rows);
        }
        // Example: 7 rows end the list; exactly 10 rows leave load-more on, and if the next page
        // comes back empty the list ends there with no rows added.
        if (rows.size() < PAGE_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        emptyTv.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showFailure() {
        // Ends both animations because either kind of load may have failed; the rows and page stay
        // as they were.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.show("加载失败");
    }

    private static class GoodsAdapter extends BaseQuickAdapter<FlagShipGoodsBean, BaseViewHolder> {
        GoodsAdapter() {
            super(R.layout.item_goods_list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, FlagShipGoodsBean item) {
            holder.setText(R.id.gl_item_name_tv, item.getGoods_name());
            holder.setText(R.id.gl_item_price_tv, "￥" + item.getGoods_price());
            // A missing sale count shows as 0.
            holder.setText(R.id.gl_item_salenum_tv, "已售" + (item.getGoods_salenum() == null ? "0" : item.getGoods_salenum()));
            Glide.with(getContext()).load(item.getGoods_image_url()).into((ImageView) holder.getView(R.id.gl_item_iv));
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<GoodsListActivity> weak;

        MyHandler(GoodsListActivity act) {
            super(Looper.getMainLooper());
            weak = new WeakReference<>(act);
        }

        /**
         * The obj of 1005 is taken to be the goods list; a null one becomes an empty page in
         * showPage.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(@NonNull Message msg) {
            GoodsListActivity act = weak.get();
            if (act == null) {
                return;
            }
            // Other message codes are ignored.
            if (msg.what == 1005) {
                act.showPage((List<FlagShipGoodsBean>) msg.obj);
            } else if (msg.what == 2005) {
                act.showFailure();
            }
        }
    }
}
