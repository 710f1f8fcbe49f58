// Stand-in for CameraX's ProcessCameraProvider (androidx.camera, not served here; zxing-lite's DefaultCameraScan opens
// the camera through it). This host has no camera device: the stand-in camera looks at a picture, the image file named
// by the setting (system property) mall.camera.scene, read again for every frame; unset or unreadable, it sees a blank
// grey frame. While an ImageAnalysis is bound it hands each bound analyzer that picture's luminance ten times a second.
// It has no flash unit; zoom is kept as state.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Feeds the bound analyzers frames on one daemon thread, 100 ms after each previous frame ends,
 * from the first bind until unbindAll; unlike CameraX, the lifecycle owner and selector are
 * ignored.
 */
public final class ProcessCameraProvider {
    public static final String SCENE_KEY = "mall.camera.scene";
    private static final int BLANK_SIZE = 64;
    private static final float MAX_ZOOM = 4f;
    private static ProcessCameraProvider instance;
    private final List<ImageAnalysis> bound = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService clock;

    /**
     * The returned future is already complete, whereas CameraX's may complete only after its
     * initialisation has finished.
     */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) instance = new ProcessCameraProvider();
        return done(instance);
    }

    private static <T> ListenableFuture<T> done(T value) {
        ResolvableFuture<T> future = ResolvableFuture.create();
        future.set(value);
        return future;
    }

    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) if (useCase instanceof ImageAnalysis) bound.add((ImageAnalysis) useCase);
        if (clock == null && !bound.isEmpty()) {
            clock = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "camera-stand-in");
                t.setDaemon(true);
                return t;
            });
            clock.scheduleWithFixedDelay(this::frame, 100, 100, TimeUnit.MILLISECONDS);
        }
        return new StandInCamera();
    }

    public synchronized void unbindAll() {
        bound.clear();
        if (clock != null) {
            clock.shutdownNow();
            clock = null;
        }
    }

    private void frame() {
        int width = BLANK_SIZE, height = BLANK_SIZE;
        byte[] luminance;
        String scene = System.getProperty(SCENE_KEY);
        Bitmap picture = null;
        try {
            byte[] file = scene == null ? null : java.nio.file.Files.readAllBytes(new java.io.File(scene).toPath());
            if (file != null) picture = BitmapFactory.decodeByteArray(file, 0, file.length);
        } catch (java.io.IOException e) {
            picture = null;
        }
        if (picture == null) {
            luminance = new byte[width * height];
            java.util.Arrays.fill(luminance, (byte) 128);
        } else {
            width = picture.getWidth();
            height = picture.getHeight();
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            luminance = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                luminance[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
            }
        }
        for (ImageAnalysis analysis : bound) analysis.deliver(width, height, luminance);
    }

    /** The one camera: no flash, zoom from 1x to 4x. */
    private static final class StandInCamera implements Camera, CameraControl, CameraInfo {
        private final MutableLiveData<Integer> torch = new MutableLiveData<>(0);
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoomState(1f));

        private static ZoomState zoomState(float ratio) {
            return new ZoomState() {
                public float getZoomRatio() { return ratio; }
                public float getMaxZoomRatio() { return MAX_ZOOM; }
                public float getMinZoomRatio() { return 1f; }
                public float getLinearZoom() { return (ratio - 1f) / (MAX_ZOOM - 1f); }
            };
        }

        public CameraControl getCameraControl() { return this; }
        public CameraInfo getCameraInfo() { return this; }
        public LiveData<Integer> getTorchState() { return torch; }
        public LiveData<ZoomState> getZoomState() { return zoom; }
        public boolean hasFlashUnit() { return false; }

        public ListenableFuture<Void> enableTorch(boolean on) {
            ResolvableFuture<Void> f = ResolvableFuture.create();
            f.setException(new IllegalStateException("No flash unit"));
            return f;
        }

        /**
         * Out-of-range ratios are clamped to 1..4 here (6 becomes 4), where CameraX fails the
         * future with IllegalArgumentException.
         */
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            zoom.postValue(zoomState(Math.max(1f, Math.min(MAX_ZOOM, ratio))));
            return done(null);
        }

        /**
         * Out-of-range values are clamped here, where CameraX fails the future; 0.5 maps to 1 +
         * 0.5 × 3 = 2.5.
         */
        public ListenableFuture<Void> setLinearZoom(float linear) {
            return setZoomRatio(1f + Math.max(0f, Math.min(1f, linear)) * (MAX_ZOOM - 1f));
        }

        /**
         * Succeeds at once without focusing; the action is ignored.
         */
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            return done(null);
        }
    }
}
