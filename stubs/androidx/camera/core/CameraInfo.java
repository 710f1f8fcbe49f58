// Stand-in for CameraX (androidx.camera, not served here), as zxing-lite's CaptureActivity/DefaultCameraScan use it;
// the stand-in camera is androidx.camera.lifecycle.ProcessCameraProvider.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    /** 1 on, 0 off. */
    LiveData<Integer> getTorchState();

    LiveData<ZoomState> getZoomState();

    boolean hasFlashUnit();
}
