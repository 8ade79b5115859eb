// Stand-in for the camera library (CameraX): no camera device here. The process-wide camera
// provider: binds a preview to a view for a lifecycle owner and records what it bound.
package cameracore;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.base.Preconditions;

public final class CameraProvider {
    public static final CameraProvider INSTANCE = new CameraProvider();

    private CameraInstance camera;
    private LifecycleOwner boundOwner;
    private PreviewView boundPreview;

    private CameraProvider() {
    }

    public void setCamera(CameraInstance camera) {
        this.camera = camera;
    }

    public void unbindAll() {
        boundOwner = null;
        boundPreview = null;
    }

    public void bindPreview(LifecycleOwner owner, PreviewView preview) {
        Preconditions.checkState(camera != null, "No camera instance");
        Preconditions.checkArgument(owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED,
                "Trying to bind to a destroyed lifecycle");
        boundOwner = owner;
        boundPreview = preview;
    }

    public LifecycleOwner getBoundOwner() {
        return boundOwner;
    }

    public PreviewView getBoundPreview() {
        return boundPreview;
    }
}
