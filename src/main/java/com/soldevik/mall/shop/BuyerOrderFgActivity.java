/*
 * Builds the buyer order pager. Five OrderFargment pages are created, each with its index as a
 * string "type" argument, and handed to a pager adapter. The tab strip is then linked to the pager
 * and relabelled from TITLES, and the start page comes from the intent.
 */
package com.soldevik.mall.shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldevik.mall.R;
import com.soldevik.mall.distribution.MyPagerAdapter;
import com.soldevik.mall.fargment.OrderFargment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 (ARouter /awd/BuyerOrderFgActivity): one OrderFargment per tab, whose "type" is the tab's position:
 * 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 to evaluate. The int extra "viewPager" picks the tab to open on.
 */
public class BuyerOrderFgActivity extends AppCompatActivity {
    /**
     * Its order and length set both the tab labels and the page types, so adding a title adds a
     * page.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order_fg);
        ((TextView) findViewById(R.id.tv_base_toolbar_title)).setText("我的订单");
        findViewById(R.id.iv_base_toolbar_back_icon).setOnClickListener(v -> finish());
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            Bundle args = new Bundle();
            args.putString("type", String.valueOf(i));
            pages.add(OrderFargment.newInstance(args));
        }
        ViewPager pager = findViewById(R.id.vp_buyer_order);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), pages));
        TabLayout tabs = findViewById(R.id.tab_buyer_order);
        // setupWithViewPager builds the tabs from the adapter, so the labels are set after it.
        tabs.setupWithViewPager(pager);
        for (int i = 0; i < TITLES.length; i++) {
            tabs.getTabAt(i).setText(TITLES[i]);
        }
        // Clamped to 0..4: an extra of 7 opens the last tab and -1 the first. false jumps straight
        // to the tab without a scroll animation.
        pager.setCurrentItem(Math.max(0, Math.min(TITLES.length - 1, getIntent().getIntExtra("viewPager", 0))), false);
    }
}
