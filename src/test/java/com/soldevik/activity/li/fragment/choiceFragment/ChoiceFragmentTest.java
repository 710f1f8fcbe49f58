/*
 * Hosts ChoiceFragment in a plain FragmentActivity, committed with commitNow and settled so the
 * category request has answered before each test. The first test reads the category tabs and the
 * selected tab's sub-category list, taps a row to check the goods list intent, and switches tabs
 * to see the list reload. The second switches the inner ViewPager between its goods and stores
 * pages through the two title views.
 */
package com.soldevik.activity.li.fragment.choiceFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldevik.activity.li.fragment.type.AmClassShopFragment;
import com.soldevik.activity.other.GoodsListActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choice tab: categories as tabs, the chosen one's sub-categories opening their goods, and the stores page. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceFragmentTest {
    private MallServer server;
    private FragmentActivity host;
    private ChoiceFragment choice;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        choice = new ChoiceFragment();
        // commitNow attaches the fragment at once, so its views can be found from host straight
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, choice).commitNow();
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Texts of the sub-category rows for the current tab, in display order.
     */
    private List<String> subCategories() {
        return TestViews.rowTexts(host.findViewById(R.id.choice_sub_category_rv), R.id.textView);
    }

    @Test
    public void tabsListCategoriesAndTheChosenOnesShownSubCategoriesOpenTheirGoods() throws Exception {
        TabLayout tabs = host.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        // Tab 4 is selected later, so there are at least five tabs; only the first four titles are
        // checked.
        assertEquals(Arrays.asList("服饰", "数码", "家居", "粮油"), titles.subList(0, 4));
        // 鞋靴 is not shown in the menu (gc_show_in_menu 0).
        assertEquals(Arrays.asList("T恤", "红色T恤"), subCategories());

        RecyclerView list = host.findViewById(R.id.choice_sub_category_rv);
        // Row 1, 红色T恤, starts GoodsListActivity with gc_id 102 as a string extra.
        list.getChildAt(1).performClick();
        Intent goods = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("102", goods.getStringExtra("gc_id"));

        // Selecting a tab fetches its sub-categories: tab 3 gives two, and tab 4 gives none, so
        // the list is emptied rather than keeping the previous rows.
        tabs.getTabAt(3).select();
        TestBackend.settle();
        assertEquals(Arrays.asList("大米", "食用油"), subCategories());
        tabs.getTabAt(4).select();
        TestBackend.settle();
        assertEquals(Arrays.asList(), subCategories());
    }

    @Test
    public void storeTitleSwitchesToTheStoresPage() throws Exception {
        ViewPager pager = host.findViewById(R.id.favorite_list_viewpager);
        host.findViewById(R.id.store_tx).performClick();
        TestBackend.settle();
        // store_tx moves the pager to page 1, where an AmClassShopFragment is resumed among the
        // child fragments; goods_tx then goes back to page 0.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(choice.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AmClassShopFragment && f.isResumed()));
        host.findViewById(R.id.goods_tx).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
