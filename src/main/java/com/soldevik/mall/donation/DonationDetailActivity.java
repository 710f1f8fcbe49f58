/*
 * Shows the donation records for the stored token in a paged list with pull-to-refresh and
 * load-more. initView wires the views and creates one list that the adapter shares. getList
 * fetches a page and merges the parsed JSON into that list on the main thread. Refresh calls
 * getList(0), which replaces the list from page 1; load-more calls getList(1), which appends the
 * page held in mCurrentPage. Both the success and the failure paths end by stopping both the
 * refresh and the load-more indicators.
 */
package com.soldevik.mall.donation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.soldevik.applibrary.api.ErrorBean;
import com.soldevik.applibrary.api.RetrofitDonation;
import com.soldevik.mall.R;
import com.soldevik.mall.adapter.DonationDetailAdapter;
import com.soldevik.mall.base.BaseActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DonationDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;

    private TextView mTvClear;

    private RecyclerView mRc;

    /**
     * Shared with mAdapter by reference, so it is only changed in place with clear and addAll and
     * never reassigned after initView.
     */
    private List<DonationRecordBean> mList;
    private DonationDetailAdapter mAdapter;

    private RefreshLayout mRefreshLayout;
    /**
     * Next page to request on load-more; it starts at 1 and becomes 2 after any non-empty
     * first-page load.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getList uses mList, mAdapter and mRefreshLayout, which initView sets, so initView must
        // have run before this call.
        getList(0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_donation_detail);
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("捐款明细");

        mTvClear = findViewById(R.id._tx_right);
        mTvClear.setText("清除");
        mTvClear.setVisibility(View.VISIBLE);

        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View. OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRc = findViewById(R.id.rc_activity_donation_detail);
        mList = new ArrayList<>();
        mRc.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DonationDetailAdapter(mList);
        mRc.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.refreshlayout_activity_donation_detail);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableLoadMore(true);
        // With the list shorter than the screen, load-more stays off, so a short first page never
        // triggers a second request.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList(0);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList(1);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }



    // flag 0 reloads from the first page, otherwise the next page is appended
    public void getList(int flag) {
        // Refresh always asks for page 1; load-more asks for mCurrentPage, which is the page after
        // the last one that returned rows.
        RetrofitClient.getInstance().getRetrofit().create(RetrofitDonation.class)
                .onGetDonationList(AppDataUtil.getToken(), flag == 0 ? 1 : mCurrentPage, mPageSize)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        JSONObject jsonObject = new JSONObject(body.string());
                        String errorCode = jsonObject.optString("error_code");
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        // Only an error_code of "0" counts as success; any other value, or a
                        // missing one (optString then returns ""), takes the error branch.
                        if (errorCode!=null && errorCode.equals("0")) {

                            Gson gson = new Gson();
                            List<DonationRecordBean> list = gson.fromJson(datas.optJSONArray("list").toString(), new TypeToken<List<DonationRecordBean>>() {
                            }.getType());
                            // Example: a refresh returns 10 rows, so the list is replaced and
                            // mCurrentPage becomes 2; a load-more then requests page 2 and, on
                            // rows, appends them and bumps mCurrentPage to 3. An empty page leaves
                            // mCurrentPage unchanged, so the next load-more asks for the same page
                            // again.
                            if (list != null && list.size()!=0) {
                                if (flag == 0) {
                                    mList.clear();
                                    mCurrentPage = 2;
                                }else {
                                    mCurrentPage++;
                                }
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }else {
                                ToastUtils.show("暂无新数据");
                            }
                        }else {
                            Gson gson =new Gson();
                            ErrorBean errorBean = gson.fromJson(datas.toString(), ErrorBean.class);
                            if (errorBean!=null && errorBean.getError()!=null) {
                                ToastUtils.show(errorBean.getError());
                                AppLogUtil.e(errorBean.getError());
                            }
                        }
                        // Both indicators are finished whichever one started the request, so the
                        // call does not need to know what triggered it.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                }, e->{
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                    AppLogUtil.e(e.getMessage());
                });
    }
}
