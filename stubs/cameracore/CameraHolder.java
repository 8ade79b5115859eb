// Stand-in for the camera library (CameraX): no camera device here. Holds the process's camera
// instance and its configuration provider; the caller locks LOCK around these calls.
package cameracore;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;

public final class CameraHolder {
    public static final Object LOCK = new Object();
    public static CameraSetup.Provider configProvider;
    private static CameraInstance instance;

    private CameraHolder() {
    }

    /** The instance, or a failed future while there is none (initializeInstance first). */
    public static ListenableFuture<CameraInstance> currentInstance() {
        CameraInstance current = instance;
        if (current == null) {
            return Futures.immediateFailedFuture(new IllegalStateException("Must call initializeInstance() first"));
        }
        return Futures.immediateFuture(current);
    }

    public static void shutdownInstance() {
        instance = null;
    }

    /** The application's own provider if it is one, else the default: an empty configuration. */
    public static CameraSetup.Provider findConfigProvider(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof CameraSetup.Provider) {
            return (CameraSetup.Provider) app;
        }
        return () -> new CameraSetup(new CameraSetup.Config(Collections.emptyMap()));
    }

    public static void initializeInstance(Context context) {
        Preconditions.checkState(configProvider != null, "No configuration provider");
        Preconditions.checkState(instance == null, "Already initialized");
        instance = new CameraInstance(context.getApplicationContext(), configProvider.getCameraXConfig());
    }
}
