/*
 * Exercises the main screen's bottom tabs, its login checks and the back-to-exit rule under
 * Robolectric, with a fresh backend per test. Tabs are found by fragment tag, and a tab counts as
 * shown when its fragment exists and is visible. Login state is set through AppDataUtil before
 * open, using a token the backend issued, one it later drops, or one it never issued. Each test
 * then reads the token back to see whether the app signed out.
 */
package com.soldevik.mall.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldevik.activity.li.fragment.choiceFragment.ChoiceFragment;
import com.soldevik.activity.li.fragment.houseFragment.HousesFragment;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The main shell: tabs, the sign-in check, IM sign-in, back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MainActivity open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        return main;
    }

    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void tabsSwitchAndMeAsksForLoginWhenLoggedOut() throws Exception {
        MainActivity main = open();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_tab);
        // Houses is the tab shown on start.
        assertTrue(tab(main, "HousesFragment") instanceof HousesFragment);

        main.findViewById(R.id.main_chocie).performClick();
        TestBackend.settle();
        assertTrue(tab(main, "ChoiceFragment") instanceof ChoiceFragment);
        // Switching hides the previous fragment rather than removing it, so both tags still
        // resolve.
        assertFalse(tab(main, "ChoiceFragment").isHidden());
        assertTrue(tab(main, "HousesFragment").isHidden());

        // While logged out, the person tab starts login instead of switching. The selection stays
        // on the choice tab and SettingFragment is never added.
        main.findViewById(R.id.main_person).performClick();
        TestBackend.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.main_chocie, nav.getSelectedItemId());
        assertEquals(null, tab(main, "SettingFragment"));

        // While logged out, the cart tab shows a popup message instead of the cart.
        main.findViewById(R.id.main_shopCard).performClick();
        TestBackend.settle();
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您还没有登录 请登录！", ((TextView) popup.findViewById(R.id.tv_success_msg)).getText().toString());
    }

    @Test
    public void signedInEveryTabOpens() throws Exception {
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "", "", "", "", "", "");
        MainActivity main = open();
        int[] items = {R.id.main_chocie, R.id.main_message, R.id.main_shopCard, R.id.main_person, R.id.main_house};
        String[] tags = {"ChoiceFragment", "LocationFragment", "ShoppingCartFragment", "SettingFragment", "HousesFragment"};
        // items and tags must stay aligned by index. For each tapped item, only the fragment whose
        // tag sits at the same index may be visible, and the tag serves as the failure message.
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            TestBackend.settle();
            for (String tag : tags) {
                Fragment f = tab(main, tag);
                assertEquals(tag, tag.equals(tags[i]), f != null && f.isVisible());
            }
        }
    }

    @Test
    public void liveSignInStaysAndSignsInToIm() throws Exception {
        ReflectionHelpers.setField(V2TIMManager.getInstance(), "sdkAppID", 0); // an SDK not started, nobody signed in
        ReflectionHelpers.setField(V2TIMManager.getInstance(), "loginUser", null);
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "", "", "", "", "", "");
        open();

        // The token survives opening, so the backend accepted it. IM signs in as the member id
        // with the member_ prefix.
        assertFalse(AppDataUtil.getToken().isEmpty());
        assertEquals("member_1", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void signInEndedWhileOpenAsksToLogInAgain() throws Exception {
        String token = server.state().issueToken("1");
        AppDataUtil.login(token, "1", "testuser", "", "", "", "", "", "", "");
        MainActivity main = open();
        // The token is dropped on the backend after the screen is open. Idling the main looper ten
        // seconds runs any delayed work due in that span, after which the app is expected to send
        // the user to login and clear the token.
        server.state().dropToken(token);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestBackend.settle();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppDataUtil.getToken());
    }

    @Test
    public void staleTokenSignsOut() throws Exception {
        // The backend never issued this token; opening the screen clears it and sets the login
        // status to false.
        AppDataUtil.login("stale-token", "1", "testuser", "", "", "", "", "", "", "");
        open();

        assertEquals("", AppDataUtil.getToken());
        assertFalse(AppDataUtil.getLoginStatus());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = open();
        // The first press only warns, and the screen stays open.
        main.onBackPressed();
        assertEquals("再点击一次返回退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        Thread.sleep(2100);   // the exit window is measured on the wall clock
        // More than two seconds have passed, so this press counts as a first press again and only
        // warns.
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // This press falls within the window of the previous one, so it finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
