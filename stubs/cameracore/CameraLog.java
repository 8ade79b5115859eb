// Stand-in for the camera library (CameraX): no camera device here. The library's log level.
package cameracore;

import android.util.Log;

public final class CameraLog {
    /** Lowest level the camera library logs at; a config's MIN_LOG_LEVEL_OPTION replaces it. */
    public static int minLogLevel = Log.DEBUG;

    private CameraLog() {
    }
}
