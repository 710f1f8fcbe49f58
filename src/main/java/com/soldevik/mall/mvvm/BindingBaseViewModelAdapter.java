package com.soldevik.mall.mvvm;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Binding adapters shared by the data-binding layouts of the MVVM screens: tabs from a list of
 * titles, images from a URL, and the refresh layout's listeners and paging state.
 */
public class BindingBaseViewModelAdapter {

    /** Replaces the tabs with one tab per title, in list order. A null list leaves the tabs as they are. */
    @BindingAdapter("addTab")
    public static void addTab(TabLayout tabLayout, List<String> tabList) {
        if (tabList == null) {
            return;
        }
        tabLayout.removeAllTabs();
        for (String title : tabList) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    /**
     * Loads the image at url. placeholder (a drawable id, 0 for none) shows while loading and when
     * the url is empty; isCircle crops the image to a circle.
     */
    @BindingAdapter(value = {"imageUri", "placeholder", "isCircle"}, requireAll = false)
    public static void setImageUri(ImageView imageView, String url, int placeholder, boolean isCircle) {
        if (url == null || url.isEmpty()) {
            Glide.with(imageView).clear(imageView);
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(imageView).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (isCircle) {
            request = request.circleCrop();
        }
        request.into(imageView);
    }

    @BindingAdapter("onLoadMoreListener")
    public static void setLoadMoreListener(SmartRefreshLayout layout, OnLoadMoreListener listener) {
        layout.setOnLoadMoreListener(listener);
    }

    @BindingAdapter("onRefreshListener")
    public static void setRefreshListener(SmartRefreshLayout layout, OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }

    /**
     * Ends the refresh when isRefreshing turns false and the load-more when isLoadingMore turns
     * false; hasMore false shows the no-more-data footer, true clears it. Null values are ignored.
     */
    @BindingAdapter(value = {"isRefreshing", "isLoadingMore", "hasMore"}, requireAll = false)
    public static void bindSmartRefreshLayout(SmartRefreshLayout layout, ObservableBoolean isRefreshing,
            ObservableBoolean isLoadingMore, ObservableBoolean hasMore) {
        if (isRefreshing != null && !isRefreshing.get()) {
            layout.finishRefresh();
        }
        if (isLoadingMore != null && !isLoadingMore.get()) {
            layout.finishLoadMore();
        }
        if (hasMore != null) {
            if (hasMore.get()) {
                layout.setNoMoreData(false);
            } else {
                layout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
