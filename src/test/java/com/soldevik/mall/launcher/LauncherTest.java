/*
 * Checks the app's start flow under Robolectric: which screen the splash opens, the consent
 * dialogs on the guide screen, the guide pages and the splash ad. Each test gets a fresh backend
 * whose guide_pages and start_pages status fields decide the route. The flags the launcher saves
 * are read back through LauncherDataUtil. splashTo builds the splash, requires it to finish, and
 * returns the intent it started. click looks up a dialog by tag and taps one of its views, so the
 * named dialog must be showing or the tap throws.
 */
package com.soldevik.mall.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvenia.baselibrary.constant.LauncherDataUtil;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.concurrent.TimeUnit;

/** The start: splash routing, consent and guide pages, the splash ad. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent splashTo() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.settle();
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns, so each splashTo call sees only
        // the start made by the splash it built.
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void click(FragmentActivity activity, String tag, int id) throws InterruptedException {
        DialogFragment window = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        window.requireView().findViewById(id).performClick();
        TestBackend.settle();
    }

    @Test
    public void firstStartAsksForConsentAndAgreeingStoresItAndOpensMain() throws Exception {
        // With no first-load flag saved, the splash sends PROTOCOL 1, and the guide screen is then
        // expected to show the consent dialog ONE.
        Intent guide = splashTo();
        assertEquals(GuideActivity.class.getName(), target(guide));
        assertEquals(1, guide.getIntExtra("PROTOCOL", -1));

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        TestBackend.settle();
        DialogFragment one = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ONE");
        Spanned text = (Spanned) ((TextView) one.requireView().findViewById(R.id.content)).getText();
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);   // terms and privacy links
        click(activity, "ONE", R.id.confirm);

        // Agreeing saves first load as 1, the value the later tests preset to skip consent.
        assertEquals(1, LauncherDataUtil.getFirstLoad());
        assertEquals(MainActivity.class.getName(), target(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceClosesTheAppWithoutConsent() throws Exception {
        // PROTOCOL 1 is passed directly, as the splash passes it on first start.
        Intent intent = new Intent().putExtra("PROTOCOL", 1);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        TestBackend.settle();
        // Cancel on ONE opens NEXT, whose right button returns to ONE. A second cancel, then the
        // left buttons of NEXT and END, close the screen.
        click(activity, "ONE", R.id.cancel);
        click(activity, "NEXT", R.id.tip_right);   // back to the protocol
        click(activity, "ONE", R.id.cancel);
        click(activity, "NEXT", R.id.tip_left);
        click(activity, "END", R.id.tip_left);

        assertTrue(activity.isFinishing());
        // First load stays 0, so the next start would ask for consent again.
        assertEquals(0, LauncherDataUtil.getFirstLoad());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartsGoByTheServersStatus() throws Exception {
        // 1 marks consent as given, so the splash sends PROTOCOL 0.
        LauncherDataUtil.setFirstLoad(1);
        Intent guide = splashTo();
        assertEquals(GuideActivity.class.getName(), target(guide));
        assertEquals(0, guide.getIntExtra("PROTOCOL", -1));

        // Editing backend state between splash runs changes the route. Guide status 0 sends the
        // splash to the ad, and start status 0 as well then sends it to main.
        server.state().obj("guide_pages").addProperty("status", "0");
        assertEquals(AdActivity.class.getName(), target(splashTo()));
        // The saved ad path is joined to the server's base URL, and fetching it from the backend
        // must return a PNG.
        assertEquals(server.getBaseUrl() + "upload/start/ad_1.png", LauncherDataUtil.getAdData());
        assertEquals("image/png", new URL(LauncherDataUtil.getAdData()).openConnection().getContentType());

        server.state().obj("start_pages").addProperty("status", "0");
        assertEquals(MainActivity.class.getName(), target(splashTo()));
    }

    @Test
    public void unreachableServerStillReachesMain() throws Exception {
        LauncherDataUtil.setFirstLoad(1);
        // Saved statuses of 1 would route to the guide or the ad. With the server stopped they are
        // reset to 0 and the splash goes straight to main.
        LauncherDataUtil.setGuideStatus("1");
        LauncherDataUtil.setAdStatus("1");
        server.stop();
        Intent main = splashTo();

        assertEquals(MainActivity.class.getName(), target(main));
        assertEquals("0", LauncherDataUtil.getGuideStatus());
        assertEquals("0", LauncherDataUtil.getAdStatus());
        // Restarted so that tearDown stops a running server.
        server = TestBackend.start();
    }

    @Test
    public void guidePagesFromTheServerEndWithTheOpenButton() throws Exception {
        LauncherDataUtil.setFirstLoad(1);
        Intent intent = splashTo();
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.guide_vp);
        // Moves to the third page before settling, so that page's fragment is set up before its
        // views are read.
        pager.setCurrentItem(2);
        TestBackend.settle();

        assertEquals(3, pager.getAdapter().getCount());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        View open = pages.getItem(2).requireView().findViewById(R.id.open_tv);
        // The open button shows only on the last of the three pages; the first page keeps it gone.
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals(View.GONE, pages.getItem(0).requireView().findViewById(R.id.open_tv).getVisibility());
        open.performClick();
        assertEquals(MainActivity.class.getName(), target(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyGuideListGoesStraightToMain() throws Exception {
        // An empty saved list makes the guide screen start main during its own setup, with no
        // settle needed.
        LauncherDataUtil.setGuideData("[]");
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), target(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adCountsDownToMainOrSkipsOnTap() throws Exception {
        // create() alone is enough to start the count-down; nothing is started until the looper is
        // idled.
        LauncherDataUtil.setAdData("upload/start/ad_1.png");
        Activity ad = Robolectric.buildActivity(AdActivity.class).create().get();
        assertNull(shadowOf(ad).getNextStartedActivity());
        // Idling 2200 ms on the main looper lets the count-down run out and open main.
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), target(shadowOf(ad).getNextStartedActivity()));
        assertTrue(ad.isFinishing());

        Activity skipped = Robolectric.buildActivity(AdActivity.class).create().get();
        // Tapping the count-down view opens main at once, before any idling.
        skipped.findViewById(R.id.count_down).performClick();
        assertEquals(MainActivity.class.getName(), target(shadowOf(skipped).getNextStartedActivity()));
        assertTrue(skipped.isFinishing());
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(skipped).getNextStartedActivity());   // the count-down opens no second one
    }
}
