// Stand-in for CameraX (androidx.camera, not served here), as zxing-lite's CaptureActivity/DefaultCameraScan use it;
// the stand-in camera is androidx.camera.lifecycle.ProcessCameraProvider.
package androidx.camera.core;

/** Which camera to open: this device has one, the back camera. */
public final class CameraSelector {
    private CameraSelector() {
    }

    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
