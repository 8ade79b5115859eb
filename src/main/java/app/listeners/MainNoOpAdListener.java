/*
 * Shared, stateless callback for the end of ads SDK initialization; it ignores the status, so
 * callers that need no follow-up can pass INSTANCE.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MainNoOpAdListener implements OnInitializationCompleteListener {
    public static final MainNoOpAdListener INSTANCE = new MainNoOpAdListener();

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Nothing to do
    }
}
