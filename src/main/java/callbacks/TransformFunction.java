package callbacks;

import brightest.flashlight.activity.CompassActivity;
import cameracore.CameraInstance;
import cameracore.CameraProvider;

import com.google.common.base.Function;

/**
 * CompassActivity.startCamera's transform: turns the camera instance, once ready, into the
 * camera provider the preview is bound through. kind is the step number the activity tags it with.
 */
public final class TransformFunction implements Function<CameraInstance, CameraProvider> {
    public final CompassActivity activity;
    public final int kind;

    public TransformFunction(CompassActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public CameraProvider apply(CameraInstance instance) {
        CameraProvider provider = CameraProvider.INSTANCE;
        provider.setCamera(instance);
        return provider;
    }
}
