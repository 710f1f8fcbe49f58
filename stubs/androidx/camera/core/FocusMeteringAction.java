// Stand-in for CameraX (androidx.camera, not served here), as zxing-lite's CaptureActivity/DefaultCameraScan use it;
// the stand-in camera is androidx.camera.lifecycle.ProcessCameraProvider.
package androidx.camera.core;

/** Focus on a point. */
public final class FocusMeteringAction {
    final MeteringPoint point;

    private FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    public static final class Builder {
        private final MeteringPoint point;

        public Builder(MeteringPoint point) {
            this.point = point;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point);
        }
    }
}
