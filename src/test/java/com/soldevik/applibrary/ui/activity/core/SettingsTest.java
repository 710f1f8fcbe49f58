/*
 * Covers SettingAct without a backend. settings builds the activity. dialog clicks a row, idles
 * the main looper and returns the tip dialog attached under the given tag. tap clicks a dialog
 * button and idles again. The tests check the cache-size prompt and the clearing of the app cache
 * directory, and that logout's left button keeps the session while the right one clears the token,
 * sets RESULT_OK and finishes. They also check that each row starts its screen, some rows from the
 * activity and some through ARouter from the application context.
 */
package com.soldevik.applibrary.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.applibrary.PrivacyListManagerActivity;
import com.soldevik.applibrary.R;
import com.soldevik.applibrary.ui.activity.feedback.FeedbackActivity;
import com.soldevik.mall.distribution.ProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** SettingAct: cache size and clearing, logout, and the rows that open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingAct settings() {
        return Robolectric.buildActivity(SettingAct.class).setup().get();
    }

    /** Opens the settings tip dialog of the given tag with a row click and returns it. */
    private static DialogFragment dialog(SettingAct a, int rowId, String tag) {
        a.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void tap(DialogFragment d, int buttonId) {
        d.getDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "images");
        // mkdirs must return true, so the directory cannot exist before this test writes to it.
        assertTrue(dir.mkdirs());
        // 2048 zero bytes make 2048 / 1024 = 2.00 KB, which the prompt shows with two decimals.
        Files.write(new File(dir, "a.bin").toPath(), new byte[2048]);
        SettingAct a = settings();

        DialogFragment d = dialog(a, R.id.clean_cache_ll, "SettingAct_cleanCache");
        assertEquals("发现2.00KB缓存，是否清理? ", ((TextView) d.getDialog().findViewById(R.id.tv_tip_content)).getText().toString());
        tap(d, R.id.tv_tip_right);

        assertEquals("清理成功!", ShadowToast.getTextOfLatestToast());
        // Checking the cache directory itself, rather than the subdirectory, shows that the
        // "images" folder was removed along with its file.
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void logoutAfterConfirmingDropsTheSession() {
        AppDataUtil.login("token-1", "1", "testuser", "", "MG100001", "0", "member", "1", "0", "张三");
        SettingAct a = settings();
        // The left button declines logout, so the token stays as it was and the activity keeps
        // running.
        tap(dialog(a, R.id.exit_tv, "SettingAct_exitLogin"), R.id.tv_tip_left);
        assertEquals("token-1", AppDataUtil.getToken());
        assertFalse(a.isFinishing());

        // A fresh dialog is opened for the second attempt, because the first one was dismissed by
        // its button.
        tap(dialog(a, R.id.exit_tv, "SettingAct_exitLogin"), R.id.tv_tip_right);
        assertEquals("", AppDataUtil.getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingAct a = settings();
        int[] rows = {R.id.about_us_ll, R.id.user_agreement_ll, R.id.feedback_ll, R.id.special_ll, R.id.area_ll,
                R.id.distribution_ll, R.id.privacy_list_layout};
        Class<?>[] screens = {AboutUsAct.class, UserAgreementAct.class, FeedbackActivity.class, SpecialAgreementAct.class,
                AreaAgreementAct.class, DistributeAgreementAct.class, PrivacyListManagerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            // getNextStartedActivity returns the started intents in order, so each row's click is
            // matched with the screen it should open.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        // ARouter starts the privacy policy from the context it was initialised with (the first test's
        // application): point it at this test's application so the start is seen here.
        Application app = RuntimeEnvironment.getApplication();
        // The ARouter class is loaded by name and its static context field is overwritten by
        // reflection.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        a.findViewById(R.id.user_privacy_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start is read from the application's shadow, not the activity's, because ARouter
        // starts it from the application context.
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), policy.getComponent().getClassName());
        // Extra 1 selects the privacy policy, and the default of 0 makes a missing extra fail the
        // assertion.
        assertEquals(1, policy.getIntExtra(ProtocolActivity.EXTRA_TYPE, 0));

        // The rows that go by the /awd and /me route groups.
        int[] routed = {R.id.ll_account, R.id.ll_address, R.id.ll_certification, R.id.ll_report};
        String[] routedScreens = {"com.soldevik.activity.PhoneCertificationActivity",
                "com.soldevik.activity.notpackage.AddressManageActivity",
                "com.soldevik.mall.truename.CertificationKotlinActivity", "com.soldevik.mall.me.ReportTabActivity"};
        for (int i = 0; i < routed.length; i++) {
            a.findViewById(routed[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each routed row is checked against the application's next started intent, again
            // after idling so the route has run.
            assertEquals(routedScreens[i], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
