package com.soldevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.garvenia.baselibrary.utils.CodeUtils;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.shop.ProductDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;

/** QR scan: the stand-in camera looks at a printed QR code; the decoded text is routed by QrCodeActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeActivityTest {
    private MallServer server;
    /**
     * Kept so tearDown can destroy the activity and release the camera after each test.
     */
    private ActivityController<QrCodeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Granting CAMERA up front means the screen starts scanning without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        // Clears the scene so a later test does not see this image.
        System.clearProperty(ProcessCameraProvider.SCENE_KEY);
        server.stop();
    }

    /** Puts the QR code of text, on a white sheet, in front of the camera, and scans it. */
    private QrCodeActivity scan(String text) throws Exception {
        Bitmap code = CodeUtils.createQRCode(text, 300);
        // A sheet twice the code's size, with the code offset by half its size: for a 300-pixel
        // code, a 600×600 sheet with the code at 150,150. This leaves a white border on every
        // side.
        Bitmap sheet = Bitmap.createBitmap(code.getWidth() * 2, code.getHeight() * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, code.getWidth() / 2f, code.getHeight() / 2f, null);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        sheet.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(file.toPath(), png.toByteArray());
        // Must be set before the activity is built, since the camera reads the scene when it
        // starts.
        System.setProperty(ProcessCameraProvider.SCENE_KEY, file.getPath());
        controller = Robolectric.buildActivity(QrCodeActivity.class).setup();
        QrCodeActivity a = controller.get();
        // Settles at most 8 times and stops once the activity finishes, so a failed decode cannot
        // loop forever.
        for (int i = 0; i < 8 && !a.isFinishing(); i++) TestBackend.settle();
        return a;
    }

    @Test
    public void aGoodsCodeOpensThatGoods() throws Exception {
        // The address the goods detail hands to its poster and share (goods_url).
        QrCodeActivity a = scan(server.getBaseUrl() + "index.php?act=goods&op=index&goods_id=1002");
        Intent started = shadowOf(a).getNextStartedActivity();
        // A goods address opens the product screen with the goods_id parsed from the query, here
        // 1002.
        assertEquals(ProductDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("goods_id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aMemberCodeIsReturnedToTheCaller() throws Exception {
        // As DistrbutionDialog draws a member's invitation code.
        QrCodeActivity a = scan("https://test.mall.example/download/go_app.html?MGID:M10086");
        // Text carrying "MGID:" is returned to the caller with TYPE 1022 and VALUE set to the text
        // after the marker.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1022, shadowOf(a).getResultIntent().getIntExtra("TYPE", 0));
        assertEquals("M10086", shadowOf(a).getResultIntent().getStringExtra("VALUE"));
    }
}
