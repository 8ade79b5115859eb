// Stand-in for the camera library (CameraX): no camera device here. The process's camera
// instance, made by CameraHolder.initializeInstance from the context and configuration.
package cameracore;

import android.content.Context;

public final class CameraInstance {
    public final Context context;
    public final CameraSetup config;

    CameraInstance(Context context, CameraSetup config) {
        this.context = context;
        this.config = config;
    }
}
