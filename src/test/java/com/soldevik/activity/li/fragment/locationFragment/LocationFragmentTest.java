/*
 * Hosts LocationFragment in a plain FragmentActivity after TestLocation places the device in
 * Shanghai, then checks the located city, the shop list with its distances, and the filters. open
 * builds a new host and fragment and settles, so a test can move the device with TestLocation.at
 * and call open again to see another city. pick works any of the three drop-down filters by row
 * text and settles after both the opening click and the choice.
 */
package com.soldevik.activity.li.fragment.locationFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestLocation;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.main.MainSearchActivity;
import com.soldevik.mall.store.StoreHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Nearby tab: located city, adverts, shops nearest first, the area/category/distance filters, search and store entries. */
@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {
    private MallServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The position is set before open, so the fragment's first load already uses Shanghai.
        TestLocation.shanghai();
        open();
    }

    private void open() throws InterruptedException {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LocationFragment()).commitNow();
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Shop names in list order.
     */
    private List<String> shops() {
        return TestViews.rowTexts(host.findViewById(R.id.recycler_view), R.id.shop_name);
    }

    /** Opens the drop-down of a filter and taps the row with that text. */
    private void pick(int filterId, String row) throws InterruptedException {
        host.findViewById(filterId).performClick();
        TestBackend.settle();
        // Each drop-down is a PopupWindow whose content view is the RecyclerView itself; the
        // latest popup is the filter just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView();
        // indexOf gives -1 for a label that isn't listed, so getChildAt returns null and the click
        // fails rather than picking a wrong row.
        list.getChildAt(TestViews.rowTexts(list, R.id.textView).indexOf(row)).performClick();
        TestBackend.settle();
    }

    @Test
    public void showsTheLocatedCityItsShopsNearestFirstAndOpensStoreSearchAndAdverts() {
        assertEquals("上海市", ((TextView) host.findViewById(R.id.location_tv_name)).getText().toString());
        // Nearest first, with distances shown as 282m for the first shop and 2.7km for the third.
        assertEquals(Arrays.asList("黄浦便利店", "外滩咖啡馆", "自营旗舰店"), shops());
        RecyclerView list = host.findViewById(R.id.recycler_view);
        assertEquals("282m", ((TextView) list.getChildAt(0).findViewById(R.id.shop_away)).getText().toString());
        assertEquals("2.7km", ((TextView) list.getChildAt(2).findViewById(R.id.shop_away)).getText().toString());

        // Row 1, 外滩咖啡馆, opens StoreHomeActivity for store 4; the advert image top_img11 under 附近好店
        // opens store 3.
        list.getChildAt(1).performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("4", store.getStringExtra("store_id"));

        assertEquals("附近好店", ((TextView) host.findViewById(R.id.top_tv1)).getText().toString());
        host.findViewById(R.id.top_img11).performClick();
        assertEquals("3", shadowOf(host).getNextStartedActivity().getStringExtra("store_id"));

        host.findViewById(R.id.search_edit).performClick();
        assertEquals(MainSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDevicesPositionAndPlaceChooseTheCityAndDistances() throws Exception {
        // Moving the device to Beijing and reopening changes the city label to 北京市 and the list to
        // its one shop, 168m away.
        TestLocation.at(39.9100, 116.4590, "北京", "北京市", "朝阳区");
        open();
        assertEquals("北京市", ((TextView) host.findViewById(R.id.location_tv_name)).getText().toString());
        assertEquals(Arrays.asList("朝阳书店"), shops());
        assertEquals("168m", ((TextView) ((RecyclerView) host.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.shop_away)).getText().toString());
    }

    @Test
    public void areaDistanceAndCategoryFiltersNarrowTheList() throws Exception {
        // Choosing 浦东新区 shows it in the district label and leaves one shop; choosing 黄浦区 brings
        // back two.
        pick(R.id.tv_city, "浦东新区");
        assertEquals("浦东新区", ((TextView) host.findViewById(R.id.nearby_distrinct_tv)).getText().toString());
        assertEquals(Arrays.asList("自营旗舰店"), shops());

        pick(R.id.tv_city, "黄浦区");
        assertEquals(Arrays.asList("黄浦便利店", "外滩咖啡馆"), shops());
        // Filters combine: 500m-1km on top of 黄浦区 keeps only 外滩咖啡馆, and adding the 超市 category
        // empties the list.
        pick(R.id.tv_distance, "500m-1km");
        assertEquals(Arrays.asList("外滩咖啡馆"), shops());
        pick(R.id.tv_classification, "超市");
        assertEquals("超市", ((TextView) host.findViewById(R.id.nearby_category_tv)).getText().toString());
        assertEquals(Arrays.asList(), shops());

        // Resetting the category to 全部品类 and the distance to 附近 restores the two 黄浦区 shops, so the
        // district choice outlasts the other resets.
        pick(R.id.tv_classification, "全部品类");
        pick(R.id.tv_distance, "附近");
        assertEquals(Arrays.asList("黄浦便利店", "外滩咖啡馆"), shops());
    }
}
