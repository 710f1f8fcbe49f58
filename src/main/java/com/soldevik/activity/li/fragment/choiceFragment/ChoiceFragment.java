/*
 * Ties three pieces of state together, all filled only in the main-thread handler from NetRun
 * replies. mCategories mirrors the view model's tab list in the same order, and mSubCategories
 * mirrors mSubCategoryNames. Selecting a tab maps its position into mCategories and asks for that
 * category's sub-categories; their reply refreshes the shared adapter that the goods page
 * displays. The pager's page change and the 商品 / 店铺 titles both lead to showPage, so titles,
 * cursor and page stay in step. Replies that arrive after the view is destroyed are ignored.
 */
package com.soldevik.activity.li.fragment.choiceFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.soldevik.activity.li.fragment.loveFragment.LoveFramgentViewHolder;
import com.soldevik.activity.li.fragment.type.AmClassShopFragment;
import com.soldevik.activity.other.GoodsListActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.adapter.BaseTextViewRecyAdapter;
import com.soldevik.mall.databinding.FragmentLoveMainBinding;
import com.soldevik.mall.model.CategoryList;
import com.soldevik.parse.NetRun;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice tab (layout fragment_love_main): the goods categories (NetRun.getCategorOne) as the tabs of
 * LoveFramgentViewHolder's tab list, and two pages switched by 商品 / 店铺 with the cursor under the
 * chosen one: the sub-categories of the chosen tab (NetRun.getClassify2; a tap opens their goods) and
 * the nearby stores (AmClassShopFragment).
 */
public class ChoiceFragment extends Fragment {

    /**
     * Null between onDestroyView and the next onCreateView; the handler checks it before touching
     * any state.
     */
    private FragmentLoveMainBinding mBinding;
    private LoveFramgentViewHolder mViewModel;
    private NetRun mNetRun;
    private final List<CategoryList> mCategories = new ArrayList<>();
    private final List<CategoryList> mSubCategories = new ArrayList<>();
    private final List<String> mSubCategoryNames = new ArrayList<>();
    /**
     * Built in onViewCreated and shared with SubCategoryPage, which holds no data of its own.
     */
    private BaseTextViewRecyAdapter mSubCategoryAdapter;

    @SuppressWarnings("unchecked")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mBinding == null) return;
            switch (msg.what) {
                case 1003://一级分类
                    mCategories.clear();
                    // The reply replaces the whole list, so tab positions stay aligned with
                    // mCategories.
                    mCategories.addAll((List<CategoryList>) msg.obj);
                    mViewModel.tabList.clear();
                    for (CategoryList category : mCategories) mViewModel.tabList.add(category.gc_name);
                    // The tab list is a plain list: the binding re-reads it on the next pass.
                    mBinding.invalidateAll();
                    break;
                case 1111://二级分类
                    mSubCategories.clear();
                    mSubCategories.addAll((List<CategoryList>) msg.obj);
                    mSubCategoryNames.clear();
                    // The names are built in the same order as mSubCategories, so one adapter
                    // position indexes both lists.
                    for (CategoryList category : mSubCategories) mSubCategoryNames.add(category.gc_name);
                    mSubCategoryAdapter.notifyDataSetChanged();
                    break;
                case 2003:
                case 2112:
                    // Shows the server's text, or the busy message when the reply carried none.
                    ToastUtils.show(msg.obj != null ? msg.obj.toString() : getString(R.string.systembusy));
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model is scoped to this fragment and holds the tab list that the layout binds
        // to.
        mViewModel = new ViewModelProvider(this).get(LoveFramgentViewHolder.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_love_main, container, false);
        mBinding.setViewModel(mViewModel);
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNetRun = new NetRun(getContext(), mHandler);
        mSubCategoryAdapter = new BaseTextViewRecyAdapter(getContext(), mSubCategoryNames);
        // The tapped position picks the sub-category whose id and name go to the goods list.
        mSubCategoryAdapter.setClickInterface(position -> startActivity(new Intent(getActivity(), GoodsListActivity.class)
                .putExtra("gc_id", mSubCategories.get(position).gc_id)
                .putExtra("gc_name", mSubCategories.get(position).gc_name)));

        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Guards against a tab with no category behind it, e.g. a selection made before
                // the categories are copied in.
                if (tab.getPosition() < mCategories.size()) {
                    mNetRun.getClassify2(mCategories.get(tab.getPosition()).gc_id);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mBinding.favoriteListViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the sub-category grid and 1 the nearby stores; each call builds a
                // new page.
                return position == 0 ? new SubCategoryPage() : new AmClassShopFragment();
            }

            @Override
            public int getCount() {
                // Must match the two titles and showPage's half-width cursor steps.
                return 2;
            }
        });
        mBinding.favoriteListViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The titles only move the pager; its page listener then calls showPage.
        mBinding.goodsTx.setOnClickListener(v -> mBinding.favoriteListViewpager.setCurrentItem(0));
        mBinding.storeTx.setOnClickListener(v -> mBinding.favoriteListViewpager.setCurrentItem(1));
        // Marks the goods page before any page change arrives.
        showPage(0);
        // The category reply fills the tabs; sub-categories are requested only once a tab is
        // selected.
        mNetRun.getCategorOne();
    }

    /** Marks the chosen page's title and moves the cursor under it. */
    private void showPage(int position) {
        mBinding.goodsTx.setTextColor(position == 0 ? Color.parseColor("#FFE53935") : Color.parseColor("#FF333333"));
        mBinding.storeTx.setTextColor(position == 1 ? Color.parseColor("#FFE53935") : Color.parseColor("#FF333333"));
        // The cursor moves in half-width steps: with a root 1080 px wide, page 1 puts it 540 px to
        // the right, while page 0 gives 0 even before layout.
        mBinding.goodsListIvCursor.setTranslationX(position * mBinding.getRoot().getWidth() / 2f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending replies are removed, so none is handled after the binding is cleared.
        mHandler.removeCallbacksAndMessages(null);
        mBinding = null;
    }

    /** The goods page: the chosen category's sub-categories, three a row. */
    public static class SubCategoryPage extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            RecyclerView list = new RecyclerView(requireContext());
            list.setId(R.id.choice_sub_category_rv);
            list.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Works only as a child of ChoiceFragment after its onViewCreated has built the
            // adapter; the grid then shows whatever the latest sub-category reply put there.
            list.setAdapter(((ChoiceFragment) requireParentFragment()).mSubCategoryAdapter);
            return list;
        }
    }
}
