/*
 * The network object posts its replies to MyHandler on the main thread, and the handler routes
 * each message code to paging, clearing or a toast. The page field holds the last page requested,
 * and showPage reads it to decide between replacing and appending. Deletion of a single row goes
 * through its own task and updates the adapter directly.
 */
package com.soldevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvenia.baselibrary.dialogfragment.TalkDialogFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.shop.FlagShipGoodsBean;
import com.soldevik.parse.NetRun;
import com.soldevik.task.order.DeleteFootPrintTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹: the goods the member has browsed, newest first, ten a page (NetRun.getMyfootprint, message
 * 3579). A tap opens the goods; a row's delete removes that footprint (DeleteFootPrintTask); the title
 * bar's "清空" clears them all after a confirm (NetRun.emptyMyfootprint, 35799 "1", or 2005 with the
 * server's message).
 */
public class MyfootprintActivity extends BaseActivity {

    /**
     * A reply with fewer rows than this marks the last page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Static handler holding the activity weakly, so queued replies do not keep a finished screen
     * alive.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private NetRun netRun;
    private SmartRefreshLayout refreshLayout;
    private TextView emptyTv;
    private FootprintAdapter mAdapter;
    /**
     * Set when a request is made, not when its reply comes, so each reply is treated as belonging
     * to the latest request.
     */
    private int page = 1;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_myfootprint);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_common_toolbar_title)).setText("我的足迹");
        emptyTv = findViewById(R.id.footprint_empty_tv);
        refreshLayout = findViewById(R.id.footprint_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.footprint_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FootprintAdapter();
        recyclerView.setAdapter(mAdapter);
        netRun = new NetRun(this, mHandler);
        load(1);
    }

    @Override
    protected void initListener() {
        ((ImageView) findViewById(R.id.iv_common_toolbar_back)).setOnClickListener(v -> finish());
        findViewById(R.id.footprint_clear_tv).setOnClickListener(v -> {
            TalkDialogFragment dialog = new TalkDialogFragment().newInstance("确定清空全部浏览记录吗?", "清空");
            // Confirming only sends the request. The list is emptied when the reply arrives.
            dialog.setMlistener(d -> netRun.emptyMyfootprint());
            dialog.show(getSupportFragmentManager(), "clearFootprintDialog");
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                load(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Asks for the page after the last one requested.
                load(page + 1);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance().build("/awd/ProductDetailsActivity")
                        .withString("goods_id", mAdapter.getItem(position).getGoods_id())
                        .navigation(this));
        mAdapter.addChildClickViewIds(R.id.footprint_delete_tv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row object is captured now, so the later removal targets that footprint even if
            // positions change meanwhile.
            FlagShipGoodsBean item = mAdapter.getItem(position);
            new DeleteFootPrintTask() {
                @Override
                public void doSuccess() {
                    // On success the row is removed and the empty label is rechecked in case it
                    // was the last row.
                    mAdapter.remove(item);
                    showEmpty();
                }
            }.onPostExecute(item.getGoods_id());
        });
    }

    private void load(int page) {
        this.page = page;
        netRun.getMyfootprint(String.valueOf(page));
    }

    private void showPage(List<FlagShipGoodsBean> list) {
        // A null reply is handled as an empty page.
        List<FlagShipGoodsBean> rows = list == null ? new ArrayList<>() : list;
        // Page 1, whether first load or pull-to-refresh, replaces the list, and later pages append
        // to it.
        if (page == 1) {
            mAdapter.setList(rows);
            refreshLayout.finishRefresh();
        } else {
            mAdapter.addData(rows);
        }
        // For example, a page of 7 rows is below 10 and closes load-more, while a full page of 10
        // allows another load.
        if (rows.size() < PAGE_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        showEmpty();
    }

    private void showEmpty() {
        // The empty label depends on the adapter's whole list, not on the latest page.
        emptyTv.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static class FootprintAdapter extends BaseQuickAdapter<FlagShipGoodsBean, BaseViewHolder> {
        FootprintAdapter() {
            super(R.layout.item_footprint);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, FlagShipGoodsBean item) {
            holder.setText(R.id.footprint_name_tv, item.getGoods_name());
            // The price is shown with a currency sign in front.
            holder.setText(R.id.footprint_price_tv, "￥" + item.getGoods_price());
            Glide.with(getContext()).load(item.getGoods_image_url()).into((ImageView) holder.getView(R.id.footprint_iv));
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<MyfootprintActivity> weak;

        MyHandler(MyfootprintActivity act) {
            super(Looper.getMainLooper());
            weak = new WeakReference<>(act);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(@NonNull Message msg) {
            MyfootprintActivity act = weak.get();
            // Drops replies that arrive after the activity is gone.
            if (act == null) {
                return;
            }
            switch (msg.what) {
                case 3579:
                    act.showPage((List<FlagShipGoodsBean>) msg.obj);
                    break;
                case 35799:
                    // Anything other than "1" leaves the list as it is.
                    if ("1".equals(msg.obj)) {
                        act.mAdapter.setList(new ArrayList<>());
                        act.showEmpty();
                    }
                    break;
                case 2005:
                    // String.valueOf turns whatever object came with the message into toast text.
                    ToastUtils.show(String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    }
}
