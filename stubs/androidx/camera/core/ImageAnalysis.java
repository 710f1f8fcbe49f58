// Stand-in for CameraX (androidx.camera, not served here), as zxing-lite's CaptureActivity/DefaultCameraScan use it;
// the stand-in camera is androidx.camera.lifecycle.ProcessCameraProvider.
package androidx.camera.core;

import android.graphics.ImageFormat;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Frames for an analyzer, run on its executor. Keep-only-latest: a frame that arrives while the analyzer still holds
 * the previous one (not closed yet) is dropped.
 */
public final class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;
    private final AtomicBoolean busy = new AtomicBoolean();

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /**
     * Called by the camera for each frame (its luminance, one byte a pixel, row by row): the analyzer gets it as a
     * YUV_420_888 image whose first plane is that luminance.
     */
    public void deliver(int width, int height, byte[] luminance) {
        Executor e = executor;
        Analyzer a = analyzer;
        if (e == null || a == null || !busy.compareAndSet(false, true)) return;
        ImageProxy.PlaneProxy plane = () -> ByteBuffer.wrap(luminance);
        ImageProxy image = new ImageProxy() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public PlaneProxy[] getPlanes() { return new PlaneProxy[]{plane}; }
            public void close() { busy.set(false); }
        };
        e.execute(() -> a.analyze(image));
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
