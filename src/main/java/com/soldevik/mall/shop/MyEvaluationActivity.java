/*
 * Shows the signed-in member's evaluations: a header with avatar, name and two counts, above a
 * list that opens product details on tap. onCreate runs the init steps in order, because
 * initAdapter attaches its listener to the refresh layout that initRefreshLayout looks up.
 * initData sends one getMyEvaluate request carrying only the token and, on success, runs
 * onPageChange before appending rows. onPageChange clears mList while pageInfo reports the first
 * page, so each pull-to-refresh resets pageInfo and replaces the rows. Load-more is switched off,
 * so in practice only a refresh reloads the list.
 */
package com.soldevik.mall.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.MemberDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitShop;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.PageInfo;
import com.soldevik.mall.model.Myevaluationinfo;
import com.soldevik.mall.model.User;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class MyEvaluationActivity extends AppCompatActivity {

    /**
     * Tracks paging locally; isFirstPage decides whether the next response replaces the rows, and
     * getLoadMore drives the no-more-data footer.
     */
    private PageInfo pageInfo;
    private ImageView _iv_back;
    private TextView _tv_name;

    protected User user;

    private Context mContext;

    private TextView mTvEdit, mTvSubmitCount, mTvOtherCount, mTvName;
    private ImageView mIvAvatar;

    private RecyclerView mRcActivityEvaluation;

    private SmartRefreshLayout mRefreshLayout;

    private EvaluationAdapter mAdapter;

    /**
     * The same list instance is handed to the adapter, so clearing it or adding to it, then
     * calling notifyDataSetChanged, is how rows change; reassigning it would detach the adapter.
     */
    private List<Myevaluationinfo> mList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluation);
        // Created before initData runs, because the response handler calls onPageChange, which
        // reads pageInfo.
        pageInfo = new PageInfo();
        mContext = this;
        initView();
        initRefreshLayout();
        initAdapter();
        initData();
    }

    private void initView() {
        mIvAvatar = findViewById(R.id.iv_activity_my_evaluation);
        // The avatar is loaded only for a non-empty value, so the layout's own image stays when
        // the member has none.
        if (!TextUtils.isEmpty(MemberDataUtil.getMemberAvatar()))
            Glide.with(this)
                    .load(MemberDataUtil.getMemberAvatar())
                    .into(mIvAvatar);

        mTvEdit = findViewById(R.id.tv_activity_my_evaluation_edit);
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opens the order screen through the router, passing 4 under the int extra
                // viewPager.
                ARouter.getInstance()
                        .build("/awd/BuyerOrderFgActivity")
                        .withInt("viewPager", 4)
                        .navigation();

            }
        });
        mTvSubmitCount = findViewById(R.id.tv_activity_my_evaluation_submit_count);
        mTvOtherCount = findViewById(R.id.tv_activity_my_evaluation_other_count);
        mTvName = findViewById(R.id.tv_activity_my_evaluation_name);
        if (!TextUtils.isEmpty(MemberDataUtil.getMemberName()))
            mTvName.setText(MemberDataUtil.getMemberName());
        _tv_name = findViewById(R.id.title_tv_name);
        _iv_back = findViewById(R.id.title_iv_back);
        mRcActivityEvaluation = findViewById(R.id.rc_activity_my_evaluation);
        _iv_back.setOnClickListener(v -> {
            finish();
        });
        _tv_name.setText(getString(R.string.myevaluation));
    }

    private void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.refreshlayout_activity_my_evaluation);
        // With load-more disabled, onLoadMore below does not fire from scrolling; only
        // pull-to-refresh reaches initData after the first load.
        mRefreshLayout.setEnableLoadMore(false);
        //关闭加载更多自动触发
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    private void initAdapter() {
        mRcActivityEvaluation.setHasFixedSize(true);
        mRcActivityEvaluation.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new EvaluationAdapter(R.layout.holder_my_evaluation, mList);
        mAdapter.setAnimationEnable(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRcActivityEvaluation.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int position) {
                // position indexes mList directly, which is valid because the adapter displays
                // that same list.
                String geval_goodsid = mList.get(position).getGeval_goodsid();
                Intent intent = new Intent(MyEvaluationActivity.this, ProductDetailsActivity.class);
                intent.putExtra("goods_id", geval_goodsid);
                startActivity(intent);

            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                //加载更多
                initData();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reset must come before initData so that onPageChange sees the first page and
                // clears the old rows instead of appending duplicates.
                pageInfo.reset();
                initData();
            }
        });
    }

    private void initData() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitShop.class).getMyEvaluate(AppDataUtil.getToken()).compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(final ResponseBody responseBody) throws Exception {
                        // Both finish calls run before the code check, so the refresh indicator
                        // also stops when the server reports a failure.
                        mRefreshLayout.finishLoadMore();//通知刷新完成
                        mRefreshLayout.finishRefresh();//通知刷新完成
                        CommonBean commonBean1 = new CommonBean<>(responseBody.string());
                        // A non-zero code is treated as failure: the message is toasted and the
                        // list and counts stay as they were.
                        if (commonBean1.getCode() != 0) {
                            ToastUtils.show(commonBean1.getMsg());
                            return ;
                        }
                        // Runs before the list is parsed so that, on the first page, mList is
                        // emptied before the new rows are added.
                        onPageChange(commonBean1);
                        // The data payload is a JSON object holding rating_count, evaluate_count,
                        // page_total and the list array; a missing key makes get return null, and
                        // the call on it then throws.
                        JsonObject parse = JsonParser.parseString(commonBean1.getData()).getAsJsonObject();
                        String rating_count = parse.get("rating_count").getAsString();
                        String evaluate_count = parse.get("evaluate_count").getAsString();
                        mTvSubmitCount.setText(rating_count);
                        mTvOtherCount.setText(evaluate_count);

                        // The list array is turned back into a string because AppJsonUtil parses
                        // from text into Myevaluationinfo objects.
                        List<Myevaluationinfo> parser = AppJsonUtil.parseStringToList(parse.getAsJsonArray("list").toString()
                                , Myevaluationinfo.class);
                        // An empty or null list stops here without adding rows, redrawing the cleared list.
                        if (parser == null || parser.size() == 0) {
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.show("没有更多数据");
                            return;
                        }
                        // New rows are appended; replacing old ones relies on onPageChange having
                        // cleared mList on the first page.
                        mList.addAll(parser);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // Receives network errors and also exceptions thrown inside the success
                        // consumer, which RxJava routes here, so one toast covers both.
                        ToastUtils.show(throwable.getMessage());
                        AppLogUtil.e(throwable.getMessage());
                    }
                });
    }

    /**
     * 更新页码
     */
    private void onPageChange(final CommonBean commonBean) {
        // On the first page the footer's no-more state is reset, the rows are cleared, and the
        // page limit is read from page_total, e.g. "3" becomes 3; non-numeric text throws
        // NumberFormatException.
        if (pageInfo.isFirstPage()) {
            mRefreshLayout.resetNoMoreData();
            mList.clear();
            JsonObject parse = JsonParser.parseString(commonBean.getData()).getAsJsonObject();
            pageInfo.setMaxPage(Integer.parseInt(parse.get("page_total").getAsString()));
        }
        // Always advances after a successful response, so only pageInfo.reset on refresh brings it
        // back to the first page.
        pageInfo.nextPage();
        // The footer shows no more data whenever pageInfo reports that no further page can be
        // loaded.
        mRefreshLayout.setNoMoreData(!pageInfo.getLoadMore());
    }
}
