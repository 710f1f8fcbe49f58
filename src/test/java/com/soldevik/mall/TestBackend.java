package com.soldevik.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.backend.MallServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Starts a fresh backend stand-in for a test and points the app's base-URL setting at it. Screens that earlier tests
 * left open stay registered on the shared EventBus, so each test starts with a new bus.
 */
public final class TestBackend {
    private TestBackend() {
    }

    private static MallServer current;

    public static MallServer start() throws Exception {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        MallServer server = MallServer.start(0);
        System.setProperty("mall.api.base", server.getBaseUrl());
        current = server;
        return server;
    }

    /** The stand-in's own handler for act/op, for a test that answers in its place now and then. */
    public static MallServer.Handler handler(String act, String op) {
        Map<String, MallServer.Handler> handlers = ReflectionHelpers.getField(current, "handlers");
        return handlers.get(act + "/" + op);
    }

    /** Logs in through the login screen with the agreement checked, as a user does, and lets the answer arrive. */
    public static LoginActivity logIn(String account, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mBinding.accountEdit.setText(account);
        activity.mBinding.passwordEdit.setText(password);
        activity.mBinding.checkboxProtocol.setChecked(true);
        activity.mBinding.loginBtn.performClick();
        settle();
        return activity;
    }

    /**
     * Lets background requests answer and runs what they post to the main looper: at least 0.75 s, and on a busy
     * machine on until neither the server nor the main looper has had work for 0.25 s (at most 10 s).
     */
    public static void settle() throws InterruptedException {
        int quiet = 0, served = current == null ? 0 : current.served();
        for (int i = 0; i < 400 && (i < 30 || quiet < 10); i++) {
            Thread.sleep(25);
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            int now = current == null ? 0 : current.served();
            quiet = idle && now == served ? quiet + 1 : 0;
            served = now;
        }
    }
}
