// Stand-in for CameraX (androidx.camera, not served here), as zxing-lite's CaptureActivity/DefaultCameraScan use it;
// the stand-in camera is androidx.camera.lifecycle.ProcessCameraProvider.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
