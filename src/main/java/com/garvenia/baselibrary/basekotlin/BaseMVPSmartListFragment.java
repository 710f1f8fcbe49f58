/*
 * Subclasses override getPageDatas to fetch, calling super first so mCurrentPage records the page
 * asked for, and hand each result to appendDatas. appendDatas and setMore share the haveMore flag,
 * which decides whether load-more fetches another page or stops at once. The fragment also acts as
 * the presenter's BaseView: showLoading and closeLoading manage one loading dialog, and onDestroy
 * detaches the presenter.
 */
package com.garvenia.baselibrary.basekotlin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.adpter.BaseItemDecoration;
import com.garvenia.baselibrary.dialogfragment.LoadingDialogFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter;
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl;
import com.soldevik.mainlibrary.basekotlin.BaseView;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Fragment form of BaseMVPSmartListActivity: a paged list in a SmartRefreshLayout, page 1 loaded
 * when the view is created and on refresh, the next page on load-more. The presenter is built from
 * type argument 1 of the direct superclass (it needs a public no-arg constructor) and attached to
 * this fragment as its view.
 */
public abstract class BaseMVPSmartListFragment<V extends BaseView, P extends BasePresenterImpl<V>, T> extends Fragment implements BaseView {

    protected Context mContext;
    protected P mPresenter;
    protected BaseRecyAdapter<T> mAdapter;
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the last page passed to getPageDatas, and load-more asks for the next one. For
     * example, after page 3 the next load-more requests page 4.
     */
    protected int mCurrentPage = 1;
    /**
     * Becomes false on an empty page or setMore(false), and a refresh sets it back to true.
     */
    private boolean haveMore = true;
    /**
     * Holds only the dialog from the latest showLoading call, which is the one closeLoading
     * dismisses.
     */
    private LoadingDialogFragment mLoadingDialogFragment;

    public abstract int getLayoutResId();

    public abstract int getRecyclerViewId();

    public abstract int getSmartLayoutId();

    public abstract BaseRecyAdapter<T> setAdapter();

    public abstract BaseItemDecoration addItemDecoration();

    public LinearLayoutManager setLayoutManager() {
        // mContext is set in onAttach, which runs before onViewCreated calls this.
        return new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
    }

    public Context getMContext() {
        return mContext;
    }

    public P getMPresenter() {
        return mPresenter;
    }

    /**
     * Non-null for BaseView: falls back to the context of the last attach.
     */
    @NonNull
    @Override
    public Context getContext() {
        Context context = super.getContext();
        // super.getContext() is null while the fragment is not attached.
        return context != null ? context : mContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reads the direct superclass only, and index 1 is P. If that superclass is not a
            // ParameterizedType, the cast throws ClassCastException, which the catch below
            // handles.
            Class<P> type = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            mPresenter = type.newInstance();
            mPresenter.attachView((V) this);
        } catch (ReflectiveOperationException | ClassCastException e) {
            // On failure mPresenter stays null, so getMPresenter returns null and onDestroy skips
            // detaching.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mAdapter is only created here, so appendDatas must not run before the view exists.
        mAdapter = setAdapter();
        RecyclerView recyclerView = view.findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(setLayoutManager());
        BaseItemDecoration decoration = addItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout = view.findViewById(getSmartLayoutId());
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the old rows before page 1 is fetched, so the refresh replaces the list
                // instead of adding to it.
                mAdapter.mDatas.clear();
                mAdapter.notifyDataSetChanged();
                // Re-enables load-more after an earlier empty page had ended it.
                setMore(true);
                getPageDatas(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (haveMore) {
                    getPageDatas(mCurrentPage + 1);
                } else {
                    // Ends the load-more gesture at once so the footer does not keep spinning.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Runs on each view creation, and each run uses a fresh adapter from setAdapter.
        getPageDatas(1);
    }

    /**
     * Requests page mCurrentPage; subclasses call super first, then fetch.
     */
    public void getPageDatas(int mCurrentPage) {
        // The parameter shadows the field, so this. is needed to store it.
        this.mCurrentPage = mCurrentPage;
    }

    public void setMore(boolean haveMore) {
        this.haveMore = haveMore;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setNoMoreData(!haveMore);
        }
    }

    public void appendDatas(List<T> list) {
        // Adds the rows to the end of the list. A refresh has already cleared the list, so page 1
        // lands in an empty one.
        mAdapter.mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        // An empty page is the end signal. For example, pages 1 and 2 return 10 rows each and page
        // 3 returns none, so haveMore turns false and later load-more gestures skip getPageDatas.
        if (list.isEmpty()) {
            setMore(false);
        }
        if (mSmartRefreshLayout != null) {
            // Finishes whichever gesture asked for this page, pull-to-refresh or load-more.
            mSmartRefreshLayout.finishRefresh();
            if (haveMore) {
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog and overwrites the stored reference.
        mLoadingDialogFragment = new LoadingDialogFragment();
        mLoadingDialogFragment.show(getChildFragmentManager(), "LoadingDialogFragment");
    }

    @Override
    public void closeLoading() {
        if (mLoadingDialogFragment != null) {
            // Using dismissAllowingStateLoss lets this close the dialog even after the host has
            // saved its state.
            mLoadingDialogFragment.dismissAllowingStateLoss();
            mLoadingDialogFragment = null;
        }
        if (mSmartRefreshLayout != null) {
            // Also stops the refresh and load-more animations, so a request that ends with only
            // closeLoading does not leave a spinner running.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showError(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Lets the presenter drop its reference to this fragment.
            mPresenter.detachView();
        }
    }
}
