package com.soldevik.mall.run;

import com.soldevik.backend.MallServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app on this host: the backend stand-in on a free loopback port, the app's base-URL setting pointed at
 * it, then {@link AppHost} under Robolectric (the host), which boots MyApplication and opens the activity.
 * Properties: activity (class name, default SplashActivity), steps (see AppHost), screenshot (PNG path),
 * mall.location.* (the device's position, see AppHost).
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        MallServer server = MallServer.start(0);
        System.setProperty("mall.api.base", server.getBaseUrl());
        System.out.println("backend stand-in at " + server.getBaseUrl());
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
