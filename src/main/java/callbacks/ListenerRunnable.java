package callbacks;

import android.util.Log;

import brightest.flashlight.activity.CompassActivity;
import cameracore.CameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Runs on the main thread once the camera provider is ready: binds the preview to the activity's
 * viewFinder, replacing any earlier binding. kind is the step number the activity tags it with.
 */
public final class ListenerRunnable implements Runnable {
    public final ListenableFuture<CameraProvider> future;
    public final CompassActivity activity;
    public final int kind;

    public ListenerRunnable(ListenableFuture<CameraProvider> future, CompassActivity activity, int kind) {
        this.future = future;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        CameraProvider provider;
        try {
            provider = future.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("CompassActivity", "Camera start failed", e);
            return;
        }
        provider.unbindAll();
        provider.bindPreview(activity, activity.viewFinder);
    }
}
