/*
 * Loads StoreDetailsActivity for a store_id extra against a fresh MallServer, with a token for
 * member 1 set before each screen is built, and reads the header fields filled from the store/show
 * answer. One test checks an unknown id. The last test holds store/show back until the activity
 * has been recreated, and checks that the late answer lands on the new instance and not on the
 * destroyed one.
 */
package com.soldevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.store.StoreHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Store details (extra store_id, as ShopCartAdapter's store row starts it) from store/show. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailsActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private StoreDetailsActivity open(String storeId) throws InterruptedException {
        Intent intent = new Intent().putExtra("store_id", storeId);
        StoreDetailsActivity a = Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup().get();
        // Settles so the store/show answer is on screen before open returns.
        TestBackend.settle();
        return a;
    }

    private static String text(StoreDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoreAndEntersItsHome() throws Exception {
        StoreDetailsActivity a = open("1");
        assertEquals("自营旗舰店", text(a, R.id.sd_name_tv));
        assertEquals("收藏 12", text(a, R.id.sd_collect_tv));
        assertEquals("上海 上海市 浦东新区", text(a, R.id.sd_area_tv));
        // The credit line joins the three scores with two spaces between the items.
        assertEquals("描述相符 4.9  服务态度 4.8  发货速度 4.7", text(a, R.id.sd_credit_tv));

        // The enter button starts StoreHomeActivity and passes the same store_id as a string
        // extra.
        a.findViewById(R.id.sd_enter_tv).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("store_id"));
    }

    @Test
    public void anUnknownStoreShowsTheServersMessage() throws Exception {
        StoreDetailsActivity a = open("999");
        // An unknown id leaves the name blank and shows the server's message as a toast.
        assertEquals("", text(a, R.id.sd_name_tv));
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningTheScreenWhileTheStoreLoadsShowsItOnTheNewScreen() throws Exception {
        // The latch keeps the store/show handler from answering until recreate() has run; if it is
        // never released, the wait gives up after 5 seconds and answers anyway.
        CountDownLatch turned = new CountDownLatch(1);
        // The seeded handler is fetched first so the override can pass the request on to it after
        // waiting.
        MallServer.Handler show = TestBackend.handler("store", "show");
        server.on("store", "show", r -> {
            turned.await(5, TimeUnit.SECONDS); // the answer comes after the turn
            return show.handle(r);
        });
        ActivityController<StoreDetailsActivity> c = Robolectric.buildActivity(StoreDetailsActivity.class,
                new Intent().putExtra("store_id", "1")).setup();
        StoreDetailsActivity before = c.get();
        // recreate destroys the first instance and builds a new one on the same controller, so
        // c.get() afterwards returns the new one.
        c.recreate();
        turned.countDown();
        TestBackend.settle();

        assertTrue(before.isDestroyed());
        assertEquals("自营旗舰店", text(c.get(), R.id.sd_name_tv));
    }
}
