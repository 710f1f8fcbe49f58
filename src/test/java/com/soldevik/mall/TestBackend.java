package com.soldevik.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soldevik.backend.MallServer;

/** Starts a fresh backend stand-in for a test and points the app's base-URL setting at it. */
public final class TestBackend {
    private TestBackend() {
    }

    public static MallServer start() throws Exception {
        MallServer server = MallServer.start(0);
        System.setProperty("mall.api.base", server.getBaseUrl());
        return server;
    }

    /** Lets background requests answer and runs what they post to the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
